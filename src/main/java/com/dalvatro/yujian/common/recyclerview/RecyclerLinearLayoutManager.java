/*
 * A LinearLayoutManager that adds nothing of its own: the constructor passes the context,
 * orientation and reverse-layout flag straight to the parent.
 */
package com.dalvatro.yujian.common.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for the app's lists.
 */
public class RecyclerLinearLayoutManager extends LinearLayoutManager {

    public RecyclerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
