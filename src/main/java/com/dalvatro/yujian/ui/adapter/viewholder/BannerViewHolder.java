/*
 * Holds one banner row's rounded image, which BannerViewHolder_ViewBinding assigns from
 * img_banner.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.recyclerview.BkViewHolder;

public class BannerViewHolder extends BkViewHolder {

    @BindView(R.id.img_banner)
    public RoundedImageView imageView;

    public BannerViewHolder(View view) {
        super(view);
    }
}
