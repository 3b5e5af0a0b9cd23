/*
 * Shows each DataReportEmpty as a week label and a time text in a BaseQuickAdapter list, choosing
 * the label format by the app language that MyTabbar reports.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.DataReportEmpty;
import com.cytanex.user.farmerzai.util.MyTabbar;

import java.util.List;

public class DataReportAdapter extends BaseQuickAdapter<DataReportEmpty, BaseViewHolder> {
    private Activity activity;

    public DataReportAdapter(int layoutResId, List<DataReportEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }
    @Override
   protected void convert(BaseViewHolder helper, DataReportEmpty item) {
        // In "zh-CN", week 3 reads "第3周". Any other language gives "3Week", with no space between
        // the number and the word.
        if (MyTabbar.getLanguage(activity).equals("zh-CN")){
            helper.setText(R.id.item_data_report_week, "第"+item.getWeek()+"周");
        }else {
            helper.setText(R.id.item_data_report_week,  item.getWeek()+"Week");
        }
        helper.setText(R.id.item_data_report_time, item.getTime());
    }
}
