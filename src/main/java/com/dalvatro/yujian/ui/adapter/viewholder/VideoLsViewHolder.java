/*
 * Item holder for a video list row with six views, bound by VideoLsViewHolder_ViewBinding. It
 * shares the video_find_* icon, description, prolname and avatar ids with VideoViewHolder, but has
 * state and watch texts in place of a like count.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.recyclerview.BkViewHolder;

public class VideoLsViewHolder extends BkViewHolder {

    @BindView(R.id.video_state)
    public TextView tvState;
    @BindView(R.id.video_watch)
    public TextView tvWatch;
    @BindView(R.id.video_find_icon)
    public ImageView ivIcon;
    @BindView(R.id.video_find_desc)
    public TextView tvDesc;
    @BindView(R.id.video_find_prolname)
    public TextView tvUsername;
    @BindView(R.id.video_find_avatar)
    public ImageView ivAvatar;

    public VideoLsViewHolder(View itemView) {
        super(itemView);
    }
}
