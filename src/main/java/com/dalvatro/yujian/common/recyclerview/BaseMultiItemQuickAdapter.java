/*
 * Extends EasyAdapter so that each view type registered through addItemType has its own layout
 * resource and its own RecyclerViewHolder class. getItemViewType asks the subclass for each item's
 * type, and onCreateDefViewHolder inflates that type's layout. convert then hands binding to a
 * RecyclerViewHolder instance that belongs to one item. Those instances are built by reflection on
 * first bind and cached per type under getItemKey. They are dropped when the item is removed
 * through remove. Every type that getViewType can return must be registered first, because the
 * lookup maps are created and filled only in addItemType.
 */
package com.dalvatro.yujian.common.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基类
 */
public abstract class BaseMultiItemQuickAdapter<T, K extends BkViewHolder> extends EasyAdapter<T, K> {
    /**
     * Maps each view type to the layout resource inflated for it.
     */
    private SparseArray<Integer> layouts;
    /**
     * Maps each view type to the helper class instantiated to bind its items.
     */
    private SparseArray<Class<? extends RecyclerViewHolder>> holderClasses;
    /**
     * For each view type, maps an item key to the helper already created for that item, so one
     * item reuses one helper across binds.
     */
    private Map<Integer , Map<String , RecyclerViewHolder>> multiTypeViewHolders;
    public BaseMultiItemQuickAdapter(Context context, List<T> lists) {
        // Passes layout 0 so EasyAdapter leaves its single layout unset; layouts come from
        // addItemType instead.
        super(context, 0, lists);
    }
    /**
     * 传入的是数据类Bean，这里用于根据Bean不同返回不同的int
     */
    protected abstract int getViewType(T t);
    /**
     * 获取数据类的唯一标识
     */
    protected abstract String getItemKey(T t);
    /**
     * 添加类型
     */
    protected void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> holderClass) {
        if (layouts == null) {
            layouts = new SparseArray<>();
        }
        layouts.put(type, layoutResId);
        if (holderClasses == null) {
            holderClasses = new SparseArray<>();
        }
        holderClasses.put(type , holderClass);
        if (multiTypeViewHolders == null) {
            multiTypeViewHolders = new HashMap<>();
        }
        // Registering the same type again replaces its cache with an empty map, so helpers created
        // earlier for that type are forgotten.
        multiTypeViewHolders.put(type , new HashMap<>());
    }
    /**
     * 获取BaseViewHolder的itemType
     */
    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    /**
     * 每个viewType需要对应一个layout
     */
    private int getLayoutId(int viewType) {
        // SparseArray.get returns null for an unregistered type, and unboxing that null to int
        // throws a NullPointerException.
        return layouts.get(viewType);
    }
    /**
     * 如果要改变convert返回，重写此方法即可
     * @param holder 视图持有者
     * @param item 数据实体
     */
    @Override
    protected void convert(K holder, T item , int position) {
        String key = getItemKey(item);
        int viewType = holder.getItemViewType();
        Map<String , RecyclerViewHolder> vhMap = multiTypeViewHolders.get(viewType);
        // The cache is keyed by item key rather than position, so the same item gets the same
        // helper even when its holder is recycled or its position moves.
        RecyclerViewHolder viewHolder = vhMap.get(key);
        if (viewHolder == null) {
            try {
                Class<? extends RecyclerViewHolder> viewHolderClass =  holderClasses.get(viewType);
                // Takes the first declared constructor and passes only this adapter, so that
                // constructor must accept exactly the adapter, as a non-static inner class of the
                // adapter does.
                Constructor<?> constructor = viewHolderClass.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                viewHolder = (RecyclerViewHolder) constructor.newInstance(this);
                multiTypeViewHolders.get(viewType).put(key, viewHolder);
            } catch (Exception e) {
                // Nothing is cached on failure, so the next bind of this item tries to build the
                // helper again.
                e.printStackTrace();
            }
        }
        if (viewHolder == null) return;
        viewHolder.convert(holder , item, position);
    }

    @Override
    protected void onRemove(T item) {
        super.onRemove(item);
        int type = getViewType(item);
        // The type is recomputed from the item, so getViewType must still return the type the item
        // was bound with, or its cached helper is not found.
        multiTypeViewHolders.get(type).remove(getItemKey(item));
    }
}
