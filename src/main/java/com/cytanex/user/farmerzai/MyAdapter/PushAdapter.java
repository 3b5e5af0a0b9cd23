/*
 * Binds one push message per row with its title and its context text. It also makes itempush_long
 * visible on every row, since setGone with true shows the view in this library.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PushEmpty;

import java.util.List;

public class PushAdapter extends BaseQuickAdapter<PushEmpty, BaseViewHolder> {
    public PushAdapter(int layoutResId, @Nullable List<PushEmpty> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PushEmpty empty) {
        holder.setText(R.id.itempush_title,empty.getTitle());
        holder.setText(R.id.itempush_content,empty.getContext());
        holder.setGone(R.id.itempush_long,true);
    }
}
