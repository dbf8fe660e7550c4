/*
 * Item holder for a video row with tvLikeNum, ivIcon, tvDesc, tvUsername and ivAvatar, all
 * assigned from the video_find_* ids by VideoViewHolder_ViewBinding.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.recyclerview.BkViewHolder;

public class VideoViewHolder extends BkViewHolder {

    @BindView(R.id.video_find_like_num)
    public TextView tvLikeNum;
    @BindView(R.id.video_find_icon)
    public ImageView ivIcon;
    @BindView(R.id.video_find_desc)
    public TextView tvDesc;
    @BindView(R.id.video_find_prolname)
    public TextView tvUsername;
    @BindView(R.id.video_find_avatar)
    public ImageView ivAvatar;

    public VideoViewHolder(View itemView) {
        super(itemView);
    }
}
