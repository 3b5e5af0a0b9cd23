/*
 * Binds the inner entries of one drink plane row, each with a left and a right layer name shown
 * both as an editable EditText and a read-only TextView. The parent adapter passes the column
 * count (number), a mode code (number2: 1 when the parent row's single flag is "true", else 2) and
 * the parent row item. That item's isKeepEdit flag decides between the edit views and the display
 * views. After visibility is set, the column count and the number of inner entries pick a bottom
 * margin and text size, which getmode applies to all four views.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.DrinkPlaneEmpty;
import com.cytanex.user.farmerzai.empty.DrinkPlaneTwoEmpty;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.List;

public class DrinkPlanePictureTwoAdapter extends BaseQuickAdapter<DrinkPlaneTwoEmpty, BaseViewHolder> {
    private Activity activity;
    /**
     * number is the parent's column count, always 4, 5 or 6; number2 is the parent's mode code, 1
     * or 2.
     */
    private int number, number2;
    private List data;
    /**
     * The outer row this list belongs to; only its isKeepEdit flag is read.
     */
    private DrinkPlaneEmpty parentitem;

    public DrinkPlanePictureTwoAdapter(int layoutResId, List<DrinkPlaneTwoEmpty> data, Activity activity, int number, int number2, DrinkPlaneEmpty parentitem) {
        super(layoutResId, data);
        this.activity = activity;
        this.number = number;
        this.data = data;
        this.number2 = number2;
        this.parentitem = parentitem;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrinkPlaneTwoEmpty item) {
        // Not recyclable, like the parent rows, so the margins and sizes set by getmode stay with
        // this entry's views.
        helper.setIsRecyclable(false);
        helper.setText(R.id.item_text, item.getLayerLeftName());
        helper.setText(R.id.item_text2, item.getLayerRightName());
        helper.setText(R.id.item_text11, item.getLayerLeftName());
        helper.setText(R.id.item_text22, item.getLayerRightName());

        // Both names are bound into both view kinds up front, so switching between edit and
        // display only changes visibility.
        EditText editText1 = helper.getView(R.id.item_text);
        EditText editText2 = helper.getView(R.id.item_text2);
        TextView textView1 = helper.getView(R.id.item_text11);
        TextView textView2 = helper.getView(R.id.item_text22);

        //用于判断左右是否显示
        if (number2 == 1) {//隐藏右边单位
            helper.setGone(R.id.item_null, false);
        } else {//显示右边单位
            helper.setGone(R.id.item_null, true);
        }


        //先判断编辑模式还是展示模式
        if (parentitem.isKeepEdit()) {
            // This is the base visibility from the parent's edit flag; the number2 block below
            // overrides it for some views.
            editText1.setVisibility(View.VISIBLE);
            editText2.setVisibility(View.VISIBLE);
            textView1.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
        } else {
            editText1.setVisibility(View.GONE);
            editText2.setVisibility(View.GONE);
            textView1.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
        }

        if (number2 == 1) {
            // Mode 1 hides both left-name views, so only the right name remains: as an EditText
            // while editing, or as a TextView otherwise.
            helper.setGone(R.id.item_text, false);
            helper.setGone(R.id.item_text11, false);
        } else if (number2 == 2) {
            // Mode 2 repeats the edit/display split for both names; any number2 other than 1 or 2
            // keeps only the base visibility.
            if (parentitem.isKeepEdit()) {
                helper.setGone(R.id.item_text, true);
                helper.setGone(R.id.item_text2, true);
                helper.setGone(R.id.item_text11, false);
                helper.setGone(R.id.item_text22, false);
            } else {
                helper.setGone(R.id.item_text, false);
                helper.setGone(R.id.item_text2, false);
                helper.setGone(R.id.item_text11, true);
                helper.setGone(R.id.item_text22, true);
            }
        }

        //获取屏幕的宽度
        int screenWidth = Utils.getWidth(activity);

        //这是表格的单位宽度
        int available = screenWidth - activity.getResources().getDimensionPixelSize(R.dimen.x240);
        int width = available / number;
        //设置内容字体大小
        if (number == 4) {
            if (data.size() == 2) {
                getmode(editText1,editText2,textView1,textView2,activity.getResources().getDimensionPixelSize(R.dimen.x60),activity.getResources().getDimensionPixelSize(R.dimen.x12));
            } else if (data.size() == 3) {
                getmode(editText1,editText2,textView1,textView2,activity.getResources().getDimensionPixelSize(R.dimen.x55),activity.getResources().getDimensionPixelSize(R.dimen.x11));
            } else if (data.size() == 4) {
                getmode(editText1,editText2,textView1,textView2,activity.getResources().getDimensionPixelSize(R.dimen.x50),activity.getResources().getDimensionPixelSize(R.dimen.x10));
            } else if (data.size() == 5) {
                getmode(editText1,editText2,textView1,textView2,activity.getResources().getDimensionPixelSize(R.dimen.x40),activity.getResources().getDimensionPixelSize(R.dimen.x9));
            } else if (data.size() == 6) {
                getmode(editText1,editText2,textView1,textView2,activity.getResources().getDimensionPixelSize(R.dimen.x30),activity.getResources().getDimensionPixelSize(R.dimen.x8));
            }
        } else if (number == 5) {
            if (data.size() == 2) {
                getmode(editText1,editText2,textView1,textView2,activity.getResources().getDimensionPixelSize(R.dimen.x50),activity.getResources().getDimensionPixelSize(R.dimen.x10));
            } else if (data.size() == 3) {
                getmode(editText1,editText2,textView1,textView2,activity.getResources().getDimensionPixelSize(R.dimen.x45),activity.getResources().getDimensionPixelSize(R.dimen.x9));
            } else if (data.size() == 4) {
                getmode(editText1,editText2,textView1,textView2,activity.getResources().getDimensionPixelSize(R.dimen.x40),activity.getResources().getDimensionPixelSize(R.dimen.x8));
            } else if (data.size() == 5) {
                getmode(editText1,editText2,textView1,textView2,activity.getResources().getDimensionPixelSize(R.dimen.x35),activity.getResources().getDimensionPixelSize(R.dimen.x7));
            } else if (data.size() == 6) {
                getmode(editText1,editText2,textView1,textView2,activity.getResources().getDimensionPixelSize(R.dimen.x20),activity.getResources().getDimensionPixelSize(R.dimen.x6));
            }
        } else if (number == 6) {
            if (data.size() == 2) {
                getmode(editText1,editText2,textView1,textView2,activity.getResources().getDimensionPixelSize(R.dimen.x50),activity.getResources().getDimensionPixelSize(R.dimen.x9));
            } else if (data.size() == 3) {
                getmode(editText1,editText2,textView1,textView2,activity.getResources().getDimensionPixelSize(R.dimen.x40),activity.getResources().getDimensionPixelSize(R.dimen.x8));
            } else if (data.size() == 4) {
                getmode(editText1,editText2,textView1,textView2,activity.getResources().getDimensionPixelSize(R.dimen.x30),activity.getResources().getDimensionPixelSize(R.dimen.x7));
            } else if (data.size() == 5) {
                getmode(editText1,editText2,textView1,textView2,activity.getResources().getDimensionPixelSize(R.dimen.x25),activity.getResources().getDimensionPixelSize(R.dimen.x6));
            } else if (data.size() == 6) {
                getmode(editText1,editText2,textView1,textView2,activity.getResources().getDimensionPixelSize(R.dimen.x30),activity.getResources().getDimensionPixelSize(R.dimen.x5));
            }
        }
    }

    /**
     * Sets the given bottom margin, with the left, top and right margins reset to 0, and the given
     * text size on all four views; both number2 branches do the same steps. Each view's layout
     * params are cast to LinearLayout.LayoutParams, so each of these views must sit directly
     * inside a LinearLayout or the cast throws ClassCastException.
     */
    private void getmode(EditText editText1, EditText editText2, TextView textView1, TextView textView2,int margin,int textSize) {
        //设置下边距和字体大小
        if (number2 == 1) {
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) editText1.getLayoutParams();
            para.setMargins(0, 0, 0, margin);
            editText1.setLayoutParams(para);
            editText1.setTextSize(textSize);

            para = (LinearLayout.LayoutParams) editText2.getLayoutParams();
            para.setMargins(0, 0, 0, margin);
            editText2.setLayoutParams(para);
            editText2.setTextSize(textSize);

            para = (LinearLayout.LayoutParams) textView1.getLayoutParams();
            para.setMargins(0, 0, 0, margin);
            textView1.setLayoutParams(para);
            textView1.setTextSize(textSize);

            para = (LinearLayout.LayoutParams) textView2.getLayoutParams();
            para.setMargins(0, 0, 0, margin);
            textView2.setLayoutParams(para);
            textView2.setTextSize(textSize);
        } else {
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) editText1.getLayoutParams();
            para.setMargins(0, 0, 0, margin);
            editText1.setLayoutParams(para);
            editText1.setTextSize(textSize);

            para = (LinearLayout.LayoutParams) editText2.getLayoutParams();
            para.setMargins(0, 0, 0, margin);
            editText2.setLayoutParams(para);
            editText2.setTextSize(textSize);

            para = (LinearLayout.LayoutParams) textView1.getLayoutParams();
            para.setMargins(0, 0, 0, margin);
            textView1.setLayoutParams(para);
            textView1.setTextSize(textSize);

            para = (LinearLayout.LayoutParams) textView2.getLayoutParams();
            para.setMargins(0, 0, 0, margin);
            textView2.setLayoutParams(para);
            textView2.setTextSize(textSize);
        }
    }
}
