/*
 * Shows bound devices as numbered icons with a name. getNumber from "1" to "5" picks one of five
 * gray/green icon pairs, and getState picks the colour within the pair. Unlike the boiler list,
 * only state "0" is gray here, and every other state is green. Image and text are registered as
 * child click targets, so tap handling lives in the listener the hosting screen sets on the
 * adapter.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.BindDeviceEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class BindDeviceAdapter extends BaseQuickAdapter<BindDeviceEmpty,BaseViewHolder> {
    private Activity activity;
    public BindDeviceAdapter(int layoutResId, List<BindDeviceEmpty> data, Activity activity) {
        super(layoutResId,data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BindDeviceEmpty item) {
        MyLog.i("wang","items:"+item.getState());
        //state为0显示灰色图标，否则显示绿色图标
        if(item.getNumber().equals("1")){
            // Example: number "3" with state "1" shows fangreen3, and with state "0" it shows
            // fangray3.
            if(item.getState().equals("0")){
                helper.setImageResource(R.id.item_binddevice_img,R.mipmap.fangray1).addOnClickListener(R.id.item_binddevice_img);
            }else{
                helper.setImageResource(R.id.item_binddevice_img,R.mipmap.fangreen1).addOnClickListener(R.id.item_binddevice_img);
            }
        }else if(item.getNumber().equals("2")){
            // Each branch registers the image for clicks together with setting it. The image is
            // clickable only when the number is one of the five handled values.
            if(item.getState().equals("0")){
                helper.setImageResource(R.id.item_binddevice_img,R.mipmap.fangray2).addOnClickListener(R.id.item_binddevice_img);
            }else{
                helper.setImageResource(R.id.item_binddevice_img,R.mipmap.fangreen2).addOnClickListener(R.id.item_binddevice_img);
            }
        }else if(item.getNumber().equals("3")){
            if(item.getState().equals("0")){
                helper.setImageResource(R.id.item_binddevice_img,R.mipmap.fangray3).addOnClickListener(R.id.item_binddevice_img);
            }else{
                helper.setImageResource(R.id.item_binddevice_img,R.mipmap.fangreen3).addOnClickListener(R.id.item_binddevice_img);
            }
        }else if(item.getNumber().equals("4")){
            if(item.getState().equals("0")){
                helper.setImageResource(R.id.item_binddevice_img,R.mipmap.fangray4).addOnClickListener(R.id.item_binddevice_img);
            }else{
                helper.setImageResource(R.id.item_binddevice_img,R.mipmap.fangreen4).addOnClickListener(R.id.item_binddevice_img);
            }
        }else if(item.getNumber().equals("5")){
            // Any number outside "1" to "5", for example "6", leaves the image as it was for this
            // bind.
            if(item.getState().equals("0")){
                helper.setImageResource(R.id.item_binddevice_img,R.mipmap.fangray5).addOnClickListener(R.id.item_binddevice_img);
            }else{
                helper.setImageResource(R.id.item_binddevice_img,R.mipmap.fangreen5).addOnClickListener(R.id.item_binddevice_img);
            }
        }
        // The name view is registered on every bind, so tapping the name works even when no icon
        // branch matched.
        helper.setText(R.id.item_binddevice_text,item.getName()).addOnClickListener(R.id.item_binddevice_text);
    }
}
