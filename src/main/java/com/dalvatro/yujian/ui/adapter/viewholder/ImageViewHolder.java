/*
 * Holds a row's single image view, annotated for binding from image_item_iv.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.recyclerview.BkViewHolder;

public class ImageViewHolder extends BkViewHolder {

    @BindView(R.id.image_item_iv)
    public ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
    }
}
