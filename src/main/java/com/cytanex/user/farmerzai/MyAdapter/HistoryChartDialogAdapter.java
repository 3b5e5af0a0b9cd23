/*
 * Binds a dialog list row: the item's name goes in history_text and an image marks the selection.
 * getSelect() equal to "0" shows write_noselect, and any other value shows offline_yes;
 * getSelect() must be non-null.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.HistoryChartEmpty;

import java.util.List;

public class HistoryChartDialogAdapter extends BaseQuickAdapter<HistoryChartEmpty, BaseViewHolder> {

    public HistoryChartDialogAdapter(int layoutResId, List<HistoryChartEmpty> data, Activity activity) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryChartEmpty item) {
        helper.setText(R.id.history_text,item.getName());
        if (item.getSelect().equals("0")){
            helper.setImageResource(R.id.history_img,R.mipmap.write_noselect);
        }else {
            helper.setImageResource(R.id.history_img,R.mipmap.offline_yes);
        }
    }




}
