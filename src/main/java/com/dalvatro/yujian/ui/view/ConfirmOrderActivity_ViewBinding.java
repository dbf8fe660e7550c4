/*
 * Binds ConfirmOrderActivity's annotated fields to views found under a root and routes clicks on
 * the commit button, address arrow and address row to its onClick. The constructor stores the
 * three clickable views so unbind can detach their listeners after nulling the fields. unbind
 * throws if it is called a second time.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.dalvatro.yujian.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View orderCommitView;
  private View orderAddressArrowView;
  private View llAddressView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable lookup before it is saved to its own field.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MaterialToolbar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.order_tv_address, "field 'tvAddress'", TextView.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.order_tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.order_image, "field 'ivIcon'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.order_tv_title, "field 'tvProductName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.order_spec, "field 'tvSpec'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'tvNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_good_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.order_total_fee, "field 'tvTotalFee'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.order_payment, "field 'tvPayment'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.order_et_remark, "field 'tvNote'", EditText.class);
    // The quoted method text appears in the failure message if the id is missing; this view is not
    // stored on target.
    view = Utils.findRequiredView(source, R.id.order_commit, "method 'onClick'");
    orderCommitView = view;
    // Each listener forwards to the same onClick, which switches on the view id, so all three
    // views share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_address_arrow, "method 'onClick'");
    orderAddressArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    llAddressView = view;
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
    ConfirmOrderActivity target = this.target;
    // target is cleared before the views, so a repeat call fails here rather than dereferencing
    // listener views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvAddress = null;
    target.tvNamePhone = null;
    target.ivIcon = null;
    target.tvProductName = null;
    target.tvSpec = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvTotalPrice = null;
    target.tvTotalFee = null;
    target.tvPayment = null;
    target.tvNote = null;

    // Removing the listeners drops the anonymous classes' hold on the captured target, not only
    // this object's references.
    orderCommitView.setOnClickListener(null);
    orderCommitView = null;
    orderAddressArrowView.setOnClickListener(null);
    orderAddressArrowView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
