/*
 * Binds each grid item to a cell showing its mode name and a scale number, with a unit suffix that
 * depends on the farm type given to the constructor.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MyGridViewDialogEmpty;

import java.util.List;

public class MyGridViewDialogAdapter extends BaseQuickAdapter<MyGridViewDialogEmpty, BaseViewHolder> {
    /**
     * Fixed for the adapter's life, so every cell follows the same suffix rule; it must be
     * non-null because convert calls equals on it.
     */
    private String Farmtype;
    private Activity activity;

    public MyGridViewDialogAdapter(int layoutResId, List<MyGridViewDialogEmpty> data, String Farmtype, Activity activity) {
        super(layoutResId, data);
        this.Farmtype = Farmtype;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGridViewDialogEmpty item) {
        helper.setText(R.id.listmygridview_mode, item.getName());
        // Type "18" appends add_farmer_only2, type "0" shows the number bare, and any other type
        // appends add_farmer_only.
        if (Farmtype.equals("18")) {
            helper.setText(R.id.listmygridview_scale, item.getNumber() + activity.getResources().getString(R.string.add_farmer_only2));
        } else if (Farmtype.equals("0")) {
            helper.setText(R.id.listmygridview_scale, item.getNumber());
        } else {
            helper.setText(R.id.listmygridview_scale, item.getNumber() + activity.getResources().getString(R.string.add_farmer_only));
        }
    }
}
