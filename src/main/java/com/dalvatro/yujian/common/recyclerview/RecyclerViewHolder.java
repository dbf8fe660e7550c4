package com.dalvatro.yujian.common.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds one item type of a BaseMultiItemQuickAdapter. The adapter creates one instance per item
 * key through the subclass's constructor taking the adapter, then calls convert on each bind.
 *
 * @param <A>  the adapter
 * @param <VH> the view holder the adapter created for the item's view type
 * @param <T>  the item
 */
public abstract class RecyclerViewHolder<A extends RecyclerView.Adapter, VH extends RecyclerView.ViewHolder, T> {

    protected A mAdapter;

    public RecyclerViewHolder(A adapter) {
        mAdapter = adapter;
    }

    public abstract void convert(VH holder, T bean, int position);
}
