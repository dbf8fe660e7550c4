/*
 * Connects RegisterActivity's annotated fields to views found under a root view, and routes clicks
 * on the send-code label, the password toggle and the register button to the activity's onClick.
 * The three clickable views are also kept here, so unbind can detach their listeners after
 * clearing the activity's fields. A binding can be unbound only once.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.dalvatro.yujian.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewSendCode;

  private View viewPwdVis;

  private View viewBtn;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no explicit root, the window's decor view is searched, covering the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent or has another
    // type, so a layout without these views stops here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MaterialToolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'etPhone'", EditText.class);
    target.etVCode = Utils.findRequiredViewAsType(source, R.id.register_et_vc, "field 'etVCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.register_et_pwd, "field 'etPwd'", EditText.class);
    target.etInvCode = Utils.findRequiredViewAsType(source, R.id.register_et_inv, "field 'etInvCode'", EditText.class);
    // The same view serves as the bound field and the click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.register_send_vc, "field 'tvSendVCode' and method 'onClick'");
    target.tvSendVCode = Utils.castView(view, R.id.register_send_vc, "field 'tvSendVCode'", TextView.class);
    viewSendCode = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_pwd_vis, "field 'ivPwdVis' and method 'onClick'");
    target.ivPwdVis = Utils.castView(view, R.id.register_pwd_vis, "field 'ivPwdVis'", ImageView.class);
    viewPwdVis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The register button has a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onClick'");
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of failing on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.etPhone = null;
    target.etVCode = null;
    target.etPwd = null;
    target.etInvCode = null;
    target.tvSendVCode = null;
    target.ivPwdVis = null;

    // Removing the listeners stops these views from holding the anonymous classes, which keep the
    // activity as their target.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewPwdVis.setOnClickListener(null);
    viewPwdVis = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
