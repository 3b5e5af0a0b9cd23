/*
 * Binds each ControllerListEmpty to one row of the drink total list. The device name, the farmer
 * and tung names as two address lines, the zero field and the number are written into their text
 * views.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ControllerListEmpty;

import java.util.List;

public class DrinkTotalListAdapter extends BaseQuickAdapter<ControllerListEmpty,BaseViewHolder> {
    private Activity activity;
    public DrinkTotalListAdapter(int layoutResId, List<ControllerListEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ControllerListEmpty item) {
        helper.setText(R.id.controllerlist_name,item.getDevicename());
        helper.setText(R.id.item_drink_address1,item.getFarmername());
        helper.setText(R.id.item_drink_address2,item.getTungname());
        helper.setText(R.id.controllerlist_zero,item.getControllerlist_zero());
        helper.setText(R.id.controllerlist_number,item.getNumber());
        TextView number=(TextView)helper.getView(R.id.controllerlist_number);
        // The Activity is needed only here, to load the radius_number drawable that is set as the
        // number view's background on every bind.
        number.setBackground(activity.getResources().getDrawable(R.drawable.radius_number));
    }
}
