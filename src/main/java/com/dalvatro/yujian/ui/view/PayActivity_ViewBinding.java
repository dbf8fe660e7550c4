/*
 * Butter Knife binding for PayActivity. The constructor looks up the toolbar, the amount text and
 * the three selection indicators into the activity's fields, and it routes the confirm button and
 * the three method rows to PayActivity.onClick. unbind reverses each of these assignments. The IDs
 * must match the @BindView and @OnClick annotations in PayActivity, and every lookup is required,
 * so a missing view fails at bind time.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.dalvatro.yujian.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Click sources are kept only so unbind can remove their listeners.
   */
  private View viewConfirm;

  private View viewWeixin;

  private View viewAlipay;

  private View viewYe;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Binding against the decor view lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MaterialToolbar.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.pay_tv_sum, "field 'tvPayment'", TextView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.pay_alipay_selected, "field 'ivAlipay'", ImageView.class);
    target.ivWxpay = Utils.findRequiredViewAsType(source, R.id.pay_weixin_selected, "field 'ivWxpay'", ImageView.class);
    target.ivYe = Utils.findRequiredViewAsType(source, R.id.img_ye, "field 'ivYe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_btn_confirm, "method 'onClick'");
    viewConfirm = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_cl_weixin, "method 'onClick'");
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_cl_alipay, "method 'onClick'");
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_cl_ye, "method 'onClick'");
    viewYe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvPayment = null;
    target.ivAlipay = null;
    target.ivWxpay = null;
    target.ivYe = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewYe.setOnClickListener(null);
    viewYe = null;
  }
}
