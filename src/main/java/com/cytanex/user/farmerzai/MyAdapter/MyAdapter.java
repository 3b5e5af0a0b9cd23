/*
 * Binds each item of a plain list to one row by writing its name into list_province_name; no other
 * view or state is touched.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.List;

public class MyAdapter extends BaseQuickAdapter<UsuallyEmpty, BaseViewHolder> {

    public MyAdapter(int layoutResId, List<UsuallyEmpty> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {
        helper.setText(R.id.list_province_name, item.getName());
    }
}
