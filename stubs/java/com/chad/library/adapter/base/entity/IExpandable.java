/*
 * Working replacement for BaseRecyclerViewAdapterHelper's entity.IExpandable (2.9.x API), written from the app's
 * calls; not the library maker's code. An item holding sub items that BaseQuickAdapter.expandAll() puts after it.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** depth of the item, 0 for the outermost */
    int getLevel();
}
