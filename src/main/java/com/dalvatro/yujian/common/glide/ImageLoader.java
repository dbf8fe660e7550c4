/*
 * Wraps Glide to load a URL into an ImageView with center-cropping and no transition. The
 * overloads differ in placeholder, target size, circular crop and whether the image is decoded as
 * a Bitmap. The private option builders below supply the shared settings, and each request is
 * started from the view's own context.
 */
package com.dalvatro.yujian.common.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dalvatro.yujian.utils.DensityUtil;

public class ImageLoader {


    /**
     * @param size 图片尺寸(dp)
     */
    public static void loadCircle(ImageView view, int placeholder, String url, int size) {
        // Glide's override takes pixels, so the dp size is converted before it is used.
        int sizePx = DensityUtil.dip2px(view.getContext(), size);
        // The placeholder doubles as the error image, and the decode is fixed to a square of
        // sizePx on each side before the circle is cut from it.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .override(sizePx, sizePx)//设置图片加载尺寸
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

    /**
     * Unlike loadCircle, size goes to override as given, so here it is read as pixels, not dp.
     */
    public static void load(ImageView view, String url, int placeholder, int size) {

        Glide.with(view.getContext())
                .asBitmap()
                .load(url)
                .apply(getRequestOptions(placeholder, size))
                .into(view);
    }

    public static void load(ImageView view, String url, int placeholder) {
        Glide.with(view.getContext())
                .asBitmap()
                .load(url)
                .apply(getRequestOptions(placeholder))
                .into(view);
    }

    /**
     * Loads without asBitmap, so Glide decodes to its default Drawable type instead of a Bitmap.
     */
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

    /**
     * The same size serves as both width and height, so the result is cropped to a square.
     */
    private static RequestOptions getRequestOptions(int placeholder, int size) {
        return new RequestOptions().centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .override(size, size)
                .dontAnimate();
    }
}
