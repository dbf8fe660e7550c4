/*
 * Item holder with three views bound from jade_best_icon, jade_best_desc and jade_best_price by
 * ProductViewHolder_ViewBinding; the same three ids also feed the first three fields of
 * Product2ViewHolder's binding.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.recyclerview.BkViewHolder;

public class ProductViewHolder extends BkViewHolder {

    @BindView(R.id.jade_best_icon)
    public RoundedImageView imageView;
    @BindView(R.id.jade_best_desc)
    public TextView tvName;
    @BindView(R.id.jade_best_price)
    public TextView tvPrice;

    public ProductViewHolder(View itemView) {
        super(itemView);
    }
}
