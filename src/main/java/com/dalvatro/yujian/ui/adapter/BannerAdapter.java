/*
 * Shows banner images: each HomeImageBean row hands its getImg() value and the ic_img_default
 * drawable to ImageLoader for the holder's ImageView, and binding sets nothing else.
 */
package com.dalvatro.yujian.ui.adapter;

import android.content.Context;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.HomeImageBean;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.ui.adapter.viewholder.BannerViewHolder;

public class BannerAdapter extends EasyAdapter<HomeImageBean, BannerViewHolder> {
    public BannerAdapter(Context context, int layId) {
        super(context, layId);
    }

    @Override
    protected void convert(BannerViewHolder holder, HomeImageBean item, int position) {
        ImageLoader.load(holder.imageView,item.getImg(),R.drawable.ic_img_default);
    }
}
