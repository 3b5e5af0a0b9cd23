/*
 * Shows getUsually1 as a time label and picks its background from getUsually2: "0" gives a fully
 * transparent ARGB color and any other value gives the gray rounded drawable.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.List;

public class MyWebViewFourTimeAdapter extends BaseQuickAdapter<UsuallyEmpty, BaseViewHolder> {

    private Activity activity;

    public MyWebViewFourTimeAdapter(int layoutResId, List<UsuallyEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {
        helper.setText(R.id.item_webview4_time_name,item.getUsually1());
        // equals is called on getUsually2, so a null value throws here rather than falling to the
        // drawable branch.
        if (item.getUsually2().equals("0")){
            helper.setBackgroundColor(R.id.item_webview4_time_name, Color.parseColor("#00000000"));
        }else {
            helper.setBackgroundRes(R.id.item_webview4_time_name,R.drawable.radius_gray_webview4);
        }
    }
}
