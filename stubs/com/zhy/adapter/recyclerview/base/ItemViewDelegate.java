/*
 * Stand-in for base-adapter's com.zhy.adapter.recyclerview.base.ItemViewDelegate (no registry
 * serves it): one item type of a MultiItemTypeAdapter.
 */
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
