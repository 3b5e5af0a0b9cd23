/*
 * Binds each device item to a row with its name and one of three icons. When select is "0", a show
 * of "0" gives write_noselect and any other show gives plan_wait_egg_select; any other select
 * value gives offline_yes whatever show holds.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MyWebViewFourEmpty;

import java.util.List;

public class MyWebViewFourAdapter extends BaseQuickAdapter<MyWebViewFourEmpty, BaseViewHolder> {
    public MyWebViewFourAdapter(int layoutResId, List<MyWebViewFourEmpty> data, Activity activity) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyWebViewFourEmpty item) {
        helper.setText(R.id.history_text, item.getDeviceName());
        if (item.getSelect().equals("0")) {
            if (item.getShow().equals("0")) {
                helper.setImageResource(R.id.history_img, R.mipmap.write_noselect);
            } else {
                helper.setImageResource(R.id.history_img, R.mipmap.plan_wait_egg_select);
            }
        } else {
            helper.setImageResource(R.id.history_img, R.mipmap.offline_yes);
        }
    }
}
