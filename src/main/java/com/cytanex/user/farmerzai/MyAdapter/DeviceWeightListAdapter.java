/*
 * Shows ControllerListEmpty records as short BaseQuickAdapter rows holding only the device name,
 * the device code and the end time, with no flags and no click handling.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ControllerListEmpty;

import java.util.List;

public class DeviceWeightListAdapter extends BaseQuickAdapter<ControllerListEmpty, BaseViewHolder> {
    private Activity activity;

    public DeviceWeightListAdapter(int layoutResId, List<ControllerListEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ControllerListEmpty item) {
        // Uses the same record type as ControllerListAdapter but reads only three of its fields,
        // each copied into its own text view.
        helper.setText(R.id.item_devicename, item.getDevicename());
        helper.setText(R.id.item_device_eui, item.getDevicecode());
        helper.setText(R.id.item_device_time, item.getEndtime());
    }
}
