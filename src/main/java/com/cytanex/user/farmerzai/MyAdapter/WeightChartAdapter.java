/*
 * Draws one weight chart per item. The value is labeled in grams, and the item's x labels, columns
 * and minimum go to CombinedChartManager along with the address passed to the constructor.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.CombinedChart;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.drink.CombinedChartManager;
import com.cytanex.user.farmerzai.empty.MainChartEmpty;

import java.util.List;

public class WeightChartAdapter extends BaseQuickAdapter<MainChartEmpty, BaseViewHolder> {


    private Activity activity;
    private int address;

    public WeightChartAdapter(int layoutResId, List<MainChartEmpty> data, Activity activity,int address) {
        super(layoutResId, data);
        this.activity=activity;
        this.address=address;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainChartEmpty item) {
        // The value is shown as given with a "(g)" suffix, so "1520" becomes "1520(g)".
        helper.setText(R.id.list_weight_tung, item.getValue()+"(g)");
        CombinedChart chart=helper.getView(R.id.list_weight_chart);

        // A new manager is built on every bind, so each chart is drawn fresh from this item's
        // data. The label is empty and the color is blue.
        new CombinedChartManager(chart,activity)
                .showWeightChart(item.getXlist(),item.getColumnList(),"",activity.getResources().getColor(R.color.myblue),0,item.getDataMin(),address);
    }
}
