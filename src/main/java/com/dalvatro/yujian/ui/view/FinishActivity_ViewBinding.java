/*
 * Binds FinishActivity's toolbar and finish-button fields to views under a root, by default the
 * window's decor view, and clears both on unbind, which throws if it is repeated.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.dalvatro.yujian.R;

public class FinishActivity_ViewBinding implements Unbinder {
  private FinishActivity target;

  @UiThread
  public FinishActivity_ViewBinding(FinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishActivity_ViewBinding(FinishActivity target, View source) {
    this.target = target;

    target.materialToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'materialToolbar'", MaterialToolbar.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishActivity target = this.target;
    // A null target means unbind already ran; the field is cleared before the views, so this check
    // catches every repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialToolbar = null;
    target.btn_finish = null;
  }
}
