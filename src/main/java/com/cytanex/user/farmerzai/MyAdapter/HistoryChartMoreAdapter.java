/*
 * Binds chart-type buttons in one of three styles chosen by the constructor's type. Types 0 and 1
 * draw a selected or unselected look from getSelect(), where "0" means unselected and any other
 * value means selected. Type 2 ignores selection: it puts a string picked by measurement type id
 * before the name and always draws the same plain style. Any other type sets only the name.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.HistoryChartEmpty;

import java.util.List;

public class HistoryChartMoreAdapter extends BaseQuickAdapter<HistoryChartEmpty, BaseViewHolder> {

    private Activity activity;
    /**
     * 0, 1 or 2 picks a style; any other value leaves the button's background and text colour
     * untouched.
     */
    private int type;

    public HistoryChartMoreAdapter(int layoutResId, List<HistoryChartEmpty> data, Activity activity,int type) {
        super(layoutResId, data);
        this.activity=activity;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryChartEmpty item) {
        // Set first so that types 0 and 1 show the bare name; type 2 may overwrite it with a
        // prefixed version.
        helper.setText(R.id.feeding_plan_type_button,item.getName());
        if (type==0){
            if (item.getSelect().equals("0")){
                helper.setBackgroundRes(R.id.feeding_plan_type_button,R.drawable.radius_history_more_button1);
                helper.setTextColor(R.id.feeding_plan_type_button,Color.parseColor("#CCCCCC"));
            }else {
                helper.setBackgroundRes(R.id.feeding_plan_type_button,R.drawable.radius_history_more_button2);
                helper.setTextColor(R.id.feeding_plan_type_button,activity.getResources().getColor(R.color.mywhite));
            }
        }else if (type==1){
            if (item.getSelect().equals("0")){
                helper.setBackgroundRes(R.id.feeding_plan_type_button,R.drawable.radius_feeding_plan_type_button1);
                helper.setTextColor(R.id.feeding_plan_type_button,activity.getResources().getColor(R.color.mygray4));
            }else {
                helper.setBackgroundRes(R.id.feeding_plan_type_button,R.drawable.radius_blue4);
                helper.setTextColor(R.id.feeding_plan_type_button,activity.getResources().getColor(R.color.myblue));
            }
        }else if (type==2){
            // Ids 1, 2, 3, 5, 6, 10, 13 and 16 each map to one prefix string, e.g. id "3" shows
            // fragment1_bottom_name3zm's text followed by the name; any other id keeps the bare
            // name. getMeasurementTypeId() must be non-null.
            if (item.getMeasurementTypeId().equals("1")){
                helper.setText(R.id.feeding_plan_type_button,activity.getString(R.string.fragment1_bottom_name1m)+item.getName());
            }else if (item.getMeasurementTypeId().equals("2")){
                helper.setText(R.id.feeding_plan_type_button,activity.getString(R.string.fragment1_bottom_name2m)+item.getName());
            }else if (item.getMeasurementTypeId().equals("3")){
                helper.setText(R.id.feeding_plan_type_button,activity.getString(R.string.fragment1_bottom_name3zm)+item.getName());
            }else if (item.getMeasurementTypeId().equals("5")){
                helper.setText(R.id.feeding_plan_type_button,activity.getString(R.string.fragment1_bottom_name8m)+item.getName());
            }else if (item.getMeasurementTypeId().equals("6")){
                helper.setText(R.id.feeding_plan_type_button,activity.getString(R.string.fragment1_bottom_name6m)+item.getName());
            }else if (item.getMeasurementTypeId().equals("10")){
                helper.setText(R.id.feeding_plan_type_button,activity.getString(R.string.fragment1_bottom_name7m)+item.getName());
            }else if (item.getMeasurementTypeId().equals("13")){
                helper.setText(R.id.feeding_plan_type_button,activity.getString(R.string.fragment1_bottom_name9m)+item.getName());
            }else if (item.getMeasurementTypeId().equals("16")){
                helper.setText(R.id.feeding_plan_type_button,activity.getString(R.string.fragment1_bottom_name5m)+item.getName());
            }
            // Applied for every type 2 row: alpha 00 makes the background fully transparent and
            // replaces any drawable set before, and the text takes the same colour as type 0's
            // unselected state.
            helper.setBackgroundColor(R.id.feeding_plan_type_button,Color.parseColor("#00000000"));
            helper.setTextColor(R.id.feeding_plan_type_button,Color.parseColor("#CCCCCC"));
        }
    }




}
