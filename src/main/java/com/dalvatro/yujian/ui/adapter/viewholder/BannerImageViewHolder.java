/*
 * Renders an image banner item for GoodBannerAdapter. Each convert looks up banner_image in the
 * supplied holder's item view and loads the bean's URL into it.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.VideoBannerBean;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.common.recyclerview.BkViewHolder;
import com.dalvatro.yujian.common.recyclerview.RecyclerViewHolder;
import com.dalvatro.yujian.ui.adapter.GoodBannerAdapter;

public class BannerImageViewHolder extends RecyclerViewHolder<GoodBannerAdapter, BkViewHolder, VideoBannerBean> {

    RoundedImageView imageView;

    public BannerImageViewHolder(GoodBannerAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BkViewHolder holder, VideoBannerBean bean, int position) {
        // The field is overwritten on every convert, so it refers to the view of the most recently
        // bound row.
        imageView = holder.itemView.findViewById(R.id.banner_image);

        ImageLoader.load(imageView,bean.getUrl());
    }
}
