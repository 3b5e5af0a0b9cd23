/*
 * Binds a read-only batch row: the batch label and head counts by breeding method, with the select
 * icon and stage badge always removed. Breeding method "1" shows male and female counts, "2" only
 * male, "3" only female and "4" a single total; each count ends with the add_farmer_only2 string.
 * Any other value changes none of the three count views.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.InputDayEmpty;

import java.util.ArrayList;
import java.util.List;

public class InputDay2Adapter extends BaseQuickAdapter<InputDayEmpty, BaseViewHolder> {

    private ArrayList data;
    private Activity activity;

    public InputDay2Adapter(int layoutResId, List<InputDayEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
        this.data= (ArrayList) data;
    }

    @Override
    protected void convert(BaseViewHolder helper, InputDayEmpty item) {
        // setGone with false sets these views GONE, which hides the selection and stage views that
        // InputDayAdapter shows on the same ids.
        helper.setGone(R.id.list_inputday_select,false);
        helper.setGone(R.id.list_inputday_stage,false);
        helper.setText(R.id.list_inputday_batch,activity.getString(R.string.recordlist_batch)+item.getBatch());
        String only = activity.getString(R.string.add_farmer_only2);
        // getBreedingMethods() must be non-null. Example: method "2" with male_hand 30 shows
        // tung_manage_input_recycle4's text, then 30, then the suffix, and removes the female and
        // total views.
        if (item.getBreedingMethods().equals("1")){
            helper.setGone(R.id.list_inputday_male,true);
            helper.setGone(R.id.list_inputday_female,true);
            helper.setGone(R.id.list_inputday_total,false);
            helper.setText(R.id.list_inputday_male,activity.getString(R.string.tung_manage_input_recycle4)+item.getMale_hand()+only);
            helper.setText(R.id.list_inputday_female,activity.getString(R.string.tung_manage_input_recycle3)+item.getFemale_hand()+only);
        }else if (item.getBreedingMethods().equals("2")){
            helper.setGone(R.id.list_inputday_male,true);
            helper.setGone(R.id.list_inputday_female,false);
            helper.setGone(R.id.list_inputday_total,false);
            helper.setText(R.id.list_inputday_male,activity.getString(R.string.tung_manage_input_recycle4)+item.getMale_hand()+only);
        }else if (item.getBreedingMethods().equals("3")){
            helper.setGone(R.id.list_inputday_male,false);
            helper.setGone(R.id.list_inputday_female,true);
            helper.setGone(R.id.list_inputday_total,false);
            helper.setText(R.id.list_inputday_female,activity.getString(R.string.tung_manage_input_recycle3)+item.getFemale_hand()+only);
        }else if (item.getBreedingMethods().equals("4")){
            helper.setGone(R.id.list_inputday_male,false);
            helper.setGone(R.id.list_inputday_female,false);
            helper.setGone(R.id.list_inputday_total,true);
            helper.setText(R.id.list_inputday_total,activity.getString(R.string.usually_number)+item.getHand()+only);
        }
    }


}
