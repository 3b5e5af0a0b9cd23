/*
 * Binds a sensor device row with its name, counts, state, device number, code and end time. It
 * picks automatic or manual highlighting from the style field and a badge background for the
 * number from the status id. Clicks on bind, access, automatic, manual and logo are forwarded to
 * the item-child click listener.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ControllerListEmpty;

import java.util.List;

public class SensorAdapter extends BaseQuickAdapter<ControllerListEmpty,BaseViewHolder>{
    private Activity activity;

    public SensorAdapter(int layoutResId, List<ControllerListEmpty> data, Activity context) {
        super(layoutResId, data);
        this.activity=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ControllerListEmpty item) {
         helper.setText(R.id.sensorlist_name,item.getDevicename());
        helper.setText(R.id.sensorlist_times,item.getTimes());
        helper.setText(R.id.sensorlist_number,item.getNumber());
        // The view named address shows the item's state value.
        helper.setText(R.id.sensorlist_address,item.getState());
          helper.setText(R.id.sensorlist_devicenum,item.getDevicenumber());
        helper.setText(R.id.sensorlist_code,item.getDevicecode());
        helper.setText(R.id.sensorlist_time,item.getEndtime());
        // The bind control is hidden but still registers its click forwarding. The other four
        // controls are shown and forward clicks.
        helper.setGone(R.id.sensorlist_bind,false).addOnClickListener(R.id.sensorlist_bind);//设备绑定
        helper.setGone(R.id.sensorlist_access,true).addOnClickListener(R.id.sensorlist_access);
        helper.setGone(R.id.sensorlist_automatic,true).addOnClickListener(R.id.sensorlist_automatic);
        helper.setGone(R.id.sensorlist_manual,true).addOnClickListener(R.id.sensorlist_manual);
        helper.setGone(R.id.sensorlist_logo,true).addOnClickListener(R.id.sensorlist_logo);
        // Style "0" marks automatic as chosen in blue and manual in the neutral colour; any other
        // style reverses them. A null style throws.
        if(item.getStyle().equals("0")){
            helper.setImageResource(R.id.sensorlist_automatic_img,R.mipmap.radiobuttonyes);
            helper.setTextColor(R.id.sensorlist_automatic_text,activity.getResources().getColor(R.color.myblue));
            helper.setImageResource(R.id.sensorlist_manual_img,R.mipmap.radiobuttonno);
            helper.setTextColor(R.id.sensorlist_manual_text,activity.getResources().getColor(R.color.mylinear));
        }else{
            helper.setImageResource(R.id.sensorlist_automatic_img,R.mipmap.radiobuttonno);
            helper.setTextColor(R.id.sensorlist_automatic_text,activity.getResources().getColor(R.color.mylinear));
            helper.setImageResource(R.id.sensorlist_manual_img,R.mipmap.radiobuttonyes);
            helper.setTextColor(R.id.sensorlist_manual_text,activity.getResources().getColor(R.color.myblue));
        }
        // These rows can be recycled, so every branch below sets the badge background; otherwise
        // an earlier row's badge could remain.
        TextView number= (TextView) helper.getView(R.id.sensorlist_number);
        // Status 1 to 4 each pick a background. Any other value clears the background.
        if(item.getStatusId().equals("1")){
            number.setBackground(activity.getResources().getDrawable(R.drawable.radius_number));
        }else if(item.getStatusId().equals("2")){
            number.setBackground(activity.getResources().getDrawable(R.drawable.radius_number2));
        }else if(item.getStatusId().equals("3")) {
            number.setBackground(activity.getResources().getDrawable(R.drawable.radius_number3));
        }else if(item.getStatusId().equals("4")){
            number.setBackground(activity.getResources().getDrawable(R.drawable.radius_number4));
        }else{
            number.setBackground(null);
        }
    }
}
