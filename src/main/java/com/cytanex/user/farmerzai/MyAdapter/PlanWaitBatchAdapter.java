/*
 * Binds each batch waiting for a plan: a batch-number label, the male, female or total counts that
 * getBreedingMethods calls for, a select image chosen by select state and phase, and a divider
 * hidden on the last row. The stored list supplies the size used for the last-row check.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PlanWaitBatchEmpty;

import java.util.List;

public class PlanWaitBatchAdapter extends BaseQuickAdapter<PlanWaitBatchEmpty, BaseViewHolder> {

    private Activity activity;
    /**
     * The same list given to super, kept for the last-row comparison in convert.
     */
    private List data;

    public PlanWaitBatchAdapter(int layoutResId, List<PlanWaitBatchEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanWaitBatchEmpty item) {
        // The recordlist_batch string is joined directly to the batch number, with no separator.
        helper.setText(R.id.list_plan_wait_batch, activity.getString(R.string.recordlist_batch)+item.getBatchNO());
        // Read once per bind and appended after every count.
        String only = activity.getString(R.string.add_farmer_only2);
        // "1" shows the male and female counts, "2" the male only, "3" the female only, and "4"
        // only the total (usually_number plus getCnt). Any other value changes no visibility or
        // text.
        if (item.getBreedingMethods().equals("1")){
            helper.setGone(R.id.list_plan_wait_male, true);
            helper.setGone(R.id.list_plan_wait_female, true);
            helper.setGone(R.id.list_plan_wait_total, false);
            // Each count reads label, full-width colon, count, unit suffix only.
            helper.setText(R.id.list_plan_wait_male, activity.getString(R.string.chick_cock)+"："+item.getMaleCnt()+only);
            helper.setText(R.id.list_plan_wait_female, activity.getString(R.string.chick_hen)+"："+item.getFemaleCnt()+only);
        }else if (item.getBreedingMethods().equals("2")){
            helper.setGone(R.id.list_plan_wait_male, true);
            helper.setGone(R.id.list_plan_wait_female, false);
            helper.setGone(R.id.list_plan_wait_total, false);
            helper.setText(R.id.list_plan_wait_male, activity.getString(R.string.chick_cock)+"："+item.getMaleCnt()+only);
        }else if (item.getBreedingMethods().equals("3")){
            helper.setGone(R.id.list_plan_wait_male, false);
            helper.setGone(R.id.list_plan_wait_female, true);
            helper.setGone(R.id.list_plan_wait_total, false);
            helper.setText(R.id.list_plan_wait_female, activity.getString(R.string.chick_hen)+"："+item.getFemaleCnt()+only);
        }else if (item.getBreedingMethods().equals("4")){
            helper.setGone(R.id.list_plan_wait_male, false);
            helper.setGone(R.id.list_plan_wait_female, false);
            helper.setGone(R.id.list_plan_wait_total, true);
            helper.setText(R.id.list_plan_wait_total, activity.getString(R.string.usually_number)+item.getCnt()+only);
        }
        // Select "0" shows the choice image. Otherwise phase "3" shows plan_wait_egg_select and
        // any other phase shows offline_yes.
        if (item.getSelect().equals("0")){
            helper.setImageResource(R.id.list_plan_wait_select, R.mipmap.choice);
        }else {
            if (item.getPhase().equals("3")){
                helper.setImageResource(R.id.list_plan_wait_select, R.mipmap.plan_wait_egg_select);
            }else {
                helper.setImageResource(R.id.list_plan_wait_select, R.mipmap.offline_yes);
            }
        }
        // Example: with 3 rows, position 2 gives 2 + 1 = 3, which equals the size, so the divider
        // is GONE; earlier rows show it.
        if (data.size() == (helper.getAdapterPosition()+1)){
            helper.setGone(R.id.list_plan_wait_view, false);
        }else {
            helper.setGone(R.id.list_plan_wait_view, true);
        }
    }
}
