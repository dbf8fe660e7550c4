/*
 * ButterKnife binding for VideoPlayerActivity. It finds the player, the icon and five text views
 * by id and stores them in the activity's fields. For the four clickable ids it attaches
 * DebouncingOnClickListener instances that forward to onClick. It keeps those four views so unbind
 * can clear their listeners as well as the fields.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.widget.CustomJzvd.JzvdStdAutoCompleteAfterFullscreen;

public class VideoPlayerActivity_ViewBinding implements Unbinder {

   private VideoPlayerActivity target;

   /**
    * The four view fields exist only so unbind can remove the click listeners it set.
    */
   private View viewClShare;

   private View viewBack;

   private View viewClDesc;

   private View viewHomeBtnJadeCustom;

   public VideoPlayerActivity_ViewBinding(VideoPlayerActivity activity) {
      // The window's decor view is used as the root, so lookups search the whole activity content.
      this(activity, activity.getWindow().getDecorView());
   }

   public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
      this.target = target;

      // Reused for each clickable view in turn before it is stored in its own field.
      View view;
      target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JzvdStdAutoCompleteAfterFullscreen.class);
      target.ivIcon = Utils.findRequiredViewAsType(source, R.id.video_player_icon, "field 'ivIcon'", RoundedImageView.class);
      target.tvProductName = Utils.findRequiredViewAsType(source, R.id.video_player_desc, "field 'tvProductName'", TextView.class);
      target.tvPrice = Utils.findRequiredViewAsType(source, R.id.video_player_price, "field 'tvPrice'", TextView.class);
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.video_player_name, "field 'tvTitle'", TextView.class);
      target.tvDes = Utils.findRequiredViewAsType(source, R.id.video_player_bi, "field 'tvDes'", TextView.class);
      target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.video_player_like_num, "field 'tvLikeNum'", TextView.class);
      // The share area is both a field and a click target, so it is fetched as a plain View and
      // then cast to ConstraintLayout.
      view = Utils.findRequiredView(source, R.id.video_player_cl_share, "field 'video_player_cl_share' and method 'onClick'");
      target.video_player_cl_share = Utils.castView(view, R.id.video_player_cl_share, "field 'video_player_cl_share'", ConstraintLayout.class);
      viewClShare = view;
      // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
      // still being handled, so fast double taps reach onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      // Back, the description area and the custom button are only click targets and get no field.
      view = Utils.findRequiredView(source, R.id.video_player_back, "method 'onClick'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.video_player_cl_desc, "method 'onClick'");
      viewClDesc = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.home_btn_jade_custom, "method 'onClick'");
      viewHomeBtnJadeCustom = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      VideoPlayerActivity target = this.target;
      // A second unbind throws, because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.videoPlayer = null;
      target.ivIcon = null;
      target.tvProductName = null;
      target.tvPrice = null;
      target.tvTitle = null;
      target.tvDes = null;
      target.tvLikeNum = null;
      target.video_player_cl_share = null;

      // Clearing the listeners drops the anonymous classes that refer to target, so the views no
      // longer reach the activity.
      viewClShare.setOnClickListener(null);
      viewClShare = null;
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewClDesc.setOnClickListener(null);
      viewClDesc = null;
      viewHomeBtnJadeCustom.setOnClickListener(null);
      viewHomeBtnJadeCustom = null;
   }
}
