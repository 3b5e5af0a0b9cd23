/*
 * Renders each MainNewFragmentOneDataEmpty item as a label whose background and text colors
 * reflect its select flag.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MainNewFragmentOneDataEmpty;

import java.util.List;

public class MainNewFragmentOneDataAdapter extends BaseQuickAdapter<MainNewFragmentOneDataEmpty,BaseViewHolder> {
    private Activity activity;

    public MainNewFragmentOneDataAdapter(int layoutResId, List<MainNewFragmentOneDataEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity =activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainNewFragmentOneDataEmpty item) {
        helper.setText(R.id.item_main_new_data_text,item.getName());
        // Select "0" gives #373E49 text on #F5F5F5. Any other non-null value, not only "1", gives
        // #ffffff on #F57850. Both branches set both colors, so a reused row never keeps the
        // previous item's look.
        if (item.getSelect().equals("0")){
            helper.setBackgroundColor(R.id.item_main_new_data_linear, Color.parseColor("#F5F5F5"));
            helper.setTextColor(R.id.item_main_new_data_text, Color.parseColor("#373E49"));
        }else {
            helper.setBackgroundColor(R.id.item_main_new_data_linear, Color.parseColor("#F57850"));
            helper.setTextColor(R.id.item_main_new_data_text, Color.parseColor("#ffffff"));
        }

    }
}
