/*
 * Generic RecyclerView adapter that keeps its items in mData and sends binding to the abstract
 * convert. Its add, remove and replace operations send RecyclerView the matching change
 * notifications. Holders come from onCreateDefViewHolder, which subclasses may override. By
 * default it inflates the single layout given to the constructor and builds VH by reflection from
 * the concrete subclass's second generic argument. Every bind also installs a click listener that
 * reports the bound position to onItemClickListener.
 */
package com.dalvatro.yujian.common.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public abstract class EasyAdapter<T , VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected static final String TAG = EasyAdapter.class.getSimpleName();
    /**
     * Stays 0 when the constructor gets 0; adapters with per-type layouts then must override
     * onCreateDefViewHolder.
     */
    private int mLayoutResId;
    protected List<T> mData;
    protected OnItemClickListener onItemClickListener;
    protected LayoutInflater mLayoutInflater;
    protected Context mContext;

    public EasyAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }
    public EasyAdapter(Context context, int layoutResId, List<T> data) {
        // A null list becomes a new empty list, so mData is non-null after construction; a
        // non-null list is stored itself, and the methods below mutate it.
        mData = null == data ? new ArrayList<>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations lets the notifyItemRangeChanged calls made after inserts
        // and removals rebind rows in place.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }
    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
    }
    public void refreshData (List<T> data) {
        // Copies into the existing list instead of replacing it, so the list the adapter was given
        // is modified; data must not be null.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
    public void remove(int index) {
        // The item is read before removal so onRemove can be told which item left.
        T t = mData.get(index);
        mData.remove(index);
        notifyItemRemoved(index);
        // Rebinds the items after the removed one so their click listeners capture their new
        // positions. Example: with 5 items, removing index 1 leaves 4 and rebinds positions 1 to
        // 3.
        notifyItemRangeChanged(index, getItemCount() - index);
        onRemove(t);
    }
    /**
     * Hook run after an item is removed through remove; subclasses use it to drop state kept per
     * item.
     */
    protected void onRemove(T t) {

    }
    /**
     * 设置新列表
     * @param data LIst<T>
     */
    public void setNewData(@Nullable List<T> data) {
        // Unlike refreshData, swaps the list reference, so later changes go to the caller's list.
        mData = null == data ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }
    /**
     * 清除列表
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }
    /**
     * 添加数据
     * @param position 插入位置
     * @param item T
     */
    public void addData(int position, @NonNull T item) {
        // Only existing indices are accepted. With 3 items, position 3 throws, so appending needs
        // addData(item).
        if (position >= 0 && mData != null && position < mData.size()) {
            mData.add(position, item);
            notifyItemInserted(position);
            // Rebinds the shifted items too, so their click listeners capture their new positions.
            notifyItemRangeChanged(position, getItemCount() - position);
        } else {
            throw new ArrayIndexOutOfBoundsException("inserted position most greater than 0 and " +
                    "less than data size");
        }
    }
    public void addData(@NonNull T item) {
        mData.add(item);
        // The new item's index is the new size minus one.
        notifyItemInserted(mData.size() - 1);
}
    public void addData(int position, @NonNull List<T> data) {
        if (position >= 0 && mData != null && position < mData.size()) {
            // Example: with 5 items, inserting 2 at position 1 inserts range 1 to 2, then rebinds
            // 7 minus 1, that is 6, rows from position 1.
            mData.addAll(position, data);
            notifyItemRangeInserted(position, data.size());
            notifyItemRangeChanged(position, getItemCount() - position);
        } else {
            throw new ArrayIndexOutOfBoundsException("inserted position most greater than 0 and " +
                    "less than data size");
        }
    }
    public void addData(@NonNull List<T> data) {
        mData.addAll(data);
        // The inserted range starts at the old size. Example: 4 items plus 3 gives size 7, so 3
        // items are inserted from index 4.
        notifyItemRangeInserted(mData.size() - data.size(), data.size());
    }

    public List<T> getData() {
        return mData;
    }
    public T getItem(int position) {
        return mData.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        if (null == mData) {
            return 0;
        }
        return mData.size();
    }
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, mData.get(position), position);
        // The lambda captures the position at bind time, which is why every insert and removal
        // above also rebinds the rows that shift. The listener field is read at click time, so a
        // listener set later still reaches rows that are already bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClicked(v, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * If you don't need to divide different types, or do not want to unfold this interface, you can omit this function.
     * 如果不需要分出不同类别，或者不想展开此接口，可以省略此函数
     */
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        VH vh = null;
        try {
            // Reads the generic superclass of the concrete adapter and takes its second type
            // argument. That argument must be a concrete class, or the cast to Class fails; for a
            // BaseMultiItemQuickAdapter subclass it is K.
            ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
            if (type != null) {
                Class<?> actualTypeArgument = (Class<?>) type.getActualTypeArguments()[1];
                // The first declared constructor is called with the view alone, so VH's first
                // constructor must take just a View. A reflection failure is printed and null is
                // returned.
                Constructor<?> constructor = actualTypeArgument.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                vh = (VH) constructor.newInstance(view);
            }
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            e.printStackTrace();
        }
        return vh;
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }
    /**
     * get the position of the item in the data
     *
     * @param item Data
     * @return index
     */
    private int getItemPosition(T item) {
        // Returns -1 for a null item or an empty list; otherwise indexOf matches by equals.
        return item != null && mData != null && !mData.isEmpty() ? mData.indexOf(item) : -1;
    }

    /**
     * implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper item view Helper
     * @param item   item model
     */
    protected abstract void convert(VH helper, T item, int position);


    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    @FunctionalInterface
    public interface OnItemLongClickListener {
        void onItemLongClicked(View view, int position);
    }
}
