/*
 * Fills a cell with a name, two values, and a start-time label whose wording follows the app's
 * language setting.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.Drink2Empty;
import com.cytanex.user.farmerzai.util.MyTabbar;

import java.util.List;

public class Drink2Adapter extends BaseQuickAdapter<Drink2Empty, BaseViewHolder> {
    private Activity activity;
    public Drink2Adapter(int layoutResId, List<Drink2Empty> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Drink2Empty item) {
        helper.setText(R.id.item_child2_name,item.getName());
        helper.setText(R.id.item_child2_value,item.getValue());
        helper.setText(R.id.item_child2_value2,item.getValue2());
        // Only the exact tag "zh-CN" appends the start resource after the time. Every other
        // language gets a literal prefix, so a time of "08:00" reads "From 08:00".
        if(MyTabbar.getLanguage(activity).equals("zh-CN")) {
            helper.setText(R.id.item_child2_time, item.getTime() + activity.getResources().getString(R.string.ddrinkmessage_start)); }else{
            helper.setText(R.id.item_child2_time, "From " + item.getTime());
        }
    }
}
