/*
 * ButterKnife binding for VideoFragment. It looks up the tab layout, the pager and the toolbar
 * title by id under the given root and stores them in the fragment's fields. unbind sets those
 * fields back to null.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalvatro.yujian.R;

public class VideoFragment_ViewBinding implements Unbinder {

   private VideoFragment target;

   public VideoFragment_ViewBinding(VideoFragment target, View source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type; the
      // quoted text names the field in that error.
      target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.video_tablayout, "field 'mTabLayout'", TabLayout.class);
      target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.video_viewPager2, "field 'mViewPager2'", ViewPager2.class);
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.video_toolbar_title, "field 'tvTitle'", TextView.class);
   }

   @Override
   public void unbind() {
      VideoFragment target = this.target;
      // target is cleared on the first unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mTabLayout = null;
      target.mViewPager2 = null;
      target.tvTitle = null;
   }
}
