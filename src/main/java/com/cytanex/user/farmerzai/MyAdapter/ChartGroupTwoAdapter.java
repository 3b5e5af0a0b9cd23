/*
 * Binds a chart group card with its title, type, farm and tung names, three clickable controls, an
 * expandable content area and a FlowLayout of device chips. convert sets the fixed texts and click
 * hooks, then opens or closes the content area from the item's show flag. Last, mydevice rebuilds
 * the chips from the item's device list every time the row is bound.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.MyView.FlowLayout;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ChartDeviceEmpty;
import com.cytanex.user.farmerzai.empty.ChartGroupTwoEmpty;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChartGroupTwoAdapter extends BaseQuickAdapter<ChartGroupTwoEmpty, BaseViewHolder> {
    private Activity activity;

    public ChartGroupTwoAdapter(int layoutResId, List<ChartGroupTwoEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartGroupTwoEmpty item) {
        helper.setText(R.id.chartgroup2_title, item.getGroupName());
        helper.setText(R.id.chartgroup2_type, item.getType());
        helper.setText(R.id.chartgroup2_farmer, item.getFarmName());
        helper.setText(R.id.chartgroup2_tung, item.getTungName());
        // Registering these ids lets the adapter's item-child click listener receive taps on
        // delete, update and the title bar.
        helper.setGone(R.id.chartgroup2_delete, true).addOnClickListener(R.id.chartgroup2_delete);
        helper.setGone(R.id.chartgroup2_update, true).addOnClickListener(R.id.chartgroup2_update);
        helper.setGone(R.id.chartgroup2_title_l, true).addOnClickListener(R.id.chartgroup2_title_l);
        FlowLayout checkBoxLayout = helper.getView(R.id.checkBoxLayout);
        // "0" shows the content area with the collapse label, and "1" hides it with the expand
        // label. Any other value leaves the area and labels as this holder last had them.
        if (item.getShow().equals("0")) {
            helper.setGone(R.id.chartgroup2_context_l, true);
            helper.setImageResource(R.id.chartgroup2_right_img, R.mipmap.police_bottom_img_show);
            helper.setText(R.id.chartgroup2_right_word, R.string.icon_collapse);
        } else if (item.getShow().equals("1")) {
            helper.setGone(R.id.chartgroup2_context_l, false);
            helper.setImageResource(R.id.chartgroup2_right_img, R.mipmap.police_bottom_img_hide);
            helper.setText(R.id.chartgroup2_right_word, R.string.icon_expand);
        }
        mydevice(checkBoxLayout, item.getDeviceList());
    }

    /**
     * The layout is cleared first, because a reused holder still holds the chips of the item it
     * showed before. One centred grey TextView is then added per device, in list order. An empty
     * list leaves the layout empty.
     */
    private void mydevice(FlowLayout checkBoxLayout, ArrayList<ChartDeviceEmpty> myDeviceEmpties) {
        checkBoxLayout.removeAllViews();
        int size = myDeviceEmpties.size();
        for (int i = 0; i < size; i++) {
            ChartDeviceEmpty empty = myDeviceEmpties.get(i);
            TextView chip = new TextView(activity);
            chip.setText(empty.getName());
            // The device's position value is stored as the view tag. It is the only link from a
            // chip back to its list entry.
            chip.setTag(empty.getPosition());
            chip.setBackgroundResource(R.drawable.radius_gray_32);
            // Horizontal padding uses x10 and vertical padding uses x4.
            int horizontalPadding = activity.getResources().getDimensionPixelOffset(R.dimen.x10);
            int verticalPadding = activity.getResources().getDimensionPixelOffset(R.dimen.x4);
            chip.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            chip.setMinimumHeight(0);
            chip.setGravity(Gravity.CENTER);
            chip.setTextColor(Color.parseColor("#666666"));
            // Tablets use the larger x16 dimension as the text size, and other devices use x8.
            if (Utils.isPad(activity)) {
                chip.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x16));
            } else {
                chip.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
            }
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(30, 30);
            chip.setLayoutParams(layoutParams);
            checkBoxLayout.addView(chip);
        }
    }
}
