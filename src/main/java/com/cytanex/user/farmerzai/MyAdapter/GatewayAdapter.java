/*
 * Fills one gateway row of a RecyclerView list from a ControllerListEmpty, using BaseQuickAdapter,
 * which calls convert with each visible row's holder and item. convert copies seven text fields,
 * sets which action buttons show and routes their taps to the adapter's item-child click listener,
 * then marks the automatic or manual option and colours the number badge from the item's status.
 * No state is shared between rows besides the activity.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ControllerListEmpty;

import java.util.List;

/**
 * Binds one ControllerListEmpty per row. The activity is kept only to look up colours and drawables.
 */
public class GatewayAdapter extends BaseQuickAdapter<ControllerListEmpty,BaseViewHolder>{

    private Activity activity;

    public GatewayAdapter(int layoutResId, List<ControllerListEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ControllerListEmpty item) {
        helper.setText(R.id.gatewaylist_name,item.getDevicename());
        helper.setText(R.id.gatewaylist_times,item.getTimes());
        helper.setText(R.id.gatewaylist_number,item.getNumber());
        // The view with the address id shows the item's state, not an address field.
        helper.setText(R.id.gatewaylist_address,item.getState());
        helper.setText(R.id.gatewaylist_devicenum,item.getDevicenumber());
        helper.setText(R.id.gatewaylist_code,item.getDevicecode());
        helper.setText(R.id.gatewaylist_time,item.getEndtime());

        // In this helper, setGone with false hides the view and true shows it, so the bind button
        // is hidden while the other four are shown. Each is registered so that a tap reaches the
        // adapter's item-child click listener rather than the row click.
        helper.setGone(R.id.gatewaylist_bind,false).addOnClickListener(R.id.gatewaylist_bind);
        helper.setGone(R.id.gatewaylist_access,true).addOnClickListener(R.id.gatewaylist_access);
        helper.setGone(R.id.gatewaylist_automatic,true).addOnClickListener(R.id.gatewaylist_automatic);
        helper.setGone(R.id.gatewaylist_manual,true).addOnClickListener(R.id.gatewaylist_manual);
        helper.setGone(R.id.gatewaylist_logo,true).addOnClickListener(R.id.gatewaylist_logo);

        // A style of "0" marks the automatic option as chosen, with the filled radio image and
        // blue text. Every other value, including an empty string, marks the manual option
        // instead.
        if(item.getStyle().equals("0")){
            helper.setImageResource(R.id.gatewaylist_automatic_img,R.mipmap.radiobuttonyes);
            helper.setTextColor(R.id.gatewaylist_automatic_text,activity.getResources().getColor(R.color.myblue));
            helper.setImageResource(R.id.gatewaylist_manual_img,R.mipmap.radiobuttonno);
            helper.setTextColor(R.id.gatewaylist_manual_text,activity.getResources().getColor(R.color.mylinear));
        }else{
            helper.setImageResource(R.id.gatewaylist_automatic_img,R.mipmap.radiobuttonno);
            helper.setTextColor(R.id.gatewaylist_automatic_text,activity.getResources().getColor(R.color.mylinear));
            helper.setImageResource(R.id.gatewaylist_manual_img,R.mipmap.radiobuttonyes);
            helper.setTextColor(R.id.gatewaylist_manual_text,activity.getResources().getColor(R.color.myblue));
        }


        // Status ids 1 to 4 pick the badge background. Any other id clears the background.
        TextView numberView=helper.getView(R.id.gatewaylist_number);
        // The id is matched with string equals, so values such as "01" or " 1" fall through to the
        // last branch and clear the background.
        if(item.getStatusId().equals("1")){
            numberView.setBackground(activity.getResources().getDrawable(R.drawable.radius_number));
        }else if(item.getStatusId().equals("2")){
            numberView.setBackground(activity.getResources().getDrawable(R.drawable.radius_number2));
        }else if(item.getStatusId().equals("3")){
            numberView.setBackground(activity.getResources().getDrawable(R.drawable.radius_number3));
        }else if(item.getStatusId().equals("4")){
            numberView.setBackground(activity.getResources().getDrawable(R.drawable.radius_number4));
        }else{
            numberView.setBackground(null);
        }
    }
}
