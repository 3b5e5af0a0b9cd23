/*
 * Two-level list adapter: each item's view type picks list_planmode for level 0 or
 * list_planmode_child for level 1. convert casts level-0 items to OneBean and sets no views.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.OneBean;

import java.util.List;

public class TwoViewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public TwoViewAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.list_planmode);
        addItemType(TYPE_LEVEL_1, R.layout.list_planmode_child);
    }

    /**
     * The values returned by MultiItemEntity.getItemType select the layouts registered in the
     * constructor.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // A level-0 item that is not a OneBean throws ClassCastException here.
                OneBean lv0 = (OneBean) item;
        }
    }
}
