/*
 * Binds one child row of a product record group: its name and a mark showing the unselected image
 * when select is "0" and the selected image otherwise. ProductRecordAdapter changes the flags and
 * rebuilds this adapter, so this class only draws them.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ProductRecordChildEmpty;

import java.util.List;

public class ProductRecordChildAdapter extends BaseQuickAdapter<ProductRecordChildEmpty, BaseViewHolder> {
    private Activity activity;
    public ProductRecordChildAdapter(int layoutResId, @Nullable List<ProductRecordChildEmpty> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductRecordChildEmpty empty) {
        holder.setText(R.id.list_product_record_child_name,empty.getName());
        // Only "0" means unselected; "1" or any other string shows the selected image.
        if(empty.getSelect().equals("0")){
            holder.setImageResource(R.id.list_product_record_child_img,R.mipmap.radiobuttonno);
        }else{
            holder.setImageResource(R.id.list_product_record_child_img,R.mipmap.offline_yes);
        }
    }
}
