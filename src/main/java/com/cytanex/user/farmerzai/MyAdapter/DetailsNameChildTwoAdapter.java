/*
 * Shows each CageListEmpty as one cell with its cage name. DetailsNameChildAdapter creates one of
 * these adapters per row for that row's horizontal cage list.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.CageListEmpty;

import java.util.List;

public class DetailsNameChildTwoAdapter extends BaseQuickAdapter<CageListEmpty, BaseViewHolder> {
    private Activity activity;
    private List data;

    public DetailsNameChildTwoAdapter(int layoutResId, List<CageListEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
        this.data = data;
    }
    @Override
    protected void convert(BaseViewHolder helper, CageListEmpty item) {
        // As in the parent row, the holder is marked not recyclable, so a cell is not reused for
        // another position.
        helper.setIsRecyclable(false);
        helper.setText(R.id.item_detailsname2_text, item.getCageName());
    }
}
