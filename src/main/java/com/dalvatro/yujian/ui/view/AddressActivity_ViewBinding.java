/*
 * Looks the views up from the activity's decor view; every lookup is required and throws if the id
 * is absent or the view has another type. The add button is kept in viewAdd so that unbind can
 * remove its listener. unbind works once: it clears target before nulling the fields, so a second
 * call throws.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.dalvatro.yujian.R;

/**
 * Binds AddressActivity's toolbar and list, and wires the add button to addAddress().
 */
public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View viewAdd;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MaterialToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_address, "method 'addAddress'");
    viewAdd = view;
    // DebouncingOnClickListener lets one click through and ignores further ones until it
    // re-enables itself on the next main-thread pass, so a double tap calls addAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.recyclerView = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
