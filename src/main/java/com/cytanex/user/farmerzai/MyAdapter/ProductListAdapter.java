/*
 * Binds a ProductListEmpty in one of two layouts fixed at construction. With select 1 it fills the
 * two itemuserfarmer text views from text1 and text2; with any other value it fills the five
 * itemdevice views from text3 through text7. The layout passed in has to hold the view ids of the
 * branch that select picks.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ProductListEmpty;

import java.util.List;

public class ProductListAdapter extends BaseQuickAdapter<ProductListEmpty, BaseViewHolder> {
    private Activity activity;
    /**
     * Fixed for the life of the adapter, so every row takes the same branch.
     */
    private int select;
    public ProductListAdapter(int layoutResId, @Nullable List<ProductListEmpty> data,Activity activity,int select) {
        super(layoutResId, data);
        this.activity=activity;
        this.select=select;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductListEmpty empty) {
        if(select==1) {
            holder.setText(R.id.itemuserfarmer_text1,empty.getText1());
            holder.setText(R.id.itemuserfarmer_text2,empty.getText2());
        }else{
            holder.setText(R.id.itemdevice_text1,empty.getText3());
            holder.setText(R.id.itemdevice_text2,empty.getText4());
            holder.setText(R.id.itemdevice_text3,empty.getText5());
            holder.setText(R.id.itemdevice_text4,empty.getText6());
            holder.setText(R.id.itemdevice_text5,empty.getText7());
        }
    }
}
