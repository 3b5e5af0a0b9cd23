/*
 * Shows each egg-production item as one row holding its name with unit, then its target, practical
 * and deviation values.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PlanWaitEggEmpty;

import java.util.List;

public class PlanWaitEggAdapter extends BaseQuickAdapter<PlanWaitEggEmpty, BaseViewHolder> {

    public PlanWaitEggAdapter(int layoutResId, List<PlanWaitEggEmpty> listData,Activity activity) {
        super(layoutResId, listData);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final PlanWaitEggEmpty item) {

        // The unit goes in brackets after the name, so name A with unit g shows as A(g).
        helper.setText(R.id.list_wait_egg_text1,item.getInputItemName()+"("+item.getUnit()+")");
        // A breeding method of "3" shows the female target, practical and deviation values; any
        // other value shows the overall ones.
        if(item.getBreedingMethods().equals("3")){
            helper.setText(R.id.list_wait_egg_text2,item.getTargetFemaleValue());
            helper.setText(R.id.list_wait_egg_text3,item.getPracticalFemaleValue());
            helper.setText(R.id.list_wait_egg_text4,item.getDeviationFemaleValue());

        }else {
            helper.setText(R.id.list_wait_egg_text2,item.getTargetValue());
            helper.setText(R.id.list_wait_egg_text3,item.getPracticalValue());
            helper.setText(R.id.list_wait_egg_text4,item.getDeviationValue());

        }


    }
}
