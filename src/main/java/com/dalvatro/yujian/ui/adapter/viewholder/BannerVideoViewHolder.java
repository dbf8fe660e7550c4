/*
 * Puts a JzvdStdRv video player into a video banner row and starts it. If
 * AutoPlayUtils.positionInList shows the shared JzvdStdRv.CURRENT_JZVD playing at this position,
 * that same player is moved into this row's container. Otherwise the container's own player is
 * reused or created and pointed at the bean's URL. Click callbacks write this position into
 * AutoPlayUtils.positionInList. A UI toggle also reports the container's window position and size
 * through OnVideoClick.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.VideoBannerBean;
import com.dalvatro.yujian.common.recyclerview.BkViewHolder;
import com.dalvatro.yujian.common.recyclerview.RecyclerViewHolder;
import com.dalvatro.yujian.ui.adapter.GoodBannerAdapter;
import com.dalvatro.yujian.widget.CustomJzvd.AutoPlayUtils;
import com.dalvatro.yujian.widget.CustomJzvd.JzvdStdRv;
import com.dalvatro.yujian.widget.CustomJzvd.ViewAttr;

public class BannerVideoViewHolder extends RecyclerViewHolder<GoodBannerAdapter,BkViewHolder ,VideoBannerBean> {

    private FrameLayout container;
    private JzvdStdRv jzvdStdRv;
    private OnVideoClick onVideoClick;

    public BannerVideoViewHolder(GoodBannerAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BkViewHolder viewHolder, VideoBannerBean bean, int position) {
        container = viewHolder.itemView.findViewById(R.id.banner_video_container);
        // Both conditions must hold: a current player exists and the recorded position matches. A
        // row at any other position gets its own player, even while another one plays.
        if (JzvdStdRv.CURRENT_JZVD != null && AutoPlayUtils.positionInList == position) {
            //列表中第几项为全局视频，这时候是进入列表项的时候
            ViewParent vp = JzvdStdRv.CURRENT_JZVD.getParent();
            //先从它的老爸那里移除
            if (vp != null) {
                ((ViewGroup) vp).removeView(JzvdStdRv.CURRENT_JZVD);
            }
            //然后放进来
            container.removeAllViews();
            // A view can have only one parent, so the player is first taken from its old parent.
            // The container is then emptied so the moved player becomes its only child.
            container.addView(JzvdStdRv.CURRENT_JZVD, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The moved player keeps the source it already had, because setUp runs only in the
            // other branch.
            jzvdStdRv = (JzvdStdRv) JzvdStdRv.CURRENT_JZVD;
        } else {
            //列表不再播放视频的逻辑
            //container里没有播放控件就new一个放进去，有就直接复用
            if (container.getChildCount() == 0) {
                jzvdStdRv = new JzvdStdRv(container.getContext());
                container.addView(jzvdStdRv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // The reused child is cast to JzvdStdRv, so the container is expected to hold only
                // the player placed there earlier.
                jzvdStdRv = (JzvdStdRv) container.getChildAt(0);
            }
            // The URL comes from the bean, with an empty title and a fixed third argument.
            jzvdStdRv.setUp(bean.getUrl(), "", 0);
        }
        jzvdStdRv.setId(R.id.jzvdplayer);
        // Every bound player starts marked as in the list, and the toggle callback turns this off.
        jzvdStdRv.setAtList(true);

        // The callbacks are replaced on every bind. After one toggle the handler removes itself,
        // so the player has no ClickUi until the row is bound again.
        jzvdStdRv.setClickUi(new JzvdStdRv.ClickUi() {
            @Override
            public void onClickUiToggle() {
                //记录当前正在播放的是这一项
                AutoPlayUtils.positionInList = position;
                jzvdStdRv.setAtList(false);
                ViewAttr viewAttr = new ViewAttr();
                //记录容器在窗口中的位置和大小
                int[] locations = new int[2];
                // getLocationInWindow fills index 0 with x and index 1 with y. For example, a
                // container 40 px from the window's left and 300 px from its top gives x 40 and y
                // 300. Width and height come from the last measure pass.
                container.getLocationInWindow(locations);
                viewAttr.setX(locations[0]);
                viewAttr.setY(locations[1]);
                viewAttr.setWidth(container.getMeasuredWidth());
                viewAttr.setHeight(container.getMeasuredHeight());
                // With no OnVideoClick set, the position is still recorded but no one is told.
                if (onVideoClick != null) {
                    onVideoClick.videoClick(container, viewAttr, position);
                }
                //回调处理完要复原
                jzvdStdRv.setClickUi(null);
            }

            @Override
            public void onClickStart() {
                //点击开始时记录当前播放的项
                AutoPlayUtils.positionInList = position;
            }
        });
        // startVideo runs on every bind in both branches, including for a player that was just
        // moved in.
        jzvdStdRv.startVideo();
    }

    /**
     * Receives the container, its window position and size captured at the moment of the toggle,
     * and the row's position.
     */
    public interface OnVideoClick {
        void videoClick(ViewGroup container, ViewAttr viewAttr, int position);
    }

}
