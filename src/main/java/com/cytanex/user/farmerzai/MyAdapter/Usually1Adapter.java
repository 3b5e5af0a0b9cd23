/*
 * Binds each item's name into a clickable text cell, whose taps reach the item-child click
 * listener. The state code only changes the cell's background colour.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.Usually1Empty;

import java.util.List;

public class Usually1Adapter extends BaseQuickAdapter<Usually1Empty, BaseViewHolder> {
    private Activity activity;
    public Usually1Adapter(int layoutResId, List<Usually1Empty> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, Usually1Empty item) {
        helper.setText(R.id.item_chicken_text,item.getName())
                .addOnClickListener(R.id.item_chicken_text);
        // The text colour is the same in both branches. State "0" gives a mygray3 background, and
        // every other state, including an unknown code, gives a white one.
        if (item.getState().equals("0")){
            helper.setTextColor (R.id.item_chicken_text,activity.getResources().getColor(R.color.myendline3));
            helper.setBackgroundColor (R.id.item_chicken_text,activity.getResources().getColor(R.color.mygray3));
        }else {
            helper.setTextColor (R.id.item_chicken_text,activity.getResources().getColor(R.color.myendline3));
            helper.setBackgroundColor (R.id.item_chicken_text,activity.getResources().getColor(R.color.mywhite));
        }

    }
}
