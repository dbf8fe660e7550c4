/*
 * Binds LoginActivity's privacy text, phone and password fields and agreement box by id. It also
 * attaches debounced click listeners to four views, all calling the activity's single onClick,
 * which tells them apart by id. Each lookup fails at once if the view is missing or of another
 * type. The four clickable views are kept in their own fields because no activity field holds
 * them, and unbind needs them to detach the listeners.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatro.yujian.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View payWeixinIconView;

  private View loginBtnView;

  private View loginForgetPwdView;

  private View loginRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.login_tv_privacy, "field 'tvPrivacy'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'etPwd'", EditText.class);
    target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.login_check_privacy, "field 'cbPrivacy'", CheckBox.class);
    View view;
    // Looked up only for its click listener; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.pay_weixin_icon, "method 'onClick'");
    payWeixinIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_pwd, "method 'onClick'");
    loginForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "method 'onClick'");
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of running again.
    this.target = null;

    target.tvPrivacy = null;
    target.etPhone = null;
    target.etPwd = null;
    target.cbPrivacy = null;

    // Each listener holds the activity, so removing them stops taps from reaching it after unbind.
    payWeixinIconView.setOnClickListener(null);
    payWeixinIconView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginForgetPwdView.setOnClickListener(null);
    loginForgetPwdView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
  }
}
