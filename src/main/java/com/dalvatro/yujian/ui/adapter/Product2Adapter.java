/*
 * Binds product entries into Product2ViewHolder rows for EasyAdapter. Each row gets the image, a
 * name prefixed by a rounded, colored label span, the current price and the struck-through
 * original price, and a buy button. Tapping buy forwards the bound bean and position to whatever
 * OnItemPurchaseClickListener is set at the moment of the tap.
 */
package com.dalvatro.yujian.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import com.dalvatro.yujian.common.bean.ProductBean;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.ui.adapter.viewholder.Product2ViewHolder;
import com.dalvatro.yujian.utils.DensityUtil;
import com.dalvatro.yujian.widget.RoundRectBackgroundColorSpan;

public class Product2Adapter extends EasyAdapter<ProductBean, Product2ViewHolder> {


    public Product2Adapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(Product2ViewHolder holder, final ProductBean bean, final int position) {
        ImageLoader.load(holder.ivIcon, bean.getImageUrl());
        // The label text comes first so the span below can cover exactly it. With label "AB" and
        // name "Ring", the text is "ABRing" and the span runs from 0 to 2. getLblstr() must be
        // non-null, since its length is taken.
        Spannable spannable =new SpannableString(bean.getLblstr()+bean.getProductName());
        // The colors come from fixed hex strings. The corner radius, side paddings, end margin and
        // text size (2, 5, 5, 5 and 11) pass through DensityUtil before the span receives them.
        spannable.setSpan(new RoundRectBackgroundColorSpan(mContext,Color.parseColor("#FFD2D7"),Color.parseColor("#DC2B3D"),DensityUtil.dip2px(mContext,2.0F)).setPaddingLeft(DensityUtil.dip2px(mContext,5.0F)).setPaddingRight(DensityUtil.dip2px(mContext,5.0F)).setMarginEnd(DensityUtil.dip2px(mContext,5.0F)).setTextSize(DensityUtil.sp2px(mContext, 11.0F)),0,bean.getLblstr().length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvName.setText(spannable);
        holder.tvPrice.setText("¥" + bean.getPrice());
        holder.tvPriceOri.setText("¥"+bean.getOriginalprice());
        // The strike-through marks the original price as superseded by the one above; the
        // paint's other flags (anti-aliasing) stay.
        holder.tvPriceOri.getPaint().setFlags(holder.tvPriceOri.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the button is tapped, not at bind time. So a
                // listener set after rows are bound still takes effect, and with none set the tap
                // does nothing.
                if (onItemPurchaseClickListener != null){
                    onItemPurchaseClickListener.onPurchase(bean,position);
                }
            }
        });
    }

    private OnItemPurchaseClickListener onItemPurchaseClickListener;

    public void setOnItemPurchaseClickListener(OnItemPurchaseClickListener onItemPurchaseClickListener) {
        this.onItemPurchaseClickListener = onItemPurchaseClickListener;
    }

    public interface OnItemPurchaseClickListener {

        void onPurchase(ProductBean bean, int position);
    }
}
