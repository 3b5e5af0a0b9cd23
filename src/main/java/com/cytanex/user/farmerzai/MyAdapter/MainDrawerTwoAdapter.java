/*
 * Binds MainDrawerTwoEmpty rows to four text fields and a clickable view, and hides the divider on
 * the last row only. The constructor keeps its own reference to the list so convert can tell which
 * position is last.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MainDrawerTwoEmpty;

import java.util.List;

public class MainDrawerTwoAdapter extends BaseQuickAdapter<MainDrawerTwoEmpty,BaseViewHolder> {

    private Activity activity;
    /**
     * Holds the same list object passed to super, so the last-row test follows changes made to
     * that list in place.
     */
    private List data;

    public MainDrawerTwoAdapter(int layoutResId, List<MainDrawerTwoEmpty> data,Activity activity) {
        super(layoutResId, data);
        this.activity =activity;
        this.data =data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDrawerTwoEmpty item) {
        String times = activity.getString(R.string.main_drawer_times);
        helper.setText(R.id.drawer_two_name1,item.getType());
        helper.setText(R.id.drawer_two_name2,item.getData());
        helper.setText(R.id.drawer_two_name3,item.getAddress());
        helper.setText(R.id.drawer_two_name4,item.getTimes()+times);
        // setGone with true makes the view visible. addOnClickListener registers it so its clicks
        // reach the adapter's item-child click listener.
        helper.setGone(R.id.drawer_two_name5, true).addOnClickListener(R.id.drawer_two_name5);

        // With 5 items, only position 4 hides drawer_two_view. Both branches set the visibility,
        // so a reused row resets.
        if (data.size() - 1 == helper.getAdapterPosition()){
            helper.setGone(R.id.drawer_two_view, false);
        } else {
            helper.setGone(R.id.drawer_two_view, true);
        }
    }
}
