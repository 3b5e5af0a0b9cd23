/*
 * Draws one button per feeding plan type, taking its label from the item name and its style from
 * the animal type and the date flag. Taps on the button reach the adapter's item child click
 * listener.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FeedingPlanTypeEmpty;

import java.util.List;

public class FeedingPlanTypeAdapter extends BaseQuickAdapter<FeedingPlanTypeEmpty, BaseViewHolder> {
private Activity activity;

    public FeedingPlanTypeAdapter(
            int feeding_plan_type_item, List<FeedingPlanTypeEmpty> data, Activity activity) {
        super(feeding_plan_type_item, data);
        this.activity=activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, FeedingPlanTypeEmpty item) {

        // Holders are not recycled, so each button keeps the text size and colors set for its own
        // item.
        helper.setIsRecyclable(false);
        helper.setGone(R.id.feeding_plan_type_button,true).addOnClickListener(R.id.feeding_plan_type_button);
        helper.setText(R.id.feeding_plan_type_button,item.getName());
        // Type "0" gets the gray button1 style, which is replaced by button3 with white text when
        // isDate is true. Any other type gets button2 with white text and the x12 text size.
        if(item.getAnimaltype().equals("0")) {
            helper.setBackgroundRes(R.id.feeding_plan_type_button,R.drawable.radius_feeding_plan_type_button1);
            helper.setTextColor(R.id.feeding_plan_type_button, activity.getResources().getColor(R.color.mygray4));
            if(item.isDate()) {
                helper.setBackgroundRes(R.id.feeding_plan_type_button,R.drawable.radius_feeding_plan_type_button3);
                helper.setTextColor(R.id.feeding_plan_type_button, activity.getResources().getColor(R.color.mywhite));
            }

        }
        else {
            helper.setBackgroundRes(R.id.feeding_plan_type_button,R.drawable.radius_feeding_plan_type_button2);
            helper.setTextColor(R.id.feeding_plan_type_button, activity.getResources().getColor(R.color.mywhite));
            ((TextView)helper.getView(R.id.feeding_plan_type_button)).setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
        }
    }
}
