/*
 * Fills VideoViewHolder's five view fields from ids under source when constructed and sets them to
 * null in unbind, which may be called only once.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatro.yujian.R;

public class VideoViewHolder_ViewBinding implements Unbinder {
    private VideoViewHolder target;

    public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its view is absent or of another class; fields set before a
        // failing lookup keep their values, since nothing rolls them back.
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.video_find_like_num, "field 'tvLikeNum'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.video_find_icon, "field 'ivIcon'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.video_find_desc, "field 'tvDesc'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.video_find_prolname, "field 'tvUsername'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.video_find_avatar, "field 'ivAvatar'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoViewHolder target = this.target;
        // The null check stops a repeat unbind once this.target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLikeNum = null;
        target.ivIcon = null;
        target.tvDesc = null;
        target.tvUsername = null;
        target.ivAvatar = null;
    }
}
