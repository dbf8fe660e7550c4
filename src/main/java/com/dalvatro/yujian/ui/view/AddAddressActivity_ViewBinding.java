/*
 * Wires AddAddressActivity's bound fields and its click handler to views found under a root view,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * that root. The area row and the confirm button both call the activity's single onClick through
 * debouncing listeners. unbind can run only once; a second call throws.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.dalvatro.yujian.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View viewArea;

  private View viewConfirm;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type. The
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MaterialToolbar.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.new_address_et_area, "field 'tvArea'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.new_address_et_detail, "field 'etDetailAddress'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.new_address_et_name, "field 'etUsername'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.new_address_et_phone, "field 'etPhone'", EditText.class);
    target.swDefault = Utils.findRequiredViewAsType(source, R.id.new_address_default, "field 'swDefault'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.new_address_area, "method 'onClick'");
    viewArea = view;
    // The debouncing listener ignores a repeat click that comes in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // target is nulled right after this check, which makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvArea = null;
    target.etDetailAddress = null;
    target.etUsername = null;
    target.etPhone = null;
    target.swDefault = null;

    // The listeners are removed so the views no longer call into the activity.
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
