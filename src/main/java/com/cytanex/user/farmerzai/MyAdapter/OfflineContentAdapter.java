/*
 * Binds each ContentEmpty row with a 1-based number, weight and time, plus a delete view that is
 * registered for child clicks. When address is nonzero, that view shows the back image and
 * offlinecontent_delete_word is set to GONE.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ContentEmpty;

import java.util.List;

public class OfflineContentAdapter extends BaseQuickAdapter<ContentEmpty, BaseViewHolder> {

    private Activity activity;
    /**
     * Set once at construction, so every row of one adapter takes the same branch in convert.
     */
    private int address;

    public OfflineContentAdapter(int layoutResId, List<ContentEmpty> data, Activity activity, int address) {
        super(layoutResId, data);
        this.activity = activity;
        this.address = address;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentEmpty item) {
        int position = helper.getAdapterPosition() + 1;
        helper.setText(R.id.item_content_number, position + "");
        helper.setText(R.id.item_content_weight, item.getWeight());
        helper.setText(R.id.item_content_time, item.getTime());
        // The view is made visible, and addOnClickListener sends its taps to the adapter's
        // item-child click listener, where the host handles them.
        helper.setGone(R.id.item_content_delete, true).addOnClickListener(R.id.item_content_delete);
        // Nothing here is reset when address is 0. Because address never changes for an adapter,
        // each holder only ever sees one branch.
        if(address != 0){
            helper.setImageResource(R.id.item_content_delete, R.mipmap.back);
            helper.setGone(R.id.offlinecontent_delete_word, false);
        }
    }
}
