/*
 * Fills one row per ChartHistoryEmpty with only its value and time. It uses the same view ids as
 * ChartHealthHistoryAdapter but has no unit view.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ChartHistoryEmpty;

import java.util.List;

public class ChartHistoryAdapter extends BaseQuickAdapter<ChartHistoryEmpty, BaseViewHolder> {
    private Activity activity;

    public ChartHistoryAdapter(int layoutResId, List<ChartHistoryEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartHistoryEmpty item) {
        // Both strings are set as given, with no formatting, so the item must already hold
        // display-ready text.
        helper.setText(R.id.item_dialog_chartvalue, item.getValue());
        helper.setText(R.id.item_dialog_charttime, item.getTime());
    }
}
