/*
 * Binds six views of an item layout to the fields of a Product2ViewHolder when constructed, and
 * releases them in unbind. The constructor looks up each id under source;
 * Utils.findRequiredViewAsType fails at once if a view is missing or is not of the named class,
 * and the quoted field name goes into that error.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvatro.yujian.R;

public class Product2ViewHolder_ViewBinding implements Unbinder {
    private Product2ViewHolder target;

    public Product2ViewHolder_ViewBinding(Product2ViewHolder target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.jade_best_icon, "field 'ivIcon'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.jade_best_desc, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.jade_best_price, "field 'tvPrice'", TextView.class);
        target.tvPriceOri = Utils.findRequiredViewAsType(source, R.id.jade_best_price_old, "field 'tvPriceOri'", TextView.class);
        // tvBuy is cast to Button, so the view under jade_best_buy must be a Button or a subclass
        // of it.
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.jade_best_buy, "field 'tvBuy'", Button.class);
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        Product2ViewHolder target = this.target;
        // this.target is cleared before the fields, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvPriceOri = null;
        target.tvBuy = null;
        target.cl = null;
    }
}
