/*
 * Binds MainActivity's pager, tab group and bottom navigation fields to views found by id under a
 * root view, and unbind sets them back to null. The one-argument constructor uses the window's
 * decor view as that root, so the content view must already be set.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralix.tab.TabGroup;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.widget.NoScrollViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // lacking any of these three views fails at binding time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTabGroup = Utils.findRequiredViewAsType(source, R.id.main_tab_group, "field 'mTabGroup'", TabGroup.class);
    target.pageNavigationView = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'pageNavigationView'", PageNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabGroup = null;
    target.pageNavigationView = null;
  }
}
