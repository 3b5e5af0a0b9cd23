/*
 * Binds each item to one row showing its name, styled by the item's color flag: "0" gives the
 * myblack4 text color and hides item_main_linear, and any other value gives myblue and shows it.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MainTungEmpty;

import java.util.List;

public class MainTungAdapter extends BaseQuickAdapter<MainTungEmpty, BaseViewHolder> {
    private Activity activity;

    public MainTungAdapter(int layoutResId, List<MainTungEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainTungEmpty item) {
        helper.setText(R.id.item_main_text, item.getName());
        if (item.getColor().equals("0")) {
            helper.setTextColor(R.id.item_main_text, activity.getResources().getColor(R.color.myblack4));
            // setGone with false makes the view GONE rather than INVISIBLE, so it takes no space
            // in the row.
            helper.setGone(R.id.item_main_linear, false);
        } else {
            helper.setTextColor(R.id.item_main_text, activity.getResources().getColor(R.color.myblue));
            helper.setGone(R.id.item_main_linear, true);
        }
    }
}
