/*
 * Fills VideoLsViewHolder's six view fields from ids under source at construction and clears them
 * in unbind, holding the target only between those two calls.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatro.yujian.R;

public class VideoLsViewHolder_ViewBinding implements Unbinder {
    private VideoLsViewHolder target;

    /**
     * Lookups run in field order, and the first missing or mistyped view throws, leaving the
     * earlier fields of target already set; for example, if video_find_icon is absent, tvState and
     * tvWatch are assigned before the failure.
     */
    public VideoLsViewHolder_ViewBinding(VideoLsViewHolder target, View source) {
        this.target = target;

        target.tvState = Utils.findRequiredViewAsType(source, R.id.video_state, "field 'tvState'", TextView.class);
        target.tvWatch = Utils.findRequiredViewAsType(source, R.id.video_watch, "field 'tvWatch'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.video_find_icon, "field 'ivIcon'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.video_find_desc, "field 'tvDesc'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.video_find_prolname, "field 'tvUsername'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.video_find_avatar, "field 'ivAvatar'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoLsViewHolder target = this.target;
        // Once the first unbind has nulled target, any further call throws, so each binding is
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvState = null;
        target.tvWatch = null;
        target.ivIcon = null;
        target.tvDesc = null;
        target.tvUsername = null;
        target.ivAvatar = null;
    }
}
