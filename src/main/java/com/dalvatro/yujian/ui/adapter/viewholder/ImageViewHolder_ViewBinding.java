/*
 * Binds ImageViewHolder's imageView field to the image_item_iv view when constructed, and clears
 * that field again on unbind, which can succeed once only.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatro.yujian.R;

public class ImageViewHolder_ViewBinding implements Unbinder {
    private ImageViewHolder target;

    @UiThread
    public ImageViewHolder_ViewBinding(ImageViewHolder target, View source) {
        this.target = target;

        // Throws if image_item_iv is missing or is not an ImageView.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_item_iv, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind hit the check above and
        // throw; the holder then no longer refers to its view.
        this.target = null;

        target.imageView = null;
    }
}
