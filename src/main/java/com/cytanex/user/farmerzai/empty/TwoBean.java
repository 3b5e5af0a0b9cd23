/*
 * Inner row of a two-level list: holds one text and always reports item type 1, which the
 * multi-item adapter uses to pick its view.
 */
package com.cytanex.user.farmerzai.empty;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 两级列表的内层项 (TwoViewAdapter.TYPE_LEVEL_1), held by a OneBean.
 */
public class TwoBean implements MultiItemEntity {
    private String textTwo;

    public String getTextTwo() {
        return textTwo;
    }

    public void setTextTwo(String textTwo) {
        this.textTwo = textTwo;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
