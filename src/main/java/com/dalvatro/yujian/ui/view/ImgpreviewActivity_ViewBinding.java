/*
 * Binds the activity's pager and its two counter TextViews by id, failing at once if any is
 * missing or of another type. unbind nulls them again and may run only once.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatro.yujian.R;

public class ImgpreviewActivity_ViewBinding implements Unbinder {
  private ImgpreviewActivity target;

  @UiThread
  public ImgpreviewActivity_ViewBinding(ImgpreviewActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgpreviewActivity_ViewBinding(ImgpreviewActivity target, View source) {
    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager2'", ViewPager2.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgpreviewActivity target = this.target;
    // target is cleared first, so a second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.tv_current = null;
    target.tv_total = null;
  }
}
