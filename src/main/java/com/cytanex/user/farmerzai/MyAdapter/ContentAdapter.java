/*
 * Lists ContentEmpty records as numbered rows with weight, time and a delete control. Taps on the
 * delete control go to the adapter's item-child click listener.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ContentEmpty;

import java.util.List;

public class ContentAdapter extends BaseQuickAdapter<ContentEmpty, BaseViewHolder> {
    private Activity activity;

    public ContentAdapter(int layoutResId, List<ContentEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentEmpty item) {
        // Numbers come from the holder's adapter position plus one, so the first row shows "1" and
        // the tenth shows "10".
        helper.setText(R.id.item_content_number, "" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.item_content_weight, item.getWeight());
        helper.setText(R.id.item_content_time, item.getTime());
        helper.setGone(R.id.item_content_delete, true).addOnClickListener(R.id.item_content_delete);
    }
}
