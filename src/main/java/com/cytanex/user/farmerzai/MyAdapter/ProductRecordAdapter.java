/*
 * Shows product records grouped by time, each group with a nested list drawn by
 * ProductRecordChildAdapter. Tapping a child flips its select flag between "0" and "1" and clears
 * the flags of the children in every other group. It then refreshes the outer list and reports the
 * group position and its three flags through the Huidiao callback set with setOnmyinput.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ProductRecordChildEmpty;
import com.cytanex.user.farmerzai.empty.ProductRecordEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.ArrayList;

public class ProductRecordAdapter extends BaseQuickAdapter<ProductRecordEmpty, BaseViewHolder> {
    private Activity activity;
    /**
     * The same list handed to the base class; the click handler walks it to clear the other
     * groups.
     */
    private ArrayList data;
    public ProductRecordAdapter(int layoutResId, @Nullable ArrayList<ProductRecordEmpty>data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductRecordEmpty item) {
        MyLog.i("wang","item:"+item.getTime());
        holder.setText(R.id.list_product_record_time,item.getTime());
        RecyclerView mRecyclerView=holder.getView(R.id.list_product_record_recycle);
        // A new child adapter is made per bind over the group's own details list, so flag changes
        // made in the handler below are the ones it draws.
        ProductRecordChildAdapter mAdapter = new ProductRecordChildAdapter(R.layout.list_product_record_child,item.getDetails(),activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Position at bind time, used to skip the tapped group when clearing the others.
        int positionone=holder.getAdapterPosition();
        MyLog.i("wang","positionone:"+positionone);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For example, with three groups, a tap in group 1 clears groups 0 and 2. Group
                // 1's other children keep their flags, so several children in one group can be
                // selected at once.
                for(int k=0;k<data.size();k++){
                    if(positionone!=k){
                        ProductRecordEmpty otherGroup= (ProductRecordEmpty) data.get(k);
                        for (int j=0;j<otherGroup.getDetails().size();j++){
                            ((ProductRecordChildEmpty)otherGroup.getDetails().get(j)).setSelect("0");
                        }
                    }
                }
                ProductRecordChildEmpty clickedChild=(ProductRecordChildEmpty)item.getDetails().get(position);
                // Any value other than "0" counts as selected and is set to "0".
                if(clickedChild.getSelect().equals("0")){
                    clickedChild.setSelect("1");
                }else{
                    clickedChild.setSelect("0");
                }
                // Refreshes the outer adapter, which rebinds every group with new child adapters
                // that draw the changed flags.
                notifyDataSetChanged();
                myinput.onInput(positionone,item.getIsBroodTime(),item.getIsIncubationPeriod(),item.getIsLayEggs());
            }
        });
    }

    private Huidiao myinput;

    public void setOnmyinput(Huidiao input) {this.myinput = input;}

    //定义接口

    public interface Huidiao {
        /**
         * index is the outer group position; the three strings are that group's own flags, passed
         * on unchanged.
         */
        void onInput(int index,String isBroodTime,String isIncubationPeriod,String isLayEggs);
    }
}
