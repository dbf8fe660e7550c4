/*
 * BkViewHolder subclass adding nothing, built from an item view alone.
 */
package com.dalvatro.yujian.common.recyclerview;

import android.view.View;

public class MultiItemViewHolder extends BkViewHolder {

    public MultiItemViewHolder(View view) {
        super(view);
    }
}
