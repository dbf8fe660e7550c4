/*
 * Binds the banner image into a BannerViewHolder when constructed and nulls it on unbind. The
 * lookup throws if img_banner is missing or is not a RoundedImageView. A second unbind throws
 * IllegalStateException.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvatro.yujian.R;

public class BannerViewHolder_ViewBinding implements Unbinder {
    private BannerViewHolder target;

    @UiThread
    public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imageView'", RoundedImageView.class);
    }

    @SuppressLint("WrongConstant")
    @Override
    @CallSuper
    public void unbind() {
        BannerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }
}
