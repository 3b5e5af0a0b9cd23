/*
 * Binds each UsuallyEmpty's name into the list_province_name view of its row and logs every bind.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class UsuallyAdapter extends BaseQuickAdapter<UsuallyEmpty, BaseViewHolder> {


    public UsuallyAdapter(int layoutResId, List<UsuallyEmpty> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {
        MyLog.i("wang","允许了那次");
        helper.setText(R.id.list_province_name, item.getName());
    }
}
