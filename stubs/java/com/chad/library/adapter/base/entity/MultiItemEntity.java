/*
 * Working replacement for BaseRecyclerViewAdapterHelper's entity.MultiItemEntity (2.9.x API), written from the
 * app's calls; not the library maker's code. An item of a BaseMultiItemQuickAdapter: its type picks the row layout.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
