/*
 * Binds heating device rows by writing name, warning time, value, unit and collection time. It
 * then styles the row from the status string: "1" uses the blue text, green name background and
 * heating_state_yes image, and any other status uses the gray style and heating_state_no. Every
 * bind also inflates a product layout and passes it with the holder to MyStringView.function2.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.EnvironmentHeatingEmpty;
import com.cytanex.user.farmerzai.util.MyStringView;

import java.util.List;

public class EnvironmentHeatingAdapter extends BaseQuickAdapter<EnvironmentHeatingEmpty, BaseViewHolder> {

    private Activity activity;

    public EnvironmentHeatingAdapter(int layoutResId, List<EnvironmentHeatingEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EnvironmentHeatingEmpty item) {
        // A new layout and a new MyStringView are created on every bind; the layout is inflated
        // with no parent, so this call does not attach it anywhere.
        ViewGroup productLayout = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.list_environment_product, null);
        MyStringView myStringView = new MyStringView(activity);
        myStringView.function2(productLayout, helper);

        helper.setText(R.id.list_environment_name, item.getDataName());
        helper.setText(R.id.list_environment_police, item.getWarningTime());
        helper.setText(R.id.list_environment_value, item.getValue());
        helper.setText(R.id.list_environment_unit, item.getUnit());
        helper.setText(R.id.list_environment_time, item.getCollectTimeString());
        // getStatus must not be null, since equals is called on it; only the exact string "1"
        // selects the active style.
        if (item.getStatus().equals("1")) {
            helper.setTextColor(R.id.list_environment_name, activity.getResources().getColor(R.color.myblue7));
            helper.setBackgroundRes(R.id.list_environment_name, R.drawable.radius_right_green);
            helper.setTextColor(R.id.list_environment_value, activity.getResources().getColor(R.color.myblue7));
            helper.setTextColor(R.id.list_environment_unit, activity.getResources().getColor(R.color.myblue7));
            helper.setBackgroundRes(R.id.list_environment_layout, R.mipmap.heating_state_yes);
        } else {
            helper.setTextColor(R.id.list_environment_name, activity.getResources().getColor(R.color.mylinear));
            helper.setBackgroundRes(R.id.list_environment_name, R.drawable.radius_right_gray);
            helper.setTextColor(R.id.list_environment_value, activity.getResources().getColor(R.color.mylinear));
            helper.setTextColor(R.id.list_environment_unit, activity.getResources().getColor(R.color.mylinear));
            helper.setBackgroundRes(R.id.list_environment_layout, R.mipmap.heating_state_no);
        }
    }
}
