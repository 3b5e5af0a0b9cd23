/*
 * Binds each UsuallyEmpty to a row showing its name, and logs the name under the "wang" tag on
 * every bind. The constructor's Activity argument is not kept.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class ChartGroupTwoChildAdapter extends BaseQuickAdapter<UsuallyEmpty, BaseViewHolder> {
    public ChartGroupTwoChildAdapter(int layoutResId, List<UsuallyEmpty> data, Activity activity) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {
        // This runs on every bind, so scrolling logs each row again as it comes into view.
        MyLog.i("wang", "我允许了子" + item.getName());
        helper.setText(R.id.item_chart_group_two_child_text, item.getName());
    }
}
