/*
 * Item decoration that reads each view's layout position and passes it to a position-aware
 * getItemOffsets overload for subclasses to override.
 */
package com.dalvatro.yujian.common.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EasyItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        getItemOffsets(outRect, view, position, parent, state);
    }

    /**
     * Leaves outRect untouched by default, so no spacing is added.
     */
    public void getItemOffsets(Rect outRect, View view, int position, RecyclerView parent, RecyclerView.State state) {
    }
}
