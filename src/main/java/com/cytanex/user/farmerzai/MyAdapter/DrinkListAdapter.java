/*
 * Binds controller list rows. Each row shows counts, device, farmer and tung names, a location
 * line, a status-coloured number badge, and a selection icon whose taps go to the library's
 * child-click listener.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ControllerListEmpty;

import java.util.List;

public class DrinkListAdapter extends BaseQuickAdapter<ControllerListEmpty, BaseViewHolder> {
    private Activity activity;
    public DrinkListAdapter(int layoutResId, List<ControllerListEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ControllerListEmpty item) {
        helper.setText(R.id.controllerlist_times,item.getTimes());
        helper.setText(R.id.controllerlist_name,item.getDevicename());
        helper.setText(R.id.item_drink_address1,item.getFarmername());
        helper.setText(R.id.item_drink_address2,item.getTungname());
        helper.setText(R.id.controllerlist_zero,item.getControllerlist_zero());
         String row=activity.getResources().getString(R.string.farmer_details_row);
          String layer=activity.getResources().getString(R.string.farmer_details_layer);
        // The location reads column, row label, row, layer label: colIndex "2" and rowIndex "5"
        // give "2" + row string + "5" + layer string.
        helper.setText(R.id.item_drink_address3,item.getColIndex()+row+item.getRowIndex()+layer);
        helper.setText(R.id.controllerlist_number,item.getNumber());
        TextView numberView = (TextView)helper.getView(R.id.controllerlist_number);
        // StatusId "1" picks the radius_number badge; every other status uses radius_number3.
        if(item.getStatusId().equals("1")){
            numberView.setBackground(activity.getResources().getDrawable(R.drawable.radius_number));
        }else{
            numberView.setBackground(activity.getResources().getDrawable(R.drawable.radius_number3));
        }
        // Select "0" shows the choice icon, and other values show offline_yes. The tap listener is
        // registered in both cases, so the icon is tappable in either state.
        if(item.getSelect().equals("0")){
            helper.setImageResource(R.id.item_drink_select,R.mipmap.choice).addOnClickListener(R.id.item_drink_select);
        }else{
            helper.setImageResource(R.id.item_drink_select,R.mipmap.offline_yes).addOnClickListener(R.id.item_drink_select);
        }
    }
}
