/*
 * Fills each drug row of a plan with the medicine name, the application method, and the dosage
 * with its unit. It also shows a completed or not-completed label and icon from the item's
 * completion flag. The Activity is kept only to read the two localized label strings on each bind.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PlanWaitDrugEmpty;

import java.util.List;

public class PlanWaitDrugAdapter extends BaseQuickAdapter<PlanWaitDrugEmpty, BaseViewHolder> {
    private Activity activity;
    public PlanWaitDrugAdapter(int layoutResId, List<PlanWaitDrugEmpty> listData,Activity activity) {
        super(layoutResId, listData);
        this.activity=activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PlanWaitDrugEmpty item) {
        final String complete =activity.getString(R.string.plan_wait_complete);
        final String nocomplete =activity.getString(R.string.plan_wait_nocomplete);
        helper.setText(R.id.list_wait_immune_drug_name1,item.getMedichineName());
        helper.setText(R.id.list_wait_immune_drug_name2,item.getApplicationMethodName());
        // Dosage and unit are joined with no space, so a dosage of 2 with unit ml shows as 2ml.
        helper.setText(R.id.list_wait_immune_drug_name3,item.getDosage()+""+item.getUnitName());
        // Only the exact string "true" counts as complete. Both branches register the status label
        // as a child click target, so taps on it reach the adapter's child click listener.
        if(item.getIsComplete().equals("true")){
            helper.setText(R.id.list_wait_immune_drug_name4,complete).addOnClickListener(R.id.list_wait_immune_drug_name4);
            helper.setTextColor(R.id.list_wait_immune_drug_name4, Color.parseColor("#050E1B"));
            helper.setImageResource(R.id.list_wait_immune_drug_img,R.mipmap.list_wait_immune_drug_complete);

        }else{
            helper.setText(R.id.list_wait_immune_drug_name4,nocomplete).addOnClickListener(R.id.list_wait_immune_drug_name4);
            helper.setImageResource(R.id.list_wait_immune_drug_img,R.mipmap.list_wait_immune_drug_uncomplete);
            helper.setTextColor(R.id.list_wait_immune_drug_name4, Color.parseColor("#599BFF"));
        }


    }
}
