/*
 * Shows the diagnosis result for one batch and records whether the user agrees with it. init reads
 * the user id and language from MyTabbar and the BatchToken from the starting Intent, then
 * getMessage posts them to the result endpoint. The three comma-separated result strings in the
 * reply become tag chips in three FlowLayouts, or a placeholder text where a string is blank.
 * Tapping an answer button highlights it, posts the choice through setAgress and opens a dialog
 * that leads either to FeedbackActivity or back to MainNewActivity. The title-bar back button and
 * the hardware back key also start MainNewActivity with "mainaddress" set to "1".
 */
package com.cytanex.user.farmerzai.Diagnosis;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MainNewActivity;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyView.FlowLayout;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class ResultActivity extends MyActivity {
    private TextView titlebar_title, result_text1, result_text2, result_text3, result_button1, result_button2, result_button3;
    private ImageView titlebar_back;
    /**
     * userid and mylanguage are read once in init. BatchToken comes from the Intent extra and is
     * reused unchanged by setAgress and by the feedback dialog, null included if the extra was
     * absent.
     */
    private String mylanguage, userid, BatchToken;
    /**
     * In order, these three layouts show the TestResult, TestResult1 and TestResult2 fields of the
     * reply.
     */
    private FlowLayout mFlowLayout, mFlowLayout2, mFlowLayout3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(ResultActivity.this, getResources().getColor(R.color.myblue));
        // The layout must be set before init, because init looks up every view by id and attaches
        // the listeners.
        setContentView(R.layout.activity_result);
        init();
    }

    private void init() {
        mylanguage = MyTabbar.getLanguage(ResultActivity.this);
        userid = MyTabbar.getUserid(ResultActivity.this);
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.result_title));
        titlebar_back = findViewById(R.id.titlebar_back);
        result_text1 = findViewById(R.id.result_text1);
        result_text2 = findViewById(R.id.result_text2);
        result_text3 = findViewById(R.id.result_text3);
        result_button1 = findViewById(R.id.result_button1);
        result_button2 = findViewById(R.id.result_button2);
        result_button3 = findViewById(R.id.result_button3);
        mFlowLayout = findViewById(R.id.mFlowLayout);
        mFlowLayout2 = findViewById(R.id.mFlowLayout2);
        mFlowLayout3 = findViewById(R.id.mFlowLayout3);
        result_button1.setOnClickListener(onclick);
        result_button2.setOnClickListener(onclick);
        result_button3.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);

        Intent intent = getIntent();
        BatchToken = intent.getStringExtra("BatchToken");


        // The request is sent last, so every view and listener already exists when the
        // asynchronous reply fills them in.
        getMessage(userid, BatchToken);
    }

    /**
     * Builds the two-button follow-up dialog through Utils.getDialogout, passing title, message
     * and the two button labels from string resources. The first button handed back dismisses the
     * dialog and returns to MainNewActivity. The second opens FeedbackActivity with the same
     * BatchToken.
     */
    private void getDialog() {
        Utils.getDialogout(new Utils.HuiDiao() {
            @Override
            public void success(TextView mycancle, TextView confirm, final Dialog dialog) {
                mycancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(ResultActivity.this, MainNewActivity.class);
                        intent.putExtra("mainaddress", "1");
                        startActivity(intent);
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(ResultActivity.this, FeedbackActivity.class);
                        intent.putExtra("BatchToken", BatchToken);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                // Both flags are off, so a touch outside the dialog or the back key cannot close
                // it; only its two buttons do.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                confirm.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottom));
            }
        }, ResultActivity.this, getResources().getString(R.string.chicken_dialogtitle), getResources().getString(R.string.chicken_dialogcontext), getResources().getString(R.string.chicken_no), getResources().getString(R.string.chicken_yes));
    }

    /**
     * Shows a progress dialog, posts UserId, BatchToken and Language as form parameters, and
     * dismisses the progress dialog on both the failure and the response path before anything else
     * runs.
     */
    public void getMessage(String userid, String BatchToken) {
        final Dialog mydialog = MyProgress.getDialogs(ResultActivity.this);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("UserId", userid);
        param.put("BatchToken", BatchToken);
        param.put("Language", mylanguage);
        MyLog.i("wang", "jieguo:" + param.toString());
        OkhttpUtil.okHttpPost("http://app.example/api/DiagnosisChicken/GetTestResult", param, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                mydialog.dismiss();
                Utils.MyToast(ResultActivity.this, getResources().getString(R.string.logout_http3));
                MyLog.i("wang", "我运行了接口调用失败" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                mydialog.dismiss();
                try {
                    MyLog.i("wang", "我运行了接口调用成功GetTestResult" + response);
                    // If "Msg" or any of the three result keys is missing, or the body is not
                    // JSON, the catch below shows the same toast as a network failure and leaves
                    // the views as they were.
                    JSONObject jsonObject = new JSONObject(response);
                    String Code = jsonObject.getString("Code");
                    JSONObject object = jsonObject.getJSONObject("Msg");
                    String TestResult = object.getString("TestResult");
                    String TestResult2 = object.getString("TestResult1");
                    String TestResult3 = object.getString("TestResult2");

                    // The value is trimmed before the emptiness test, so a whitespace-only string
                    // also shows the placeholder text instead of the chips.
                    if (TestResult.trim().toString().equals("")) {
                        result_text1.setVisibility(View.VISIBLE);
                        mFlowLayout.setVisibility(View.GONE);
                    } else {
                        result_text1.setVisibility(View.GONE);
                        mFlowLayout.setVisibility(View.VISIBLE);
                        // The split is on bare commas and the pieces are not trimmed. For example,
                        // "A, B" gives the chips "A" and " B", and a trailing comma adds no empty
                        // chip because split drops trailing empty strings.
                        String[] mylistString = TestResult.split(",");
                        // The first list is drawn with radius_result and myblue. The other two
                        // lists share radius_result2 and mylinear.
                        myresult(mFlowLayout, mylistString, R.drawable.radius_result, R.color.myblue);
                    }
                    if (TestResult2.trim().toString().equals("")) {
                        result_text2.setVisibility(View.VISIBLE);
                        mFlowLayout2.setVisibility(View.GONE);
                    } else {
                        result_text2.setVisibility(View.GONE);
                        mFlowLayout2.setVisibility(View.VISIBLE);
                        String[] mylistString = TestResult2.split(",");
                        myresult(mFlowLayout2, mylistString, R.drawable.radius_result2, R.color.mylinear);
                    }
                    if (TestResult3.trim().toString().equals("")) {
                        result_text3.setVisibility(View.VISIBLE);
                        mFlowLayout3.setVisibility(View.GONE);
                    } else {
                        result_text3.setVisibility(View.GONE);
                        mFlowLayout3.setVisibility(View.VISIBLE);
                        String[] mylistString = TestResult3.split(",");
                        myresult(mFlowLayout3, mylistString, R.drawable.radius_result2, R.color.mylinear);
                    }
                } catch (Exception e) {
                    Utils.MyToast(ResultActivity.this, getResources().getString(R.string.logout_http3));
                }
            }
        });
    }

    //--------------------------悬浮标签
    private void myresult(final FlowLayout layout, String[] mylistString, final int mydraw, final int mycolor) {
        // The old chips are cleared first, so a repeated call replaces the list instead of
        // appending to it.
        layout.removeAllViews();
        int pos = mylistString.length;
        for (int i = 0; i < pos; i++) {
            final TextView mTv = new TextView(ResultActivity.this);
            mTv.setText("" + mylistString[i]);
            // Each chip is tagged with its index in the split array, from 0 to length minus 1.
            mTv.setTag(i);
            mTv.setBackground(getResources().getDrawable(mydraw));
            // The alpha of 40 out of 255 applies only to the background drawable, so the chip gets
            // a faint tint while its text keeps full colour.
            mTv.getBackground().setAlpha(40);
            mTv.setPadding(30, 15, 30, 15);
            mTv.setMinimumHeight(0);
            mTv.setGravity(Gravity.CENTER);
            mTv.setTextColor(getResources().getColor(mycolor));
            // The same dimension resource sets the text size of every chip in every list.
            int mysize = getResources().getDimensionPixelSize(R.dimen.x8);
            mTv.setTextSize(mysize);
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(30, 30);
            mTv.setLayoutParams(lp);
            layout.addView(mTv);
        }
    }

    /**
     * Posts the user's verdict with the same three parameters as getMessage plus Agree. A
     * successful reply only dismisses the progress dialog and is parsed, with nothing shown; a
     * failure shows the generic toast.
     */
    public void setAgress(String userid, String BatchToken, String Agree) {
        final Dialog mydialog = MyProgress.getDialogs(ResultActivity.this);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("UserId", userid);
        param.put("BatchToken", BatchToken);
        param.put("Language", mylanguage);
        param.put("Agree", Agree);
        OkhttpUtil.okHttpPost("http://app.example/api/DiagnosisChicken/SetIsAgree", param, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                mydialog.dismiss();
                Utils.MyToast(ResultActivity.this, getResources().getString(R.string.logout_http3));
                MyLog.i("wang", "我运行了接口调用失败SetIsAgree" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                mydialog.dismiss();
                try {
                    MyLog.i("wang", "我运行了接口调用成功SetIsAgree" + response);
                    JSONObject jsonObject = new JSONObject(response);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * One listener serves all three answer buttons and the title-bar back icon, and dispatches on
     * the view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.result_button1:
                    // The chosen button gets chicken_button5 and the other two get
                    // chicken_button4. All three keep white text, so only the background marks the
                    // selection.
                    result_button1.setBackground(getResources().getDrawable(R.drawable.chicken_button5));
                    result_button1.setTextColor(getResources().getColor(R.color.mywhite));
                    result_button2.setBackground(getResources().getDrawable(R.drawable.chicken_button4));
                    result_button2.setTextColor(getResources().getColor(R.color.mywhite));
                    result_button3.setBackground(getResources().getDrawable(R.drawable.chicken_button4));
                    result_button3.setTextColor(getResources().getColor(R.color.mywhite));
                    // "1" is sent for the first button, "2" for the second and "3" for the third.
                    // The request runs asynchronously, so the choice dialog opens straight away
                    // without waiting for the server's answer.
                    setAgress(userid, BatchToken, "1");
                    getDialog();
                    break;
                case R.id.result_button2:
                    result_button1.setBackground(getResources().getDrawable(R.drawable.chicken_button4));
                    result_button1.setTextColor(getResources().getColor(R.color.mywhite));
                    result_button2.setBackground(getResources().getDrawable(R.drawable.chicken_button5));
                    result_button2.setTextColor(getResources().getColor(R.color.mywhite));
                    result_button3.setBackground(getResources().getDrawable(R.drawable.chicken_button4));
                    result_button3.setTextColor(getResources().getColor(R.color.mywhite));
                    setAgress(userid, BatchToken, "2");
                    getDialog();
                    break;
                case R.id.result_button3:
                    result_button1.setBackground(getResources().getDrawable(R.drawable.chicken_button4));
                    result_button1.setTextColor(getResources().getColor(R.color.mywhite));
                    result_button2.setBackground(getResources().getDrawable(R.drawable.chicken_button4));
                    result_button2.setTextColor(getResources().getColor(R.color.mywhite));
                    result_button3.setBackground(getResources().getDrawable(R.drawable.chicken_button5));
                    result_button3.setTextColor(getResources().getColor(R.color.mywhite));
                    setAgress(userid, BatchToken, "3");
                    getDialog();
                    break;
                // This returns to MainNewActivity in the same way as the dialog's first button and
                // the hardware back key, but this activity is not finished here.
                case R.id.titlebar_back:
                    Intent intent = new Intent();
                    intent.setClass(ResultActivity.this, MainNewActivity.class);
                    intent.putExtra("mainaddress", "1");
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * For the back key, MainNewActivity is started first. The super call still runs for every key,
     * so the platform's default back handling also proceeds.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setClass(ResultActivity.this, MainNewActivity.class);
            intent.putExtra("mainaddress", "1");
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }

}
