/*
 * Product banner that mixes image and video pages: getViewType returns each bean's getType(),
 * which selects the layout and holder class registered in the constructor. getItemKey builds a
 * string key for each item from its type and hashCode.
 */
package com.dalvatro.yujian.ui.adapter;

import android.content.Context;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.VideoBannerBean;
import com.dalvatro.yujian.common.recyclerview.BaseMultiItemQuickAdapter;
import com.dalvatro.yujian.common.recyclerview.BkViewHolder;
import com.dalvatro.yujian.ui.adapter.viewholder.BannerImageViewHolder;
import com.dalvatro.yujian.ui.adapter.viewholder.BannerVideoViewHolder;

import java.util.List;

public class GoodBannerAdapter extends BaseMultiItemQuickAdapter<VideoBannerBean, BkViewHolder> {

    public GoodBannerAdapter(Context context, List<VideoBannerBean> list) {
        super(context, list);
        // 2: image item, 1: video item
        addItemType(2, R.layout.adapter_banner_image_item, BannerImageViewHolder.class);
        // Only types 1 and 2 are given a layout and holder here.
        addItemType(1, R.layout.adapter_banner_video_item, BannerVideoViewHolder.class);
    }


    @Override
    protected int getViewType(VideoBannerBean item) {
        return item.getType();
    }

    @Override
    protected String getItemKey(VideoBannerBean item) {
        // The leading "" makes both numbers join as text rather than add: type 2 with hashCode 345
        // gives "2345".
        return ""+item.getType()+item.hashCode();
    }
}
