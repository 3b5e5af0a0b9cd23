/*
 * Turns each AddScaleEmpty into a button labelled with its name. Taps reach the hosting screen
 * through the base adapter's item-child click listener.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.AddScaleEmpty;

import java.util.List;

public class AddScaleAdapter extends BaseQuickAdapter<AddScaleEmpty,BaseViewHolder>{


    public AddScaleAdapter(int layoutResId, List<AddScaleEmpty> data, Activity activity) {
        super(layoutResId, data);

    }
    @Override
    protected void convert(BaseViewHolder helper, AddScaleEmpty items) {
        // Registering the button id for child clicks lets the host's listener receive this row's
        // position when the button is tapped.
        helper.setText(R.id.list_buttons,items.getName()).addOnClickListener(R.id.list_buttons);
    }
}
