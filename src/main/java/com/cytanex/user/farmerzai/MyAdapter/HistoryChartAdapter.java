/*
 * Binds a row of selectable chart-type buttons, showing the item's name and styling it as selected
 * or unselected. The type fixed at construction chooses the style set: 0 paints the background
 * onto the feeding_plan_type_line view, and any other value paints the button itself. An item
 * counts as unselected only when getSelect() equals "0"; any other string is drawn as selected.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.HistoryChartEmpty;

import java.util.List;

public class HistoryChartAdapter extends BaseQuickAdapter<HistoryChartEmpty, BaseViewHolder> {

    private Activity activity;
    /**
     * 0 selects the line-background style; every other value selects the button-background style.
     */
    private int type;

    public HistoryChartAdapter(int layoutResId, List<HistoryChartEmpty> data, Activity activity,int type) {
        super(layoutResId, data);
        this.activity=activity;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryChartEmpty item) {
        helper.setText(R.id.feeding_plan_type_button,item.getName());
        if (type==0){
            // getSelect() must be non-null, because equals is called on it.
            if (item.getSelect().equals("0")){
                helper.setBackgroundRes(R.id.feeding_plan_type_line,R.drawable.radius_history_button1);
                // Resources.getColor resolves the text colour again on each bind; each state sets
                // both background and text colour, so a recycled view carries none of its old
                // look.
                helper.setTextColor(R.id.feeding_plan_type_button,activity.getResources().getColor(R.color.mygray4));
            }else {
                helper.setBackgroundRes(R.id.feeding_plan_type_line,R.drawable.radius_history_button2);
                helper.setTextColor(R.id.feeding_plan_type_button,activity.getResources().getColor(R.color.mywhite));
            }
        }else {
            if (item.getSelect().equals("0")){
                helper.setBackgroundRes(R.id.feeding_plan_type_button,R.drawable.radius_feeding_plan_type_button1);
                helper.setTextColor(R.id.feeding_plan_type_button,activity.getResources().getColor(R.color.mygray4));
            }else {
                helper.setBackgroundRes(R.id.feeding_plan_type_button,R.drawable.radius_blue4);
                helper.setTextColor(R.id.feeding_plan_type_button,activity.getResources().getColor(R.color.myblue));
            }
        }
    }




}
