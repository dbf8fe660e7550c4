package com.cyralix.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row (or column) of TabButtons of which one at a time is checked, like a RadioGroup. Tapping a
 * tab checks it, unchecks the others and tells the OnTabChangedListener the tab and its position
 * among the group's TabButtons (other children are not counted).
 */
public class TabGroup extends LinearLayout {

    private OnTabChangedListener onTabChangedListener;

    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = indexOfTab(v);
            if (position >= 0) {
                check(position);
                if (onTabChangedListener != null) {
                    onTabChangedListener.onTabChanged(v, position);
                }
            }
        }
    };

    public TabGroup(Context context) {
        this(context, null);
    }

    public TabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof TabButton) {
            child.setOnClickListener(tabClickListener);
        }
    }

    public void setOnTabChangedListener(OnTabChangedListener onTabChangedListener) {
        this.onTabChangedListener = onTabChangedListener;
    }

    /**
     * Checks the tab at position and unchecks the others, without telling the listener.
     */
    public void check(int position) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TabButton) {
                ((TabButton) child).setChecked(index == position);
                index++;
            }
        }
    }

    private int indexOfTab(View tab) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == tab) {
                return index;
            }
            if (child instanceof TabButton) {
                index++;
            }
        }
        return -1;
    }

    public interface OnTabChangedListener {
        void onTabChanged(View v, int position);
    }
}
