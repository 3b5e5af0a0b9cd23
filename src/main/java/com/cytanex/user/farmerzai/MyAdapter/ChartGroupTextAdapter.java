/*
 * Binds a device reading to a row showing its unit, value, device name and collection time. Values
 * whose unit contains "ppm" may be shown as whole numbers, and the time view is hidden when there
 * is no time text.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.EnvironmentDeviceEmpty2;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.List;

public class ChartGroupTextAdapter extends BaseQuickAdapter<EnvironmentDeviceEmpty2, BaseViewHolder> {
    private Activity activity;

    public ChartGroupTextAdapter(int layoutResId, List<EnvironmentDeviceEmpty2> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EnvironmentDeviceEmpty2 item) {
        helper.setText(R.id.item_grouptext_company, item.getUnit());
        // indexOf returns -1 when "ppm" does not occur anywhere in the unit, so such values are
        // shown exactly as given.
        if (item.getUnit().indexOf("ppm") == -1) {
            helper.setText(R.id.item_grouptext_value, item.getValue());
        } else {
            // The text is parsed only when Utils.isNum returns 2. The int cast then drops the
            // fraction toward zero, so "412.8" is shown as "412".
            if (Utils.isNum(item.getValue()) == 2) {
                // ppm values are shown without decimals
                helper.setText(R.id.item_grouptext_value, ((int) (Float.parseFloat(item.getValue())) + ""));
            } else {
                helper.setText(R.id.item_grouptext_value, item.getValue());
            }
        }
        helper.setText(R.id.item_grouptext_name, item.getDeviceName());
        // An empty string hides the time view. The text is set below in either case.
        if (item.getCollectTimeString().equals("")) {
            helper.setGone(R.id.item_grouptext_time, false);
        } else {
            helper.setGone(R.id.item_grouptext_time, true);
        }
        helper.setText(R.id.item_grouptext_time, item.getCollectTimeString());
    }
}
