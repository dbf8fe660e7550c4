/*
 * Declares one method mapping an adapter position to a view type.
 */
package com.dalvatro.yujian.common.recyclerview;

public interface IRecyclerView {
    int getItemViewType(int position);
}
