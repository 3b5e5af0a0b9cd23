/*
 * Binds each plan template row: name, creation time, creator and phase label. Three string codes
 * then set the rest of the layout. getFeedOrVaccineOrDrug decides which info lines show and
 * whether the varieties and mode text are set. getAddress chooses between a select mode ("2" or
 * "3") and a mode with setting and app actions. The look, select, setting and app views are
 * registered as child clicks, so the host handles their taps through the adapter's listener.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PlanEmpty;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.List;

public class PlanAdapter extends BaseQuickAdapter<PlanEmpty, BaseViewHolder> {

    private Activity activity;

    public PlanAdapter(int layoutResId, List<PlanEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanEmpty item) {
        // Runs on every bind, before any activity.getString call below, so each string lookup
        // happens after it.
        Utils.setContextLanguage(activity);
        helper.setText(R.id.item_planlist_name, item.getTempName());
        helper.setText(R.id.item_planlist_time, item.getCreateTimeString());
        // A creator id of "0" shows the plan_mode_system string instead of a user name.
        if (item.getCreateUserId().equals("0")){
            helper.setText(R.id.item_planlist_person, activity.getString(R.string.plan_mode_system));
        }else {
            helper.setText(R.id.item_planlist_person, item.getCreateUserName());
        }
        // Phases "1" to "3" map to the three stage strings. Any other value leaves whatever text
        // the view already holds.
        if (item.getPhase().equals("1")){
            helper.setText(R.id.item_planlist_phase, activity.getString(R.string.tung_manage_stage1));
        }else if (item.getPhase().equals("2")){
            helper.setText(R.id.item_planlist_phase, activity.getString(R.string.tung_manage_stage2));
        }else if (item.getPhase().equals("3")){
            helper.setText(R.id.item_planlist_phase, activity.getString(R.string.tung_manage_stage3));
        }
        helper.setGone(R.id.item_planlist_look, true).addOnClickListener(R.id.item_planlist_look);
        // "0" shows both lines and sets varieties and mode. "4" shows line1 only and sets mode but
        // not varieties. Any other value sets both lines GONE.
        if (item.getFeedOrVaccineOrDrug().equals("0")){
            helper.setGone(R.id.item_planlist_line1, true);
            helper.setGone(R.id.item_planlist_line2, true);
            helper.setText(R.id.item_planlist_varieties, item.getVarietiesName());
            // Breeding methods "1" to "4" map to the four mode strings. Other values set no mode
            // text.
            if (item.getBreedingMethods().equals("1")){
                helper.setText(R.id.item_planlist_mode, activity.getString(R.string.tung_manage_mode1));
            }else if (item.getBreedingMethods().equals("2")){
                helper.setText(R.id.item_planlist_mode, activity.getString(R.string.tung_manage_mode2));
            }else if (item.getBreedingMethods().equals("3")){
                helper.setText(R.id.item_planlist_mode, activity.getString(R.string.tung_manage_mode3));
            }else if (item.getBreedingMethods().equals("4")){
                helper.setText(R.id.item_planlist_mode, activity.getString(R.string.tung_manage_mode4));
            }
        }else if (item.getFeedOrVaccineOrDrug().equals("4")){
            helper.setGone(R.id.item_planlist_line1, true);
            helper.setGone(R.id.item_planlist_line2, false);
            // Same mode mapping as the "0" branch; only the line visibility and the varieties text
            // differ.
            if (item.getBreedingMethods().equals("1")){
                helper.setText(R.id.item_planlist_mode, activity.getString(R.string.tung_manage_mode1));
            }else if (item.getBreedingMethods().equals("2")){
                helper.setText(R.id.item_planlist_mode, activity.getString(R.string.tung_manage_mode2));
            }else if (item.getBreedingMethods().equals("3")){
                helper.setText(R.id.item_planlist_mode, activity.getString(R.string.tung_manage_mode3));
            }else if (item.getBreedingMethods().equals("4")){
                helper.setText(R.id.item_planlist_mode, activity.getString(R.string.tung_manage_mode4));
            }
        }else {
            helper.setGone(R.id.item_planlist_line1, false);
            helper.setGone(R.id.item_planlist_line2, false);
        }
        // Modes "2" and "3" differ only in the selected image: offline_yes for "2" and
        // radiobuttonyes for "3". In both, getSelect "0" shows police_farmer_noselect.
        if (item.getAddress().equals("2")){
            helper.setGone(R.id.item_planlist_setting, false);
            helper.setGone(R.id.item_planlist_app, false);
            // Only the select view is visible and clickable in this mode; the setting and app
            // views are GONE.
            helper.setGone(R.id.item_planlist_select, true).addOnClickListener(R.id.item_planlist_select);
            if (item.getSelect().equals("0")){
                helper.setImageResource(R.id.item_planlist_select, R.mipmap.police_farmer_noselect);
            }else {
                helper.setImageResource(R.id.item_planlist_select, R.mipmap.offline_yes);
            }
        }
        else if (item.getAddress().equals("3")) {
            helper.setGone(R.id.item_planlist_setting, false);
            helper.setGone(R.id.item_planlist_app, false);
            helper.setGone(R.id.item_planlist_select, true).addOnClickListener(R.id.item_planlist_select);
            if (item.getSelect().equals("0")){
                helper.setImageResource(R.id.item_planlist_select, R.mipmap.police_farmer_noselect);
            }else {
                helper.setImageResource(R.id.item_planlist_select, R.mipmap.radiobuttonyes);
            }
        }
        else {
            //设为默认
            if (item.getTempType().equals("1")){
                // A template type of "1" sets the setting view GONE but still registers its click.
                // Other types show it.
                helper.setGone(R.id.item_planlist_setting, false).addOnClickListener(R.id.item_planlist_setting);
            }else {
                helper.setGone(R.id.item_planlist_setting, true).addOnClickListener(R.id.item_planlist_setting);
            }
            //应用到设备
            helper.setGone(R.id.item_planlist_app, true).addOnClickListener(R.id.item_planlist_app);
            // The select view is removed, so in this mode only the setting and app views take
            // taps.
            helper.setGone(R.id.item_planlist_select, false);
        }


    }
}
