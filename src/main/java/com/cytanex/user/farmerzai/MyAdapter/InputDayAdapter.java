/*
 * Binds a selectable batch row: a selection icon, the batch label, head counts chosen by breeding
 * method and a stage badge. Stage "true" replaces the select icon with select_gray and shows the
 * inputday_update_yes badge; otherwise getSelect() "0" or "1" picks the icon and the badge reads
 * inputday_update_no. The constructor keeps the data list so convert can find the last row and
 * show its list_inputday_view.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.InputDayEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.ArrayList;
import java.util.List;

public class InputDayAdapter extends BaseQuickAdapter<InputDayEmpty, BaseViewHolder> {

    private Activity activity;
    private ArrayList data;

    public InputDayAdapter(int layoutResId, List<InputDayEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
        // The list must be an ArrayList, or this cast throws ClassCastException, and non-null,
        // since convert reads its size.
        this.data = (ArrayList) data;
    }

    @Override
    protected void convert(BaseViewHolder helper, InputDayEmpty item) {
        // getStage() and getSelect() must be non-null; a select value other than "0" or "1" leaves
        // the icon the recycled view already showed.
        if (item.getStage().equals("true")) {
            helper.setImageResource(R.id.list_inputday_select, R.mipmap.select_gray);
        } else {
            if (item.getSelect().equals("0")) {
                helper.setImageResource(R.id.list_inputday_select, R.mipmap.radiobuttonno2);
            } else if (item.getSelect().equals("1")) {
                helper.setImageResource(R.id.list_inputday_select, R.mipmap.selectyes);
            }
        }
        helper.setText(R.id.list_inputday_batch, activity.getString(R.string.recordlist_batch) + item.getBatch());
        String only = activity.getString(R.string.add_farmer_only2);
        // Counts follow InputDay2Adapter's rules: "1" male and female, "2" male only, "3" female
        // only, "4" total only; e.g. method "4" with hand 120 shows usually_number's text, 120 and
        // the suffix.
        if (item.getBreedingMethods().equals("1")) {
            helper.setGone(R.id.list_inputday_male, true);
            helper.setGone(R.id.list_inputday_female, true);
            helper.setGone(R.id.list_inputday_total, false);
            helper.setText(R.id.list_inputday_male, activity.getString(R.string.tung_manage_input_recycle4) + item.getMale_hand() + only);
            helper.setText(R.id.list_inputday_female, activity.getString(R.string.tung_manage_input_recycle3) + item.getFemale_hand() + only);
        } else if (item.getBreedingMethods().equals("2")) {
            helper.setGone(R.id.list_inputday_male, true);
            helper.setGone(R.id.list_inputday_female, false);
            helper.setGone(R.id.list_inputday_total, false);
            helper.setText(R.id.list_inputday_male, activity.getString(R.string.tung_manage_input_recycle4) + item.getMale_hand() + only);
        } else if (item.getBreedingMethods().equals("3")) {
            helper.setGone(R.id.list_inputday_male, false);
            helper.setGone(R.id.list_inputday_female, true);
            helper.setGone(R.id.list_inputday_total, false);
            helper.setText(R.id.list_inputday_female, activity.getString(R.string.tung_manage_input_recycle3) + item.getFemale_hand() + only);
        } else if (item.getBreedingMethods().equals("4")) {
            helper.setGone(R.id.list_inputday_male, false);
            helper.setGone(R.id.list_inputday_female, false);
            helper.setGone(R.id.list_inputday_total, true);
            helper.setText(R.id.list_inputday_total, activity.getString(R.string.usually_number) + item.getHand() + only);
        }
        // Both branches set the badge's text and drawable from the stage flag, so a recycled view
        // gets both reset.
        if (item.getStage().equals("true")) {
            helper.setText(R.id.list_inputday_stage, activity.getString(R.string.inputday_update_yes));
            helper.setBackgroundRes(R.id.list_inputday_stage,R.drawable.radius_blue511);
        } else {
            helper.setText(R.id.list_inputday_stage, activity.getString(R.string.inputday_update_no));
            helper.setBackgroundRes(R.id.list_inputday_stage,R.drawable.radius_grays);
        }

        // Logs the holder position and list size through MyLog on every bind.
        MyLog.i("wang","dtas:"+helper.getAdapterPosition()+"   "+data.size());

        // True only for the final item, e.g. position 4 in a list of 5; setGone with true makes
        // list_inputday_view visible on that row.
        if (helper.getAdapterPosition()==data.size()-1){
            helper.setGone(R.id.list_inputday_view,true);
        }
    }


}
