/*
 * Binds rows of a target, practical and deviation table. The layout comes from the BreedingMethods
 * string given at construction, so every row uses the same layout. "1" fills the two-sided lin2
 * block with male and female values. "2", "3" and "4" fill the single lin1 block from male, female
 * or overall values. A type of 1 adds the unit in parentheses after the item name. Any other
 * BreedingMethods value sets nothing.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PlanWaitFeedEmpty;

import java.util.List;

public class PlanWaitChildFeedAdapter extends BaseQuickAdapter<PlanWaitFeedEmpty, BaseViewHolder> {

    private Activity activity;
    /**
     * Fixed for the adapter's life. A null value throws on the first bind, since equals is called
     * on it.
     */
    private String BreedingMethods;
    /**
     * Only 1 is tested. Any other value shows the item name without a unit.
     */
    private int type;

    public PlanWaitChildFeedAdapter(int layoutResId, List<PlanWaitFeedEmpty> data, String BreedingMethods, Activity activity, int type) {
        super(layoutResId, data);
        this.activity = activity;
        this.BreedingMethods = BreedingMethods;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanWaitFeedEmpty item) {
        //公母混养
        if (BreedingMethods.equals("1")){
            // The reverse of the other branches: lin1 is GONE and lin2 is shown.
            helper.setGone(R.id.list_wait_child_feed_lin1, false);
            helper.setGone(R.id.list_wait_child_feed_lin2, true);
            if (type == 1){
                // Example: name "Feed" and unit "kg" give "Feed(kg)".
                helper.setText(R.id.list_wait_child_feed_textf1, item.getInputItemName()+"("+item.getUnit()+")");
            }else {
                helper.setText(R.id.list_wait_child_feed_textf1, item.getInputItemName());
            }
            // In each half, columns 2, 3 and 4 hold target, practical and deviation, in that
            // order.
            helper.setText(R.id.list_wait_child_feed_male2, item.getTargetMaleValue());
            helper.setText(R.id.list_wait_child_feed_male3, item.getPracticalMaleValue());
            helper.setText(R.id.list_wait_child_feed_male4, item.getDeviationMaleValue());
            helper.setText(R.id.list_wait_child_feed_female2, item.getTargetFemaleValue());
            helper.setText(R.id.list_wait_child_feed_female3, item.getPracticalFemaleValue());
            helper.setText(R.id.list_wait_child_feed_female4, item.getDeviationFemaleValue());
        }
        //公育混养（公鸡）
        else if (BreedingMethods.equals("2")){
            if (type == 1){
                helper.setText(R.id.list_wait_child_feed_text1, item.getInputItemName()+"("+item.getUnit()+")");
            }else {
                helper.setText(R.id.list_wait_child_feed_text1, item.getInputItemName());
            }
            // lin1 shows and lin2 is GONE. The text1 to text4 views hold the name and the three
            // male values.
            helper.setGone(R.id.list_wait_child_feed_lin1, true);
            helper.setGone(R.id.list_wait_child_feed_lin2, false);
            helper.setText(R.id.list_wait_child_feed_text2, item.getTargetMaleValue());
            helper.setText(R.id.list_wait_child_feed_text3, item.getPracticalMaleValue());
            helper.setText(R.id.list_wait_child_feed_text4, item.getDeviationMaleValue());
        }
        //母育混养
        else if (BreedingMethods.equals("3")){
            if (type == 1){
                helper.setText(R.id.list_wait_child_feed_text1, item.getInputItemName()+"("+item.getUnit()+")");
            }else {
                helper.setText(R.id.list_wait_child_feed_text1, item.getInputItemName());
            }
            helper.setGone(R.id.list_wait_child_feed_lin1, true);
            helper.setGone(R.id.list_wait_child_feed_lin2, false);
            // Same layout as "2", filled from the female getters.
            helper.setText(R.id.list_wait_child_feed_text2, item.getTargetFemaleValue());
            helper.setText(R.id.list_wait_child_feed_text3, item.getPracticalFemaleValue());
            helper.setText(R.id.list_wait_child_feed_text4, item.getDeviationFemaleValue());
        }
        //总体
        else if (BreedingMethods.equals("4")){
            if (type == 1){
                helper.setText(R.id.list_wait_child_feed_text1, item.getInputItemName()+"("+item.getUnit()+")");
            }else {
                helper.setText(R.id.list_wait_child_feed_text1, item.getInputItemName());
            }
            helper.setGone(R.id.list_wait_child_feed_lin1, true);
            helper.setGone(R.id.list_wait_child_feed_lin2, false);
            // Same layout again, filled from the overall getters with no male or female split.
            helper.setText(R.id.list_wait_child_feed_text2, item.getTargetValue());
            helper.setText(R.id.list_wait_child_feed_text3, item.getPracticalValue());
            helper.setText(R.id.list_wait_child_feed_text4, item.getDeviationValue());
        }
    }
}
