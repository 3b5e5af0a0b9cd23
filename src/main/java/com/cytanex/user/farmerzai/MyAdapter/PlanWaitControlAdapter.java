/*
 * Binds rows of a control target table: item name with unit, then target and practical values,
 * each reformatted by getInputItemId, then deviation as given. Ids "9.0", "10.0", "16.0" and
 * "26.0" round half-up to one decimal. "12.0" and "18.0" round to two decimals. Any other id is
 * truncated to an integer. A value is rewritten only when Utils.isNum returns 1 or 2; any other
 * string is shown unchanged.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PlanWaitControlEmpty;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.Utils;

import java.math.BigDecimal;
import java.util.List;

public class PlanWaitControlAdapter extends BaseQuickAdapter<PlanWaitControlEmpty, BaseViewHolder> {

    private Activity activity;

    public PlanWaitControlAdapter(int layoutResId, List<PlanWaitControlEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanWaitControlEmpty item) {
        helper.setText(R.id.list_wait_control_text1, item.getInputItemName()+"("+item.getUnit()+")");
        String str = item.getTargetValue();
        // Logs the item id under tag "wang" on every bind.
        MyLog.i("wang","strssss:"+item.getInputItemId());
        //保留1位小数
        if (item.getInputItemId().equals("9.0") || item.getInputItemId().equals("10.0") || item.getInputItemId().equals("16.0") || item.getInputItemId().equals("26.0")){
            if (Utils.isNum(str) == 2 || Utils.isNum(str) == 1){
                // Float is turned back into text before BigDecimal, so rounding works on the
                // decimal text rather than the binary float. Example: "2.45" becomes 2.5, and "3"
                // becomes "3.0" because floatValue prints with a decimal.
                str = new BigDecimal(String.valueOf(Float.parseFloat(str))).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue()+"";
            }
        }  //保留2位小数
        else if (item.getInputItemId().equals("12.0") || item.getInputItemId().equals("18.0")){
            if (Utils.isNum(str) == 2 || Utils.isNum(str) == 1){
                // Example: "1.005" parses as float, prints "1.005", and rounds half-up to 1.01,
                // which shows as "1.01".
                str = new BigDecimal(String.valueOf(Float.parseFloat(str))).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue()+"";
            }
        }  //整数
        else {
            if (Utils.isNum(str) == 2 || Utils.isNum(str) == 1){
                // The int cast truncates toward zero: "7.9" gives 7 and "-2.5" gives -2.
                str = (int)Float.parseFloat(str)+"";
            }
        }
        helper.setText(R.id.list_wait_control_text2, str);
        String practicalValue = item.getPracticalValue();
        //保留1位小数
        if (item.getInputItemId().equals("9.0") || item.getInputItemId().equals("10.0") || item.getInputItemId().equals("16.0") || item.getInputItemId().equals("26.0")){
            if (Utils.isNum(practicalValue) == 2 || Utils.isNum(practicalValue) == 1){
                practicalValue = new BigDecimal(String.valueOf(Float.parseFloat(practicalValue))).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue()+"";
            }
        }  //保留2位小数
        else if (item.getInputItemId().equals("12.0") || item.getInputItemId().equals("18.0")){
            if (Utils.isNum(practicalValue) == 2 || Utils.isNum(practicalValue) == 1){
                practicalValue = new BigDecimal(String.valueOf(Float.parseFloat(practicalValue))).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue()+"";
            }
        }  //整数
        else {
            MyLog.i("wang","str222:"+practicalValue);
            if (Utils.isNum(practicalValue) == 2 || Utils.isNum(practicalValue) == 1){
                practicalValue = (int)Float.parseFloat(practicalValue)+"";
            }
        }
        helper.setText(R.id.list_wait_control_text3, practicalValue);
        // Deviation is shown without any rounding or truncation.
        helper.setText(R.id.list_wait_control_text4, item.getDeviationValue());
    }
}
