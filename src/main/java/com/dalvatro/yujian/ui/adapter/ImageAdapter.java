/*
 * Binds image paths into an EasyAdapter list, loading each into the holder's ImageView after
 * prefixing it with UIKit.getBaseUrl().
 */
package com.dalvatro.yujian.ui.adapter;

import android.content.Context;

import com.dalvatro.yujian.UIKit;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.ui.adapter.viewholder.ImageViewHolder;

public class ImageAdapter extends EasyAdapter<String, ImageViewHolder> {
    public ImageAdapter(Context context, int resId) {
        super(context, resId);
    }

    /**
     * Plain concatenation adds no separator, so the slash between base and path must already be in
     * one of them.
     */
    @Override
    protected void convert(ImageViewHolder holder, String item, int position) {
        // 拼接上baseUrl
        ImageLoader.load(holder.imageView, UIKit.getBaseUrl() + item);
    }
}
