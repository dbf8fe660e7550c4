package com.dalvatro.yujian.common.recyclerview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out left to right in their own (wrap_content) size and starts a new line when the
 * next item no longer fits the width, like words in a paragraph; a line is as tall as its tallest
 * item. Meant for short tag lists: every item is laid out and kept attached. Scrolls vertically
 * when the lines are taller than the view, and measures itself from its items under wrap_content.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private int verticalScrollOffset = 0;
    private int totalHeight = 0;

    public FlowLayoutManager() {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0) {
            verticalScrollOffset = 0;
            totalHeight = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        int lineWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        List<View> views = new ArrayList<>(count);
        List<Rect> rects = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // An item wider than the whole line still gets a line of its own.
            if (x > 0 && x + w > lineWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            views.add(child);
            rects.add(new Rect(x, y, x + w, y + h));
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight = y + lineHeight;
        verticalScrollOffset = Math.max(0, Math.min(verticalScrollOffset, getMaxScroll()));
        int left = getPaddingLeft();
        int top = getPaddingTop() - verticalScrollOffset;
        for (int i = 0; i < count; i++) {
            Rect r = rects.get(i);
            layoutDecoratedWithMargins(views.get(i), left + r.left, top + r.top, left + r.right, top + r.bottom);
        }
    }

    private int getMaxScroll() {
        return Math.max(0, totalHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(verticalScrollOffset + dy, getMaxScroll()));
        int travel = target - verticalScrollOffset;
        verticalScrollOffset = target;
        offsetChildrenVertical(-travel);
        return travel;
    }
}
