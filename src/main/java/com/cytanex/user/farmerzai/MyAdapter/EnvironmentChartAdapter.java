/*
 * Shows chart group legend rows, each with the item's name and a colour swatch picked by its
 * colour index modulo 7, so indexes cycle through the seven chartgroup colour resources.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.DrinkNameEmpty;

import java.util.List;

public class EnvironmentChartAdapter extends BaseQuickAdapter<DrinkNameEmpty, BaseViewHolder> {

    private Activity activity;

    public EnvironmentChartAdapter(int layoutResId, List<DrinkNameEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrinkNameEmpty item) {
        helper.setText(R.id.item_chartgroup_text, item.getName());
        // Example: a colour index of 9 gives 9 % 7 = 2 and uses chartgroup_color3. Java's % keeps
        // the sign, so a negative index such as -1 gives -1, matches no branch and leaves the
        // swatch background as it was.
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
    }
}
