/*
 * Fills one list row per CreateModeEmpty with its name and a selected or unselected image, using
 * BaseQuickAdapter.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.CreateModeEmpty;

import java.util.List;

public class CreateModeAdapter extends BaseQuickAdapter<CreateModeEmpty, BaseViewHolder> {
    private Activity activity;

    public CreateModeAdapter(int layoutResId, List<CreateModeEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }
    @Override
   protected void convert(BaseViewHolder helper, CreateModeEmpty item) {
        helper.setText(R.id.item_createmode_name, item.getName());
        // The icon follows only the item's isSelect flag, so a selection change shows once the
        // flag is updated and the row is bound again.
        if (item.isSelect()) {
            helper.setImageResource(R.id.item_createmode_img, R.mipmap.police_farmer_select);
        } else {
            helper.setImageResource(R.id.item_createmode_img, R.mipmap.police_farmer_noselect);
        }
    }
}
