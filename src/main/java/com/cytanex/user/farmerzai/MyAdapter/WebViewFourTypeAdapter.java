/*
 * Shows feeding-plan type buttons, styled gray when Usually1 is "0" and highlighted with white
 * text otherwise. The feeding_plan_type_more view is hidden only for the item with id "100".
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.List;

public class WebViewFourTypeAdapter extends BaseQuickAdapter<UsuallyEmpty, BaseViewHolder> {
    private Activity activity;


    public WebViewFourTypeAdapter(int layoutResId, List<UsuallyEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {

        helper.setText(R.id.feeding_plan_type_button,  item.getName());

        // Only "0" is unselected. Any other value, including "", gets the highlighted drawable.
        if(item.getUsually1().equals("0")){
            helper.setBackgroundRes(R.id.feeding_plan_type_button,  R.drawable.radius_history_more_button1);
            helper.setTextColor(R.id.feeding_plan_type_button,  Color.parseColor("#CCCCCC"));
        }else { 
            helper.setBackgroundRes(R.id.feeding_plan_type_button,   R.drawable.radius_history_more_button2);
            helper.setTextColor(R.id.feeding_plan_type_button,activity.getResources().getColor(R.color.mywhite));
        }

        // The id comparison is an exact string match, so "100" is the one entry without the extra
        // view.
        if(item.getId().equals("100")){
            helper.setGone(R.id.feeding_plan_type_more,false) ;
        }else {
            helper.setGone(R.id.feeding_plan_type_more,true) ;
        }
    }
}
