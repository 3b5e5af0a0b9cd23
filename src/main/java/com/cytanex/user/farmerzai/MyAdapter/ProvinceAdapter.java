/*
 * Lists ProvinceEmpty items, showing getCnname in one text view per row; the layout passed in has
 * to contain list_province_name.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ProvinceEmpty;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceEmpty, BaseViewHolder> {
    public ProvinceAdapter(int layoutResId, @Nullable List<ProvinceEmpty> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProvinceEmpty empty) {
        holder.setText(R.id.list_province_name,empty.getCnname());
    }
}
