/*
 * Fills each row of a comparison list with the item's name and its three values, each in its own
 * text view, with no formatting or branching. The Activity argument is not used.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.List;

public class PlanWaitEggThanAdapter extends BaseQuickAdapter<UsuallyEmpty, BaseViewHolder> {

    public PlanWaitEggThanAdapter(int layoutResId, List<UsuallyEmpty> listData,Activity activity) {
        super(layoutResId, listData);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final UsuallyEmpty item) {

        helper.setText(R.id.plan_wait_economy_than_name,item.getName());
        helper.setText(R.id.plan_wait_economy_than1,item.getUsually1());
        helper.setText(R.id.plan_wait_economy_than2,item.getUsually2());
        helper.setText(R.id.plan_wait_economy_than3,item.getUsually3());


    }
}
