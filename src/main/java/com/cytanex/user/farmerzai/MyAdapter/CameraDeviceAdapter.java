/*
 * Renders camera rows with these parts: the nickname, a 1-based index badge, online or offline
 * styling, an address and the latest offline time. Status "0" picks gray styling with the
 * controller_state2 text, and every other status picks green with controller_state1. The address
 * joins farm name, room name, an optional section with its label, and a cage position label.
 * Everything is derived from the item on each bind, and the activity is kept only for resource
 * lookups.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.CameraDeviceEmpty;

import java.util.List;

public class CameraDeviceAdapter extends BaseQuickAdapter<CameraDeviceEmpty,BaseViewHolder>{
    private Activity activity;
    public CameraDeviceAdapter(int layoutResId,List<CameraDeviceEmpty> data, Activity activity) {
        super(layoutResId,data);
        this.activity=activity;

    }
    @Override
    protected void convert(BaseViewHolder helper, CameraDeviceEmpty item) {
        helper.setText(R.id.camera_list_title,item.getDeviceNickName());
        TextView textView=(TextView) helper.getView(R.id.camera_list_state_right);
        // getAdapterPosition is zero-based, so the first row shows "1". Adding "" makes the value
        // a String, so setText uses the text overload rather than treating the int as a resource
        // id.
        textView.setText((helper.getAdapterPosition()+1)+"");
        // Status "0" uses the gray stage background, text colour #999999 and the radius_number4
        // badge. Other values use the green background, #33DA33 and radius_number.
        if(item.getStatus().equals("0")){
            helper.setText(R.id.camera_list_stage,activity.getResources().getString(R.string.controller_state2));
            helper.setBackgroundRes(R.id.camera_list_stage,R.drawable.radius_gray_camera_device);
            helper.setTextColor(R.id.camera_list_stage, Color.parseColor("#999999"));
            textView.setBackground(activity.getResources().getDrawable(R.drawable.radius_number4));
        }else{
            helper.setText(R.id.camera_list_stage,activity.getResources().getString(R.string.controller_state1));
            helper.setBackgroundRes(R.id.camera_list_stage,R.drawable.radius_green_camera_device);
            helper.setTextColor(R.id.camera_list_stage, Color.parseColor("#33DA33"));
            textView.setBackground(activity.getResources().getDrawable(R.drawable.radius_number));
        }
        String position="";
        // getCageAround values "1" to "11" each map to one address string. Any other value leaves
        // position empty, so the address ends at the room or section label.
        if(item.getCageAround().equals("1")){
            position=activity.getString(R.string.controllerlist_bind_temperature_address1);
        }else if(item.getCageAround().equals("2")){
            position=activity.getString(R.string.controllerlist_bind_temperature_address2);
        }else if(item.getCageAround().equals("3")){
            position=activity.getString(R.string.controllerlist_bind_temperature_address3);
        }else if(item.getCageAround().equals("4")){
            position=activity.getString(R.string.controllerlist_bind_temperature_address4);
        }else if(item.getCageAround().equals("5")){
            position=activity.getString(R.string.controllerlist_bind_temperature_address5);
        }else if(item.getCageAround().equals("6")){
            position=activity.getString(R.string.controllerlist_bind_temperature_address6);
        }else if(item.getCageAround().equals("7")){
            position=activity.getString(R.string.controllerlist_bind_temperature_address7);
        }else if(item.getCageAround().equals("8")){
            position=activity.getString(R.string.controllerlist_bind_temperature_address8);
        }else if(item.getCageAround().equals("9")){
            position=activity.getString(R.string.controllerlist_bind_temperature_address9);
        }else if(item.getCageAround().equals("10")){
            position=activity.getString(R.string.controllerlist_bind_temperature_address10);
        }else if(item.getCageAround().equals("11")){
            position=activity.getString(R.string.controllerlist_bind_temperature_address11);
        }
        //有分区时地址中加入分区
        if(item.getSection().equals("")){
            helper.setText(R.id.camera_list_adress,item.getFarmName()+item.getFarmRoomName()+position);
        }else{
            helper.setText(R.id.camera_list_adress,item.getFarmName()+item.getFarmRoomName()+item.getSection()+activity.getResources().getString(R.string.controllerlist_bind_temperature)+position);
        }
        // The time is set before the visibility check, so an empty value also clears any text left
        // from an earlier bind.
        helper.setText(R.id.camera_list_state_time,item.getLatestOffLineTime());
        //没有离线时间时隐藏
        if (item.getLatestOffLineTime().equals("")){
            // setGone with false hides the time container, and with true shows it.
            helper.setGone(R.id.camera_list_state_times_lin, false);
        }else{
            helper.setGone(R.id.camera_list_state_times_lin,true);

        }
    }
}
