/*
 * Binds ContentEmpty items into numbered rows showing weight and time, with the row number taken
 * from the adapter position.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ContentEmpty;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ContentEmpty,BaseViewHolder> {

    private Activity activity;

    public ReportAdapter(int layoutResId, List<ContentEmpty> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentEmpty item) {
        // Numbering is one-based: position 0 shows "1" and position 4 shows "5".
        helper.setText(R.id.item_report_number,""+(helper.getAdapterPosition()+1));
        helper.setText(R.id.item_report_weight,item.getWeight());
        helper.setText(R.id.item_report_time,item.getTime());
    }
}
