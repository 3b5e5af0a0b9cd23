/*
 * Binds FeedingModeListEmpty items in one of two row forms, fixed by the select value given at
 * construction. With select 1 each row shows a room name and a selected or unselected radio image.
 * Any other value shows week, laying week, two counts, batch, phase and mode. Both forms stripe
 * rows by adapter position: odd positions get myblue4 and even ones white.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FeedingModeListEmpty;

import java.util.List;

public class RecordSituationAdapter extends BaseQuickAdapter<FeedingModeListEmpty,BaseViewHolder> {


    private Activity activity;
    /**
     * Set once in the constructor. It decides which view ids convert touches, so the item layout
     * passed in must contain the ids of that form.
     */
    private int select;

    public RecordSituationAdapter(int layoutResId, List<FeedingModeListEmpty> data,Activity activity,int s) {
        super(layoutResId, data);
        this.activity = activity;
        this.select = s;

    }

    @Override
    protected void convert(BaseViewHolder helper, FeedingModeListEmpty item) {

        if (select==1) {
            helper.setText(R.id.itemuserfarmer_text2, item.getFarmRoomName());
            // Only "0" shows the unselected image; any other value, including "", shows the
            // selected one.
            if (item.getSelect().equals("0")){
                helper.setImageResource(R.id.itemuserfarmer_text1,R.mipmap.radiobuttonno);
            }
            else {
               helper.setImageResource(R.id.itemuserfarmer_text1,R.mipmap.select_bluetwo);
            }
            // Position 0 is white, 1 myblue4, 2 white. Setting a colour on every bind keeps a
            // recycled row from carrying the wrong stripe.
            if (helper.getAdapterPosition() % 2 == 1) {
                helper.setBackgroundColor(R.id.row_hlistview_one, activity.getResources().getColor(R.color.myblue4));
            } else {
                helper.setBackgroundColor(R.id.row_hlistview_one, activity.getResources().getColor(R.color.mywhite));
            }
        }
        else {
            if (helper.getAdapterPosition()%2==1){
                helper.setBackgroundColor(R.id.row_hlistview_two,activity.getResources().getColor(R.color.myblue4));
            }
            else {
                helper.setBackgroundColor(R.id.row_hlistview_two,activity.getResources().getColor(R.color.mywhite));
            }
            helper.setText(R.id.item_week,item.getWeek()+activity.getResources().getString(R.string.report_week));
            helper.setText(R.id.item_eggweek,activity.getResources().getString(R.string.recordlist_egg)+item.getEggWeek()+activity.getResources().getString(R.string.report_week));
            helper.setText(R.id.item_chick,activity.getResources().getString(R.string.daily_cock_d)+item.getComNumber()+activity.getResources().getString(R.string.add_farmer_only3));
            helper.setText(R.id.item_layer,activity.getResources().getString(R.string.daily_hen_d)+item.getMotherNumber()+activity.getResources().getString(R.string.add_farmer_only3));
            helper.setText(R.id.item_atchb,item.getBatchNumber());
            // Phase "1" shows only the week, "2" shows week and laying week, and any other phase
            // hides both and clears the phase text.
            if (item.getPhase().equals("1")) {
                helper.setText(R.id.item_phase,activity.getResources().getString(R.string.manage_chick));
                //隐藏开产周数
                helper.setGone(R.id.item_week,true);
                helper.setGone(R.id.item_eggweek,false);
            }
            else if (item.getPhase().equals("2")){
                helper.setText(R.id.item_phase,activity.getResources().getString(R.string.manage_layer));
                helper.setGone(R.id.item_week,true);
                helper.setGone(R.id.item_eggweek,true);
            }
            else {
                helper.setGone(R.id.item_week,false);
                helper.setGone(R.id.item_eggweek,false);
                helper.setText(R.id.item_phase,"");
            }
            helper.setText(R.id.item_plan,item.getModename());
        }
    }
}
