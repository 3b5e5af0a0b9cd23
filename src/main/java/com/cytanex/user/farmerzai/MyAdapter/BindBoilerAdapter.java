/*
 * Shows bound sensors as an icon and a name. getNumber picks the temperature or pressure icon
 * family, and getState picks its green or gray variant. Both views are registered as child click
 * targets, so taps are handled by whatever listener the host sets on the base adapter.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.BindDeviceEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class BindBoilerAdapter extends BaseQuickAdapter<BindDeviceEmpty,BaseViewHolder> {
    private Activity activity;
    public BindBoilerAdapter(int layoutResId, List<BindDeviceEmpty> data, Activity activity) {
        super(layoutResId,data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BindDeviceEmpty item) {
        // Logs each item's state under the "wang" tag on every bind.
        MyLog.i("wang","items:"+item.getState());
        //1是温度 4是压力
        if(item.getNumber().equals("1")){
            //温度
            if(item.getState().equals("1")){
                helper.setImageResource(R.id.item_binddevice_img,R.mipmap.temperature_green).addOnClickListener(R.id.item_binddevice_img);
            }else{
                helper.setImageResource(R.id.item_binddevice_img,R.mipmap.temperature_gray).addOnClickListener(R.id.item_binddevice_img);
            }
        }else if(item.getNumber().equals("4")){
            //压力
            if(item.getState().equals("1")){
                // Example: number "4" with state "1" shows pressure_green.
                helper.setImageResource(R.id.item_binddevice_img,R.mipmap.pressure_green).addOnClickListener(R.id.item_binddevice_img);
            }else{
                helper.setImageResource(R.id.item_binddevice_img,R.mipmap.pressure_gray).addOnClickListener(R.id.item_binddevice_img);
            }
        }
        // The name is set and made clickable even when the number matched neither branch. In that
        // case the image keeps whatever it had and is not registered for clicks in this call.
        helper.setText(R.id.item_binddevice_text,item.getName()).addOnClickListener(R.id.item_binddevice_text);
    }
}
