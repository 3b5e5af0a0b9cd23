/*
 * Shows each CompanyEmpty's name in a single text view, one row per company.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.CompanyEmpty;

import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<CompanyEmpty, BaseViewHolder> {
    public CompanyAdapter(int layoutResId, List<CompanyEmpty> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyEmpty item) {
        // The name is the only field bound, and no child click ids are registered for this row.
        helper.setText(R.id.item_company, item.getName());
    }
}
