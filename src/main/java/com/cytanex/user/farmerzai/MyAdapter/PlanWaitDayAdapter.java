/*
 * Binds each PlanWaitDayEmpty as one name label in a list row and styles that label from the
 * item's string flags. getTextcolor sets the text color and weight, and getSelect and getSelect2
 * set the background, with getSelect2 taking precedence. The Activity passed to the constructor is
 * not stored.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PlanWaitDayEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class PlanWaitDayAdapter extends BaseQuickAdapter<PlanWaitDayEmpty, BaseViewHolder> {

    public PlanWaitDayAdapter(int layoutResId, List<PlanWaitDayEmpty> listData,Activity activity) {
        super(layoutResId, listData);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final PlanWaitDayEmpty item) {
        helper.setText(R.id.list_wait_name,item.getName()+"");
        TextView mTextView =helper.getView(R.id.list_wait_name);
        // Only the exact string "0" gives the gray, normal-weight style; any other value gives
        // dark bold text.
        if(item.getTextcolor().equals("0")){//灰色
            helper.setTextColor(R.id.list_wait_name, Color.parseColor("#999999"));
            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//设置系统字体  不加粗

        }else{//黑色
            helper.setTextColor(R.id.list_wait_name, Color.parseColor("#333333"));
            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置系统字体 加粗

        }
        if(item.getSelect().equals("1")){//背景选择
            helper.setBackgroundColor(R.id.list_wait_name,Color.parseColor("#D2E4FF"));
        }else {
            helper.setBackgroundColor(R.id.list_wait_name,Color.parseColor("#FFFFFF"));
        }

        // A select2 value of "1" replaces the select background with a pale orange. Otherwise the
        // select rule runs again, so a row with both flags set to "1" ends up orange.
        if(item.getSelect2().equals("1")){//背景选择
            MyLog.i("wang","select2:"+item.getSelect2());
            helper.setBackgroundColor(R.id.list_wait_name,Color.parseColor("#FEF1ED"));
        }else {
            if(item.getSelect().equals("1")){//背景选择
                helper.setBackgroundColor(R.id.list_wait_name,Color.parseColor("#D2E4FF"));
            }else {
                helper.setBackgroundColor(R.id.list_wait_name,Color.parseColor("#FFFFFF"));
            }
        }


    }
}
