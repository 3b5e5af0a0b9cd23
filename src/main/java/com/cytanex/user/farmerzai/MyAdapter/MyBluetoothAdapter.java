/*
 * Binds each Bluetooth device item to a row that shows a display name joined to the item's second
 * name with "--", plus an icon and a status text chosen by the item's state flag.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.BluetoothEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class MyBluetoothAdapter extends BaseQuickAdapter<BluetoothEmpty, BaseViewHolder> {
    private Activity activity;

    public MyBluetoothAdapter(int layoutResId, List<BluetoothEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothEmpty item) {
        String name = activity.getResources().getString(R.string.bluetooth_name);
        // Two specific names are replaced by the localized bluetooth_name string; any other name
        // is shown as it arrives, so a name X with name2 Y shows "X--Y".
        if (item.getName().equals("CC41-A")) {
            helper.setText(R.id.bluetooth_text1, name + "" + "--" + item.getName2());
        } else if (item.getName().equals("Furi_098B47")) {
            helper.setText(R.id.bluetooth_text1, name + "" + "--" + item.getName2());
        } else {
            helper.setText(R.id.bluetooth_text1, item.getName() + "--" + item.getName2());
        }
        MyLog.i("wang", "name2:" + item.getName() + "-" + item.getName2());

        // State "0" pairs the gray icon with the bluetooth_connected text, and every other state
        // pairs the blue icon with bluetooth_already.
        if (item.getState().equals("0")) {
            helper.setImageResource(R.id.bluetooth_img, R.mipmap.bluetooth_gray);
            helper.setText(R.id.bluetooth_text2, activity.getResources().getString(R.string.bluetooth_connected));
        } else {
            helper.setImageResource(R.id.bluetooth_img, R.mipmap.bluetooth_blue);
            helper.setText(R.id.bluetooth_text2, activity.getResources().getString(R.string.bluetooth_already));
        }
    }
}
