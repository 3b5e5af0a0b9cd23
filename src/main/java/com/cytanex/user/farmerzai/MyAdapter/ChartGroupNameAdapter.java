/*
 * Binds each ChartGroupNameEmpty to a row showing its name and a colour swatch picked from seven
 * palette colours by its color value modulo 7. The holder is marked non-recyclable. The row is
 * then reset to a default of card shown and extra swatches hidden. Device ids "-101" and "-103"
 * replace that default: the card is hidden and a third swatch is shown in a fixed colour.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ChartGroupNameEmpty;

import java.util.List;

public class ChartGroupNameAdapter extends BaseQuickAdapter<ChartGroupNameEmpty, BaseViewHolder> {
    private Activity activity;

    public ChartGroupNameAdapter(int layoutResId, List<ChartGroupNameEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartGroupNameEmpty item) {
        // Keeps RecyclerView from reusing this holder for another item, so the visibility and
        // colours set below never carry over to a different row.
        helper.setIsRecyclable(false);
        helper.setText(R.id.item_chartgroup_text, item.getName());
        // The remainder picks the palette slot; for example, color 9 gives 9 % 7 = 2 and so
        // chartgroup_color3. A negative value gives a negative remainder in Java, so no branch
        // matches and the swatch keeps whatever background it already had.
        if (item.getColor() % 7 == 0) {
            helper.setBackgroundColor(R.id.item_chartgroup_color, activity.getResources().getColor(R.color.chartgroup_color1));
        } else if (item.getColor() % 7 == 1) {
            helper.setBackgroundColor(R.id.item_chartgroup_color, activity.getResources().getColor(R.color.chartgroup_color2));
        } else if (item.getColor() % 7 == 2) {
            helper.setBackgroundColor(R.id.item_chartgroup_color, activity.getResources().getColor(R.color.chartgroup_color3));
        } else if (item.getColor() % 7 == 3) {
            helper.setBackgroundColor(R.id.item_chartgroup_color, activity.getResources().getColor(R.color.chartgroup_color4));
        } else if (item.getColor() % 7 == 4) {
            helper.setBackgroundColor(R.id.item_chartgroup_color, activity.getResources().getColor(R.color.chartgroup_color5));
        } else if (item.getColor() % 7 == 5) {
            helper.setBackgroundColor(R.id.item_chartgroup_color, activity.getResources().getColor(R.color.chartgroup_color6));
        } else if (item.getColor() % 7 == 6) {
            helper.setBackgroundColor(R.id.item_chartgroup_color, activity.getResources().getColor(R.color.chartgroup_color7));
        }
        // This is the default for ordinary devices: the card is shown and both extra swatches are
        // hidden. The two id checks below override it.
        helper.setGone(R.id.item_chartgroup_card, true);
        helper.setGone(R.id.item_chartgroup_color2, false);
        helper.setGone(R.id.item_chartgroup_color3, false);
        // getDeviceId() must not be null here, because equals is called on it directly.
        if (item.getDeviceId().equals("-101")) {
            helper.setGone(R.id.item_chartgroup_card, false);
            helper.setGone(R.id.item_chartgroup_color2, false);
            helper.setGone(R.id.item_chartgroup_color3, true);
            helper.setBackgroundColor(R.id.item_chartgroup_color3, Color.parseColor("#e7efe8"));
        } else if (item.getDeviceId().equals("-103")) {
            helper.setGone(R.id.item_chartgroup_card, false);
            helper.setGone(R.id.item_chartgroup_color2, false);
            helper.setGone(R.id.item_chartgroup_color3, true);
            helper.setBackgroundColor(R.id.item_chartgroup_color3, Color.parseColor("#fef2ee"));
        }
    }
}
