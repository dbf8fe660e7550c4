package com.dalvatro.yujian.ui.adapter;

import android.content.Context;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.VideoLsBean;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.ui.adapter.viewholder.VideoLsViewHolder;

public class VideoLsAdapter extends EasyAdapter<VideoLsBean, VideoLsViewHolder> {


    public VideoLsAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(VideoLsViewHolder holder, VideoLsBean bean, int position) {
        //商品图
        ImageLoader.load(holder.ivIcon, bean.cover_img);
        //头像
        ImageLoader.load(holder.ivAvatar, bean.share_img,R.drawable.icon_avatar_placeholder);

        holder.tvDesc.setText(bean.name);
        holder.tvUsername.setText(bean.anchor_name);

        // live_status codes are 101 live, 102 upcoming and 103 ended. Each known code sets both
        // the text and the background. Any other code clears both, as the layout starts, so a
        // recycled row doesn't keep the previous item's state.
        switch (bean.live_status){
            case 101:
                //直播中
                holder.tvState.setText("直播中");
                holder.tvState.setBackground(mContext.getDrawable(R.drawable.bg_ls_left_red));
                break;
            case 102:
                //预告
                holder.tvState.setText("预告");
                holder.tvState.setBackground(mContext.getDrawable(R.drawable.bg_ls_left_blue));
                break;
            case 103:
                //已结束
                holder.tvState.setText("已结束");
                holder.tvState.setBackground(mContext.getDrawable(R.drawable.bg_ls_black_left));
                break;
            default:
                holder.tvState.setText("");
                holder.tvState.setBackground(null);
                break;
        }

    }
}
