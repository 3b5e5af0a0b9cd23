/*
 * Binds environment device readings by writing value, unit, name and collection time, then styling
 * the row from the warning string. The strings "-1", "1" and "2" each choose a background, white
 * value text and a corner badge with its own text, drawable and colour. "0" gives a gray
 * background, dark text and hides the badge.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.EnvironmentDeviceEmpty2;

import java.util.List;

public class EnvironmentDeviceAdapter2 extends BaseQuickAdapter<EnvironmentDeviceEmpty2, BaseViewHolder> {

    private Activity activity;

    public EnvironmentDeviceAdapter2(int layoutResId, List<EnvironmentDeviceEmpty2> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EnvironmentDeviceEmpty2 item) {
        helper.setText(R.id.item_environment_value, item.getValue());
        helper.setText(R.id.item_environment_unit, item.getUnit());
        helper.setText(R.id.item_environment_name, item.getDeviceName());
        helper.setText(R.id.item_environment_time, item.getCollectTimeString());
        // getWarningTimes must not be null, since equals is called on it. A string other than
        // these four changes no styling, so the row keeps whatever its reused holder showed
        // before.
        if (item.getWarningTimes().equals("-1")) {
            helper.setBackgroundRes(R.id.item_environment_background, R.drawable.radius_feeding_child_green);
            helper.setTextColor(R.id.item_environment_value, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.item_environment_unit, Color.parseColor("#ffffff"));
            // setGone with true makes the badge visible; the "0" branch passes false to hide it.
            helper.setGone(R.id.item_environment_top, true);
            helper.setText(R.id.item_environment_top, R.string.inter_environment_righttop1);
            helper.setBackgroundRes(R.id.item_environment_top, R.drawable.radius_message_top);
            helper.setTextColor(R.id.item_environment_top, Color.parseColor("#13CEA6"));
        } else if (item.getWarningTimes().equals("0")) {
            helper.setBackgroundRes(R.id.item_environment_background, R.drawable.radius_gray_32);
            helper.setTextColor(R.id.item_environment_value, Color.parseColor("#050E1B"));
            helper.setTextColor(R.id.item_environment_unit, Color.parseColor("#050E1B"));
            // Only this branch hides the badge, so its text and colours are set only in the
            // branches that show it.
            helper.setGone(R.id.item_environment_top, false);
        } else if (item.getWarningTimes().equals("1")) {
            helper.setBackgroundRes(R.id.item_environment_background, R.drawable.radius_yellow2);
            helper.setTextColor(R.id.item_environment_value, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.item_environment_unit, Color.parseColor("#ffffff"));
            helper.setGone(R.id.item_environment_top, true);
            helper.setText(R.id.item_environment_top, R.string.inter_environment_righttop2);
            helper.setBackgroundRes(R.id.item_environment_top, R.drawable.radius_message_bottom);
            helper.setTextColor(R.id.item_environment_top, Color.parseColor("#EE8931"));
        } else if (item.getWarningTimes().equals("2")) {
            helper.setBackgroundRes(R.id.item_environment_background, R.drawable.radius_red);
            helper.setTextColor(R.id.item_environment_value, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.item_environment_unit, Color.parseColor("#ffffff"));
            helper.setGone(R.id.item_environment_top, true);
            helper.setText(R.id.item_environment_top, R.string.inter_environment_righttop3);
            helper.setBackgroundRes(R.id.item_environment_top, R.drawable.radius_message_police);
            helper.setTextColor(R.id.item_environment_top, Color.parseColor("#EE3331"));
        }
    }
}
