/*
 * Assigns ProductViewHolder's three public view fields from the ids under source when constructed,
 * failing if any view is missing or of another class, and sets them back to null in unbind.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvatro.yujian.R;

public class ProductViewHolder_ViewBinding implements Unbinder {
    private ProductViewHolder target;

    public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.jade_best_icon, "field 'imageView'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.jade_best_desc, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.jade_best_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying and clearing this.target first makes unbind one-shot: a repeat call finds null
        // and throws IllegalStateException.
        ProductViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.tvName = null;
        target.tvPrice = null;
    }
}
