/*
 * Builds one vertical axis label column per chart series: five evenly spaced tick values from the
 * item's maximum down to its minimum, in the series colour, plus a colour bar and a caption with
 * name and unit. setValue turns each tick into text rounded to one decimal place. The adapter
 * keeps its own reference to the data list to find the last row, whose layout params are swapped
 * for wrap-width, full-height params with zero margins; other rows get back params saved in a view
 * tag on first bind.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.HistoryMoreYAxisEmpty;

import java.math.BigDecimal;
import java.util.List;

public class HistoryMoreYAxisAdapter extends BaseQuickAdapter<HistoryMoreYAxisEmpty, BaseViewHolder> {

    /**
     * Holds the list given to the constructor; convert reads only its size, so it must be
     * non-null.
     */
    private List data;

    public HistoryMoreYAxisAdapter(int layoutResId, List<HistoryMoreYAxisEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryMoreYAxisEmpty item) {

        // Example: min 10 and max 30 give an interval of 20, so the labels read 30.0, 25.0, 20.0,
        // 15.0 and 10.0. When max equals min all five labels show that value in the series colour.
        float yinterval=item.getMaxValue()-item.getMinValue();
        if (yinterval!=0){
            helper.setText(R.id.more_line_right1,setValue(item.getMaxValue(),item.getMeasurementTypeId()));//最大值
            // The middle ticks are min plus 0.75, 0.5 and 0.25 of the spread; setValue's rounding
            // hides float error in these sums.
            helper.setText(R.id.more_line_right2,setValue(item.getMinValue()+yinterval*0.75f,item.getMeasurementTypeId()));
            helper.setText(R.id.more_line_right3,setValue(item.getMinValue()+yinterval*0.5f,item.getMeasurementTypeId()));
            helper.setText(R.id.more_line_right4,setValue(item.getMinValue()+yinterval*0.25f,item.getMeasurementTypeId()));
            helper.setText(R.id.more_line_right5,setValue(item.getMinValue(),item.getMeasurementTypeId()));//最小值
            helper.setTextColor(R.id.more_line_right1, item.getColor());
            helper.setTextColor(R.id.more_line_right2, item.getColor());
            helper.setTextColor(R.id.more_line_right3, item.getColor());
            helper.setTextColor(R.id.more_line_right4, item.getColor());
            helper.setTextColor(R.id.more_line_right5, item.getColor());
        }else{
            for (int id:new int[]{R.id.more_line_right1,R.id.more_line_right2,R.id.more_line_right3,R.id.more_line_right4,R.id.more_line_right5}){
                helper.setText(id,setValue(item.getMinValue(),item.getMeasurementTypeId()));
                helper.setTextColor(id, item.getColor());
            }
        }
        helper.setBackgroundColor(R.id.more_line_right, item.getColor());
        // Caption has two lines, the type name and then the unit in brackets, e.g. name Weight and
        // unit kg give "Weight\n(kg)".
        helper.setText(R.id.more_line_right_name,item.getMeasurementTypeName()+"\n("+item.getUnit()+")");
        LinearLayout view=helper.getView(R.id.list_history_more_yaxis);
        // Stores the params the view had at its first bind, with the view id as tag key; the tag
        // is written only once per view, so a holder that was once the last row can still be
        // restored.
        if (view.getTag(R.id.list_history_more_yaxis)==null){
            view.setTag(R.id.list_history_more_yaxis,view.getLayoutParams());
        }
        // For the last row only, the params are replaced: WRAP_CONTENT width, MATCH_PARENT height,
        // and all margins are zero.
        if (helper.getAdapterPosition()==(data.size()-1)){
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0,0,0,0);
            view.setLayoutParams(layoutParams);
        }else if (view.getTag(R.id.list_history_more_yaxis)!=null){
            // Other rows get back the params the view was first bound with.
            view.setLayoutParams((ViewGroup.LayoutParams)view.getTag(R.id.list_history_more_yaxis));
        }
    }

    /**
     * Rounds half up to one decimal through BigDecimal.valueOf(float), which widens the float to
     * double, then back to float for text: 2.25f gives "2.3" and 10f gives "10.0". Each branch,
     * and the default, rounds the same way; the id must be non-null because equals is called on
     * it.
     */
    private String setValue(float value,String MeasurementTypeId){
        BigDecimal bigDecimal=BigDecimal.valueOf(value);
        String text=""+value;
        if (MeasurementTypeId.equals("1")||MeasurementTypeId.equals("2")||MeasurementTypeId.equals("13")||MeasurementTypeId.equals("16")){
            text=""+bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
        }else if (MeasurementTypeId.equals("3")||MeasurementTypeId.equals("10")){
            text=""+bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
        }else if (MeasurementTypeId.equals("5")||MeasurementTypeId.equals("6")){
            text=""+bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
        }else {
            text=""+bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return text;
    }


}
