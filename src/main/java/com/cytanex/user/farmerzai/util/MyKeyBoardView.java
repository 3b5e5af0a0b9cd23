/*
 * Shows a numeric keypad dialog at the bottom right that edits a given EditText and reports
 * completion through a MyKeyBoardOk callback. The constructor stores the field, position,
 * FeedingPlanWeekEmpty record and outer dialog, then immediately builds and shows the keypad.
 * setOnmyinput must be called before the confirm view is tapped, since onClick calls the callback
 * without a null check. One view closes both dialogs; the other closes the keypad and fires the
 * callback.
 */
package com.cytanex.user.farmerzai.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FeedingPlanWeekEmpty;

/**
 * 自定义键盘的view
 *
 */
public class MyKeyBoardView implements View.OnClickListener {
	private Button btn_0;
	private Button btn_01;
	private Button btn_02;
	private Button btn_03;
	private Button btn_04;
	private Button btn_05;
	private Button btn_06;
	private Button btn_07;
	private Button btn_08;
	private Button btn_09;
	private RelativeLayout remove;
	private Button cha;

	// 对话框的显示
	private Dialog zhiding_dialog;
	private Dialog zhiding_dialog2;
	// 实际点击的edittext
	private EditText edit;
	private int position;
	private View view1;
	private View view2;
	private FeedingPlanWeekEmpty empty;

	/**
	 * Receives the same position, field, record and outer dialog the keypad was built with, and
	 * the implementer decides whether to close the outer dialog.
	 */
	public interface MyKeyBoardOk {
		void onInput(int position, EditText edit, FeedingPlanWeekEmpty empty, Dialog zhiding_dialog2);
	}

	private MyKeyBoardOk myinput;

	// 构造函数获取实际点击的 edittext，position位置方便获取
	public MyKeyBoardView(Activity context, EditText edit, int position,FeedingPlanWeekEmpty empty, Dialog zhiding_dialog2) {

		this.edit = edit;
		this.position = position;
		this.empty = empty;
		this.zhiding_dialog2=zhiding_dialog2;
		MyKeyBoardViewDialog(context);
	}

	public void MyKeyBoardViewDialog(Activity context) {
		LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_keyboard, null);
		zhiding_dialog = new Dialog(context, R.style.dialogDim);
		zhiding_dialog.setCancelable(true);
		zhiding_dialog.setCanceledOnTouchOutside(true);
		zhiding_dialog.setContentView(view);
		// The views are looked up through the shown dialog, so the layout must define every id
		// below; a missing one leaves a null view and the listener call on it fails.
		zhiding_dialog.show();
		zhiding_dialog.getWindow().setGravity(Gravity.BOTTOM|Gravity.RIGHT);
		btn_0 = (Button) zhiding_dialog.findViewById(R.id.ling);
		btn_01 = (Button) zhiding_dialog.findViewById(R.id.one);
		btn_02= (Button) zhiding_dialog.findViewById(R.id.two);
		btn_03= (Button) zhiding_dialog.findViewById(R.id.three);
		btn_04= (Button) zhiding_dialog.findViewById(R.id.four);
		btn_05= (Button) zhiding_dialog.findViewById(R.id.five);
		btn_06= (Button) zhiding_dialog.findViewById(R.id.six);
		btn_07= (Button) zhiding_dialog.findViewById(R.id.seven);
		btn_08= (Button) zhiding_dialog.findViewById(R.id.eight);
		btn_09= (Button) zhiding_dialog.findViewById(R.id.nine);
		remove= (RelativeLayout) zhiding_dialog.findViewById(R.id.remove);
		cha= (Button) zhiding_dialog.findViewById(R.id.cha);
		view1= zhiding_dialog.findViewById(R.id.view1);
		view2= zhiding_dialog.findViewById(R.id.view2);
		btn_0.setOnClickListener(this);
		btn_01.setOnClickListener(this);
		btn_02.setOnClickListener(this);
		btn_03.setOnClickListener(this);
		btn_04.setOnClickListener(this);
		btn_05.setOnClickListener(this);
		btn_06.setOnClickListener(this);
		btn_07.setOnClickListener(this);
		btn_08.setOnClickListener(this);
		btn_09.setOnClickListener(this);
		remove.setOnClickListener(this);
		cha.setOnClickListener(this);
		view1.setOnClickListener(this);
		view2.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The current text is trimmed before each key is applied, so surrounding spaces vanish on
		// the next press: " 5 " followed by key 1 becomes "51".
		String old = edit.getText().toString().trim();
		switch (v.getId()) {
			case R.id.ling:
				edit.setText(old + "0");
				break;
			case R.id.one:
				edit.setText(old + "1");
				break;
			case R.id.two:
				edit.setText(old + "2");
				break;
			case R.id.three:
				edit.setText(old + "3");
				break;
			case R.id.four:
				edit.setText(old + "4");
				break;
			case R.id.five:
				edit.setText(old + "5");
				break;
			case R.id.six:
				edit.setText(old + "6");
				break;
			case R.id.seven:
				edit.setText(old + "7");
				break;
			case R.id.eight:
				edit.setText(old + "8");
				break;
			case R.id.nine:
				edit.setText(old + "9");
				break;

			case R.id.cha:
				// A second decimal point is ignored, so "3.5" stays "3.5".
				if (old.indexOf(".")==-1){
					edit.setText(old+ ".");
				}
				break;
			case R.id.view1:
				// Cancelling closes the outer dialog as well, without calling the callback.
				zhiding_dialog.dismiss();
				zhiding_dialog2.dismiss();
				break;
			case R.id.view2:
				zhiding_dialog.dismiss();
				myinput.onInput( position,   edit, empty, zhiding_dialog2);
				break;
			case R.id.remove:
				// On an empty field, delete does nothing rather than failing in substring.
				if (old.length() != 0) {
					edit.setText(old.substring(0, old.length() - 1));
				}
				break;
		}
	}

	// 接口回调
	public void setOnmyinput(MyKeyBoardOk myinput) {
		this.myinput = myinput;
	}

	private SharedPreferences getSharedPreferences(String s, int i) {
		return null;
	}
}
