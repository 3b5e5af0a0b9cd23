/*
 * Binds the entries inside one week box: a name button and a delete icon. Both are registered so
 * their taps reach the item child click listener that FeedingPlanWeekAdapter installs. The entry's
 * edit-or-look flag decides whether the delete icon is visible, and its animal type decides the
 * button style.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FeedingPlanChildEmpty;

import java.util.List;

public class FeedingPlanWeekChildAdapter extends BaseQuickAdapter<FeedingPlanChildEmpty, BaseViewHolder> {
private Activity activity;

    public FeedingPlanWeekChildAdapter(
            int feeding_plan_week_child_item, List<FeedingPlanChildEmpty> data, Activity activity) {
        super(feeding_plan_week_child_item, data);
        this.activity=activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, FeedingPlanChildEmpty item) {


        // Not recycled, so each holder keeps its own visibility and colors.
        helper.setIsRecyclable(false);
        helper.setText(R.id.feeding_plan_child_button,item.getName()).addOnClickListener(R.id.feeding_plan_child_button);


        // Flag "0" hides the delete icon; any other value shows it.
        if(item.getEditOrLook().equals("0"))
        {
            helper.setGone(R.id.feeding_plan_child_deltee,false).addOnClickListener(R.id.feeding_plan_child_deltee);
        }
        else
        {
            helper.setGone(R.id.feeding_plan_child_deltee,true).addOnClickListener(R.id.feeding_plan_child_deltee);


        }
        // Type "0" gives an outlined green box with green text; any other type gives a filled
        // green background with white text.
        if(item.getAnimaltype().equals("0"))
        {
            helper.setBackgroundRes(R.id.feeding_plan_child_button,R.drawable.radius_green_box);
            helper.setTextColor(R.id.feeding_plan_child_button, activity.getResources().getColor(R.color.mygreenthree));

        }
        else
        {
            helper.setBackgroundRes(R.id.feeding_plan_child_button,R.drawable.radius_feeding_child_green);
            helper.setTextColor(R.id.feeding_plan_child_button, activity.getResources().getColor(R.color.mywhite));

        }


    }
}
