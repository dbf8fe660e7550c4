package com.dalvatro.yujian.common.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dalvatro.yujian.utils.DensityUtil;

public class ImageLoader {


    /**
     * @param fallback 图片尺寸(dp)
     */
    public static void loadCircle(ImageView view, int placeholder, String url, int fallback) {
        int s = DensityUtil.dip2px(view.getContext(), fallback);
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .override(s, s)//设置图片加载尺寸
                .dontAnimate()
                .skipMemoryCache(false) // 使用内存缓存
                //设置缓存策略
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // 缓存处理过的图片
                .transform(new CircleCrop());


        Glide.with(view.getContext())
                .asBitmap()
                .load(url)
                .apply(options)
                .into(view);
    }

    public static void load(ImageView view, String url, int placeholder, int fallback) {

        Glide.with(view.getContext())
                .asBitmap()
                .load(url)
                .apply(getRequestOptions(placeholder, fallback))
                .into(view);
    }

    public static void load(ImageView view, String url, int placeholder) {
        Glide.with(view.getContext())
                .asBitmap()
                .load(url)
                .apply(getRequestOptions(placeholder))
                .into(view);
    }

    public static void loadBigImg(ImageView view, String url, int placeholder) {
        Glide.with(view.getContext())
                .load(url)
                .apply(getRequestOptions(placeholder))
                .into(view);
    }

    public static void load(ImageView view, String url) {
        Glide.with(view.getContext())
                .asBitmap()
                .load(url)
                .apply(getRequestOptions())
                .into(view);
    }


    private static RequestOptions getRequestOptions(int placeholder) {
        return new RequestOptions().centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate();
    }


    private static RequestOptions getRequestOptions() {
        return new RequestOptions().centerCrop()
                .dontAnimate();
    }

    private static RequestOptions getRequestOptions(int placeholder, int fallback) {
        return new RequestOptions().centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .override(fallback, fallback)
                .dontAnimate();
    }
}
