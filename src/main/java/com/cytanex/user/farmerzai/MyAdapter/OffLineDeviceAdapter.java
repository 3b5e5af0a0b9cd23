/*
 * Binds each offline device row with a 1-based index, name, type name and time, then picks an icon
 * from the string returned by getType. The icon is first set to controller1, so any type the chain
 * does not match keeps that default.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.OffLineDeviceEmpty;

import java.util.List;

public class OffLineDeviceAdapter extends BaseQuickAdapter<OffLineDeviceEmpty, BaseViewHolder> {

    private Activity activity;

    public OffLineDeviceAdapter(int layoutResId, List<OffLineDeviceEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OffLineDeviceEmpty item) {
        // getAdapterPosition is 0-based, so adding 1 makes the first row show 1.
        int position = helper.getAdapterPosition() + 1;
        // Setting the default on every bind replaces the icon a recycled holder kept from an
        // earlier row.
        helper.setImageResource(R.id.offline_list_logo, R.mipmap.controller1);
        helper.setText(R.id.offline_list_name, item.getName());
        helper.setText(R.id.offline_list_number, position + "");
        helper.setText(R.id.offline_list_type, item.getTypename());
        helper.setText(R.id.offline_list_time, item.getTime());
        // "1" and "2" both give controller1, the same as the default. Only "3" and "5" change the
        // icon. A null type throws on equals.
        if (item.getType().equals("3")){
            helper.setImageResource(R.id.offline_list_logo, R.mipmap.controller2);
        }else if (item.getType().equals("1")){
            helper.setImageResource(R.id.offline_list_logo, R.mipmap.controller1);
        }else if (item.getType().equals("2")){
            helper.setImageResource(R.id.offline_list_logo, R.mipmap.controller1);
        }else if (item.getType().equals("5")){
            helper.setImageResource(R.id.offline_list_logo, R.mipmap.controller3);
        }
    }
}
