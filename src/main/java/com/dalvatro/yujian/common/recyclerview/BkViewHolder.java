/*
 * RecyclerView holder whose constructor binds its own ButterKnife-annotated fields, and those of
 * its subclasses, to the item view.
 */
package com.dalvatro.yujian.common.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BkViewHolder extends RecyclerView.ViewHolder {
    public View convertView;
    public BkViewHolder(View view) {
        super(view);
        ButterKnife.bind(this , view);
    }
}
