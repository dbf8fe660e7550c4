/*
 * Holds one product row's views: the rounded icon, the name, the current and original price text,
 * the buy button and the enclosing ConstraintLayout. Each is bound from the id in its annotation,
 * and Product2Adapter fills all of them except the layout.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.recyclerview.BkViewHolder;

public class Product2ViewHolder extends BkViewHolder {

    @BindView(R.id.jade_best_icon)
    public RoundedImageView ivIcon;
    @BindView(R.id.jade_best_desc)
    public TextView tvName;
    @BindView(R.id.jade_best_price)
    public TextView tvPrice;
    @BindView(R.id.jade_best_price_old)
    public TextView tvPriceOri;
    @BindView(R.id.jade_best_buy)
    public Button tvBuy;
    @BindView(R.id.cl)
    public ConstraintLayout cl;

    public Product2ViewHolder(View view) {
        super(view);
    }
}
