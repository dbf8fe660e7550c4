/*
 * Binds each ProductBean into a ProductViewHolder row for EasyAdapter. It loads the product image
 * and shows the name and the price with a ¥ prefix.
 */
package com.dalvatro.yujian.ui.adapter;

import android.content.Context;

import com.dalvatro.yujian.common.bean.ProductBean;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.ui.adapter.viewholder.ProductViewHolder;

public class ProductAdapter extends EasyAdapter<ProductBean, ProductViewHolder> {

    public ProductAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(ProductViewHolder holder, ProductBean bean, int position) {
        ImageLoader.load(holder.imageView, bean.getImageUrl());
        holder.tvName.setText(bean.getProductName());
        // The price is concatenated as given, so a price of 12.5 shows as ¥12.5.
        holder.tvPrice.setText("¥" + bean.getPrice());
    }
}
