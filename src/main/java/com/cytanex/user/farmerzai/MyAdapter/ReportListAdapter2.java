/*
 * Binds a list row with a name, a date, male and female values, and a date caption that reads
 * output_date when the item is selected and input_date otherwise.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ReportListEmpty2;

import java.util.List;

public class ReportListAdapter2 extends BaseQuickAdapter<ReportListEmpty2,BaseViewHolder>{
    private Activity activity;

    public ReportListAdapter2(int layoutResId, List<ReportListEmpty2> data, Activity context) {
        super(layoutResId, data);
        this.activity=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReportListEmpty2 item) {
          helper.setText(R.id.list_report_tungname,item.getName());
          helper.setText(R.id.list_report_data,item.getTime());
          helper.setText(R.id.list_report_male,item.getMale());
          helper.setText(R.id.list_report_female,item.getFamale());
          // The selected flag only changes the caption. The date text always comes from getTime,
          // and the caption ends in a full-width colon.
          if(item.isSelect()){
              helper.setText(R.id.list_report_dataname,activity.getResources().getString(R.string.output_date)+"：");
          }else{
              helper.setText(R.id.list_report_dataname,activity.getResources().getString(R.string.input_date)+"：");
          }
    }

}
