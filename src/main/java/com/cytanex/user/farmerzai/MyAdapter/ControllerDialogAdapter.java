/*
 * Shows a device's nickname and a location line chosen by its farming method. Method "0" joins the
 * column and row names with a dash, and method "1" shows the cage name.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ControllerDialogEmpty;

import java.util.List;

public class ControllerDialogAdapter extends BaseQuickAdapter<ControllerDialogEmpty, BaseViewHolder> {
    public ControllerDialogAdapter(int layoutResId, List<ControllerDialogEmpty> data, Activity activity) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControllerDialogEmpty item) {
        helper.setText(R.id.dialog_recycle_name1, item.getDeviceNickName());
        // Any other method sets no location text, so a reused holder keeps the line from its
        // previous item. getFarmingMethod() must not be null, because equals is called on it.
        if (item.getFarmingMethod().equals("0")) {
            helper.setText(R.id.dialog_recycle_name2, item.getColName() + "-" + item.getRowName());
        } else if (item.getFarmingMethod().equals("1")) {
            helper.setText(R.id.dialog_recycle_name2, item.getCageName());
        }
    }
}
