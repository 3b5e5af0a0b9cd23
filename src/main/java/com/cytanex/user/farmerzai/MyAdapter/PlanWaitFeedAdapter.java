/*
 * Binds each batch row of a two-level list. It shows the batch number, sets up an action button
 * from the isInput code and switches between two layouts by breeding method. It then builds a
 * nested vertical RecyclerView whose PlanWaitChildFeedAdapter gets the batch's progress list, the
 * breeding method, the activity and the type given here. The action button is registered as a
 * child click target, so taps on it reach the item-child click listener set on this adapter.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PlanWaitFeedParentEmpty;

import java.util.List;

public class PlanWaitFeedAdapter extends BaseQuickAdapter<PlanWaitFeedParentEmpty, BaseViewHolder> {
    private Activity activity;
    /**
     * Handed unchanged to every child adapter; this class does not read it otherwise.
     */
    private int type;
    public PlanWaitFeedAdapter(int layoutResId, @Nullable List<PlanWaitFeedParentEmpty>data,Activity activity,int type) {
        super(layoutResId, data);
        this.activity=activity;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder holder, PlanWaitFeedParentEmpty empty) {
        holder.setText(R.id.list_wait_parent_batch,empty.getBatchNo());
        // Both labels are loaded on every bind, but only the one matching the isInput code is
        // used.
        String lasttext=activity.getString(R.string.plan_wait_lasttext5);
        String lastuntext=activity.getString(R.string.plan_wait_lastuntext5);
        // With this library, setGone(id, false) makes the view GONE and true makes it VISIBLE. So
        // "0" hides the button, while "1" and "2" show it with their own text, color and
        // background. Any other value changes nothing on the button.
        if(empty.getIsInput().equals("0")){
            holder.setGone(R.id.list_wait_parent_button, false);
        }else if(empty.getIsInput().equals("1")){
            holder.setGone(R.id.list_wait_parent_button, true);
            holder.setTextColor(R.id.list_wait_parent_button, Color.parseColor("#599BFF"));
            holder.setText(R.id.list_wait_parent_button, lasttext).addOnClickListener(R.id.list_wait_parent_button);
            holder.setBackgroundRes(R.id.list_wait_parent_button,R.drawable.radius_blue4);
        }else if(empty.getIsInput().equals("2")){
            holder.setGone(R.id.list_wait_parent_button, true);
            holder.setTextColor(R.id.list_wait_parent_button, Color.parseColor("#F57850"));
            holder.setText(R.id.list_wait_parent_button, lastuntext).addOnClickListener(R.id.list_wait_parent_button);
            holder.setBackgroundRes(R.id.list_wait_parent_button,R.drawable.radius_yellow4);
        }
        // Breeding method "1" hides lin1 and shows lin2; every other value does the reverse.
        if(empty.getBreedingMethods().equals("1")) {
            holder.setGone(R.id.list_wait_feed_lin1, false);
            holder.setGone(R.id.list_wait_feed_lin2, true);
        }else{
            holder.setGone(R.id.list_wait_feed_lin1, true);
            holder.setGone(R.id.list_wait_feed_lin2, false);
        }
        RecyclerView recyclerView = holder.getView(R.id.list_wait_parent_recycle);
        // A fresh child adapter is made on each bind, so the nested list always shows the progress
        // list of the item now bound to this row.
        PlanWaitChildFeedAdapter planWaitChildFeedAdapter = new PlanWaitChildFeedAdapter(R.layout.list_wait_child_feed, empty.getRateOfProgresses(),empty.getBreedingMethods(),activity,type);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(planWaitChildFeedAdapter);
        planWaitChildFeedAdapter.notifyDataSetChanged();
    }
}
