/*
 * Connects ForgetPswActivity's annotated fields and its onClick handler to views inside a root
 * view. The constructor looks up each required view by id, casts it into the matching target
 * field, and gives the three clickable views a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses this by nulling the fields and removing the listeners.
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

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  /**
   * These references are kept only so unbind can detach their listeners.
   */
  private View viewPwdVis;

  private View viewSendCode;

  private View viewBtn;

  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MaterialToolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'etPhone'", EditText.class);
    target.etVCode = Utils.findRequiredViewAsType(source, R.id.register_et_vc, "field 'etVCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.register_et_pwd, "field 'etPwd'", EditText.class);
    // The description string names the field and method that need this view and appears in the
    // error raised when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.register_send_vc, "field 'tvSendVCode' and method 'onClick'");
    target.tvSendVCode = Utils.castView(view, R.id.register_send_vc, "field 'tvSendVCode'", TextView.class);
    viewSendCode = view;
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
    // The submit button has no field in the activity, only the click method, so it is cast to
    // nothing.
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
    ForgetPswActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.etPhone = null;
    target.etVCode = null;
    target.etPwd = null;
    // Nulling this field is what the countdown timer in the activity checks before updating its
    // label.
    target.tvSendVCode = null;
    target.ivPwdVis = null;

    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewPwdVis.setOnClickListener(null);
    viewPwdVis = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
