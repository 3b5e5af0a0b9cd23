/*
 * Binds each MainListEmpty item to a row of name and time text. Everything else about the row is
 * left to the layout and BaseQuickAdapter.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MainListEmpty;

import java.util.List;

public class MainListAdapter extends BaseQuickAdapter<MainListEmpty,BaseViewHolder> {


    public MainListAdapter(int layoutResId, List<MainListEmpty> data,Activity activity) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainListEmpty item) {
        helper.setText(R.id.item_mainlist_name,item.getName());
        helper.setText(R.id.item_mainlist_time,item.getTime());
    }
}
