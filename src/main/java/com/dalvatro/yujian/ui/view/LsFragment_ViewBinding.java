/*
 * Binds LsFragment's smartRefreshView field to the view with id video_recyclerview under the given
 * root; unbind clears that field and the stored fragment.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.recyclerview.SmartRefreshView;

public class LsFragment_ViewBinding implements Unbinder {
  private LsFragment target;

  @UiThread
  public LsFragment_ViewBinding(LsFragment target, View source) {
    this.target = target;

    target.smartRefreshView = Utils.findRequiredViewAsType(source, R.id.video_recyclerview, "field 'smartRefreshView'", SmartRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LsFragment target = this.target;
    // Clearing target before the field means a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshView = null;
  }
}
