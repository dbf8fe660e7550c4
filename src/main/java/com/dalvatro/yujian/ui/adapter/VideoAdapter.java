/*
 * Fills video list rows from VideoBean entries: the cover image, the avatar from fbnameimg with a
 * placeholder fallback, the title, the like count and fbname.
 */
package com.dalvatro.yujian.ui.adapter;

import android.content.Context;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.VideoBean;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.ui.adapter.viewholder.VideoViewHolder;

import java.util.List;

/**
 * 视频列表
 */
public class VideoAdapter extends EasyAdapter<VideoBean, VideoViewHolder> {


    /**
     * The initial list is passed straight to the superclass constructor, unlike the other
     * EasyAdapter subclasses here.
     */
    public VideoAdapter(Context context, int layoutId, List<VideoBean> list) {
        super(context, layoutId,list);
    }

    @Override
    protected void convert(VideoViewHolder holder, VideoBean bean, int position) {
        //商品图
        ImageLoader.load(holder.ivIcon, bean.img);
        //头像
        ImageLoader.load(holder.ivAvatar, bean.fbnameimg,R.drawable.icon_avatar_placeholder);

        holder.tvDesc.setText(bean.title);
        // The count is concatenated with a fixed label, so a dznumber of 5 shows as "5点赞".
        holder.tvLikeNum.setText(bean.dznumber + "点赞");
        holder.tvUsername.setText(bean.fbname);
    }
}
