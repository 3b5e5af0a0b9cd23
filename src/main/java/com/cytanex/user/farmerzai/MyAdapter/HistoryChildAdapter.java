/*
 * Binds one two-column line of the nested history list that HistoryAdapter builds for categories 7
 * to 9: the item's id goes in the time column and its name in the value column.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.List;

public class HistoryChildAdapter extends BaseQuickAdapter<UsuallyEmpty, BaseViewHolder> {

    private Activity activity;

    public HistoryChildAdapter(int layoutResId, List<UsuallyEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {
        helper.setText(R.id.list_historychild_time, item.getId());
        helper.setText(R.id.list_historychild_value, item.getName());
    }


}
