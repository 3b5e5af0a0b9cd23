/*
 * Draws each MainDrawerOneEmpty item as a color swatch beside a one-line summary of its name, time
 * and proportion.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MainDrawerOneEmpty;

import java.util.List;

public class MainDrawerOneAdapter extends BaseQuickAdapter<MainDrawerOneEmpty,BaseViewHolder> {

    private Activity activity;

    public MainDrawerOneAdapter(int layoutResId, List<MainDrawerOneEmpty> data,Activity activity) {
        super(layoutResId, data);
        this.activity =activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDrawerOneEmpty item) {
        // The color string must be a form Color.parseColor accepts, such as "#RRGGBB"; otherwise
        // it throws IllegalArgumentException and the row fails to bind.
        helper.setBackgroundColor(R.id.drawer_one_color, Color.parseColor(item.getColor()));
        String times = activity.getString(R.string.main_drawer_times);
        // For example, name "A", time 3 and proportion 25 give "A：3" + times + "/25%".
        helper.setText(R.id.drawer_one_name,item.getName()+"："+ item.getTime()+times+"/"+item.getProportion()+"%");
    }
}
