/*
 * Draws weekly rows with a clickable header that is always visible and an include_weekday section
 * shown or hidden by the item's isShow flag. Holders are kept out of recycling.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.DailyEmpty;

import java.util.List;

public class WeeklyAdapter extends BaseQuickAdapter<DailyEmpty, BaseViewHolder> {
    private Activity activity;

    public WeeklyAdapter(int layoutResId, List<DailyEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyEmpty item) {
        helper.setIsRecyclable(false);
        helper.setGone(R.id.weekly_clickdown, true).addOnClickListener(R.id.weekly_clickdown);

        // The click listener is registered on include_weekday in both branches, so it is wired as
        // soon as the section is shown.
        if (item.isShow()) {
            helper.setGone(R.id.include_weekday, true).addOnClickListener(R.id.include_weekday);
        } else {
            helper.setGone(R.id.include_weekday, false).addOnClickListener(R.id.include_weekday);
        }
    }
}
