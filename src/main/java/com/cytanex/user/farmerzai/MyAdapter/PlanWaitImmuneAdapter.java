/*
 * Fills one vaccine row per PlanWaitImmuneEmpty with the vaccine name, the application method and
 * the dosage followed by its unit. It then picks a status label, icon and text color by whether
 * isComplete is the string "true". The status label is registered as a child click target, so taps
 * on it reach the item-child click listener set on this adapter.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PlanWaitImmuneEmpty;

import java.util.List;

public class PlanWaitImmuneAdapter extends BaseQuickAdapter<PlanWaitImmuneEmpty, BaseViewHolder> {
    private Activity activity;
    public PlanWaitImmuneAdapter(int layoutResId, @Nullable List<PlanWaitImmuneEmpty> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, PlanWaitImmuneEmpty empty) {
        holder.setText(R.id.list_wait_immune_drug_name1,empty.getVaccineName());
        holder.setText(R.id.list_wait_immune_drug_name2,empty.getApplicationMethodName());
        // Dosage and unit are joined with no separator; dosage "2" and unit "ml" show as "2ml".
        holder.setText(R.id.list_wait_immune_drug_name3,empty.getDosage()+empty.getUnitName());

        String complete=activity.getString(R.string.plan_wait_complete);
        String nocomplete=activity.getString(R.string.plan_wait_nocomplete);
        // Compared as text, so only exactly "true" counts as complete; "TRUE", "1" or any other
        // value takes the not-complete branch.
        if(empty.getIsComplete().equals("true")){
            holder.setText(R.id.list_wait_immune_drug_name4,complete).addOnClickListener(R.id.list_wait_immune_drug_name4);
            holder.setImageResource(R.id.list_wait_immune_drug_img,R.mipmap.list_wait_immune_drug_complete);
            holder.setTextColor(R.id.list_wait_immune_drug_name4,Color.parseColor("#050E1B"));
        }else{
            holder.setText(R.id.list_wait_immune_drug_name4,nocomplete).addOnClickListener(R.id.list_wait_immune_drug_name4);
            holder.setImageResource(R.id.list_wait_immune_drug_img,R.mipmap.list_wait_immune_drug_uncomplete);
            holder.setTextColor(R.id.list_wait_immune_drug_name4,Color.parseColor("#599BFF"));
        }
    }
}
