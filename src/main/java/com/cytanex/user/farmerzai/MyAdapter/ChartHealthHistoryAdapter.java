/*
 * Fills one row per ChartHistoryEmpty with its value, its unit in a separate text view beside the
 * value, and its time.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ChartHistoryEmpty;

import java.util.List;

public class ChartHealthHistoryAdapter extends BaseQuickAdapter<ChartHistoryEmpty, BaseViewHolder> {
    private Activity activity;

    public ChartHealthHistoryAdapter(int layoutResId, List<ChartHistoryEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartHistoryEmpty item) {
        // Value and unit stay separate strings here. ChartHistoryAdapter uses the same row ids but
        // leaves out the unit.
        helper.setText(R.id.item_dialog_chartvalue, item.getValue());
        helper.setText(R.id.item_dialog_chartvalue2, item.getUnit());
        helper.setText(R.id.item_dialog_charttime, item.getTime());
    }
}
