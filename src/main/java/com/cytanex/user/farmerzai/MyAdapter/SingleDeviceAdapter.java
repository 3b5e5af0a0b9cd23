/*
 * Binds a list of device titles, setting only each row's title from the item name.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.List;

public class SingleDeviceAdapter extends BaseQuickAdapter<UsuallyEmpty,BaseViewHolder>{
    /**
     * The context argument is accepted but not stored; binding needs only the item name.
     */
    public SingleDeviceAdapter(int layoutResId, List<UsuallyEmpty> data, Activity context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {
        helper.setText(R.id.item_single_device_title,item.getName());
    }
}
