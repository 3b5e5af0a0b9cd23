/*
 * Binds InputHistoryEmpty records to rows that show name, batch number, male and female counts,
 * date and an age line. Labels and suffixes come from string resources of the stored activity.
 * OperType, fixed at construction, picks input or output labels for every row. Each item's phase
 * decides whether the age line adds an egg-week part.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.InputHistoryEmpty;

import java.util.List;

public class InputHistoryAdapter extends BaseQuickAdapter<InputHistoryEmpty,BaseViewHolder> {


    private Activity activity;
    /**
     * Compared with "1" on each bind. "1" selects the input labels, any other value selects the
     * output labels, and null throws in convert.
     */
    private String OperType;

    public InputHistoryAdapter(int layoutResId, List<InputHistoryEmpty> data,Activity activity,String OperType) {
        super(layoutResId, data);
        this.activity =activity;
        this.OperType =OperType;
    }

    @Override
    protected void convert(BaseViewHolder helper, InputHistoryEmpty item) {
        String cock = activity.getResources().getString(R.string.daily_cock_d);
        String hen = activity.getResources().getString(R.string.daily_hen_d);
        String only3 = activity.getResources().getString(R.string.add_farmer_only3);

        helper.setText(R.id.list_input_name,item.getName());
        helper.setText(R.id.list_input_atchbNumber,item.getBatchNumber());
        // The add_farmer_only3 suffix follows each count. For example, male 10 and female 20 give
        // "10" + suffix + "/20" + suffix.
        helper.setText(R.id.list_input_Number,item.getMale()+only3+"/"+item.getFemale()+only3);
        helper.setText(R.id.list_input_Date,item.getDate());
        if (OperType.equals("1")){
            helper.setText(R.id.list_input_date,activity.getResources().getString(R.string.input_date)+"：");
            helper.setText(R.id.list_input_number,activity.getResources().getString(R.string.recordlist_input));
        }else{
            helper.setText(R.id.list_input_date,activity.getResources().getString(R.string.output_date)+"：");
            helper.setText(R.id.list_input_number,activity.getResources().getString(R.string.recordlist_output));
        }

        String third = activity.getResources().getString(R.string.recordlist_third);
        String weekage = activity.getResources().getString(R.string.recordlist_weekage);
        String egg = activity.getResources().getString(R.string.recordlist_egg);
        String chick_week = activity.getResources().getString(R.string.chick_week);

        // Phase "1" shows only the week. Any other phase appends the egg week: week 30 and egg
        // week 8 give "(" + third + "30" + weekage + "," + egg + "8" + chick_week + ")".
        if (item.getPhase().equals("1")){
            helper.setText(R.id.list_input_Week,"("+third+item.getWeek()+weekage+")");
        }else {
            helper.setText(R.id.list_input_Week,"("+third+item.getWeek()+weekage+","+egg+item.getEggweek()+chick_week+")");
        }
    }
}
