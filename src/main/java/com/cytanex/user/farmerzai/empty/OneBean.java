/*
 * Outer item of a two-level list. The expandable base class from the adapter library holds the
 * TwoBean children, and this class adds only one text field plus a fixed item type and level.
 */
package com.cytanex.user.farmerzai.empty;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 两级列表的外层项 (TwoViewAdapter.TYPE_LEVEL_0); its TwoBean children are added with addSubItem.
 */
public class OneBean extends AbstractExpandableItem<TwoBean> implements MultiItemEntity {
    private String textOne;

    public String getTextOne() {
        return textOne;
    }

    public void setTextOne(String textOne) {
        this.textOne = textOne;
    }

    /**
     * Returns 0 for every instance, so every OneBean uses the view the adapter registers for type
     * 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
