/*
 * Connects MeFragment's view fields and click handling to an inflated layout, and later undoes
 * that link. The constructor looks up each view by resource id under source. It writes fifteen of
 * those views straight into the fragment's fields. It attaches a debouncing click listener to
 * eighteen views, and each listener forwards the clicked View to the fragment's single onClick.
 * The clickable views are also kept in this object's own fields so unbind can detach their
 * listeners. Call the constructor once after inflation and unbind at most once afterwards, because
 * a second unbind throws.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalvatro.yujian.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, and a later unbind uses that
   * null to detect a repeated call.
   */
  private MeFragment target;

  /**
   * Each View field below is held only so unbind can remove its click listener. tvUsernameView is
   * the one whose view is also stored in a fragment field.
   */
  private View tvUsernameView;

  private View meTbMyCustomerView;

  private View meTbQrCodeView;

  private View meTbRealNameAuthView;

  private View meTbDiscountCouponView;

  private View meTbDeliverAddrView;

  private View meTbSettingView;

  private View meTbHelperCenterView;

  private View meIvSettingView;

  private View meTbContactUsView;

  private View rlDzzView;

  private View rlDfhView;

  private View rlDshView;

  private View rlDpdView;

  private View rlShView;

  private View llJjView;

  private View llYeView;

  private View tvModifyInforView;

  /**
   * Every lookup here is required, so a missing id or a view of the wrong class makes ButterKnife
   * throw instead of leaving a field null. Binding then stops at that point, with the earlier
   * fields already written.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup before being copied into that view's own field.
    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.me_riv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    // The username text is both a field and a click target, so it is found once as a plain View.
    // It is then cast for the fragment field and kept untyped here for removing its listener
    // later.
    view = Utils.findRequiredView(source, R.id.me_tv_username, "field 'tvUsername' and method 'onClick'");
    target.tvUsername = Utils.castView(view, R.id.me_tv_username, "field 'tvUsername'", TextView.class);
    tvUsernameView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while a previous click
    // is still pending on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, not this.target, so the listener keeps
        // calling the fragment until unbind removes the listener itself.
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.me_tv_phone, "field 'tvPhone'", TextView.class);
    target.tvGradeName = Utils.findRequiredViewAsType(source, R.id.me_tv_member, "field 'tvGradeName'", TextView.class);
    target.tvLjMoney = Utils.findRequiredViewAsType(source, R.id.me_tv_cumulative, "field 'tvLjMoney'", TextView.class);
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.me_tv_bonus, "field 'tvBonus'", TextView.class);
    target.tvjifen = Utils.findRequiredViewAsType(source, R.id.me_tv_integral, "field 'tvjifen'", TextView.class);
    target.tvSaleLevel = Utils.findRequiredViewAsType(source, R.id.me_tv_sale_level, "field 'tvSaleLevel'", TextView.class);
    target.tvExpertLevel = Utils.findRequiredViewAsType(source, R.id.me_tv_expert_level, "field 'tvExpertLevel'", TextView.class);
    target.tv_dzz_count = Utils.findRequiredViewAsType(source, R.id.tv_dzz_count, "field 'tv_dzz_count'", TextView.class);
    target.tv_dfh_count = Utils.findRequiredViewAsType(source, R.id.tv_dfh_count, "field 'tv_dfh_count'", TextView.class);
    target.tv_dsh_count = Utils.findRequiredViewAsType(source, R.id.tv_dsh_count, "field 'tv_dsh_count'", TextView.class);
    target.tv_dpj_count = Utils.findRequiredViewAsType(source, R.id.tv_dpj_count, "field 'tv_dpj_count'", TextView.class);
    target.tv_sh_count = Utils.findRequiredViewAsType(source, R.id.tv_sh_count, "field 'tv_sh_count'", TextView.class);
    // The refresh layout is bound as a field only and gets no listener here.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sf, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // From here on each view is bound for clicks only. The fragment receives it solely as the
    // onClick argument and has to tell the views apart from that View.
    view = Utils.findRequiredView(source, R.id.me_tb_my_customer, "method 'onClick'");
    meTbMyCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_tb_qr_code, "method 'onClick'");
    meTbQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_tb_real_name_auth, "method 'onClick'");
    meTbRealNameAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_tb_discount_coupon, "method 'onClick'");
    meTbDiscountCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_tb_deliver_addr, "method 'onClick'");
    meTbDeliverAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_tb_setting, "method 'onClick'");
    meTbSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_tb_helper_center, "method 'onClick'");
    meTbHelperCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_iv_setting, "method 'onClick'");
    meIvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_tb_contact_us, "method 'onClick'");
    meTbContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rl_ row views below are click targets, separate from the tv_*_count TextViews bound as
    // fields above.
    view = Utils.findRequiredView(source, R.id.rl_dzz, "method 'onClick'");
    rlDzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dfh, "method 'onClick'");
    rlDfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dsh, "method 'onClick'");
    rlDshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dpd, "method 'onClick'");
    rlDpdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sh, "method 'onClick'");
    rlShView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jj, "method 'onClick'");
    llJjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ye, "method 'onClick'");
    llYeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last click target. Adding another one needs a matching field, a listener here
    // and a clearing step in unbind.
    view = Utils.findRequiredView(source, R.id.tv_modify_infor, "method 'onClick'");
    tvModifyInforView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled first, so a second unbind sees
    // null and throws IllegalStateException instead of clearing twice.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment
    // instance lives on.
    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.tvGradeName = null;
    target.tvLjMoney = null;
    target.tvBonus = null;
    target.tvjifen = null;
    target.tvSaleLevel = null;
    target.tvExpertLevel = null;
    target.tv_dzz_count = null;
    target.tv_dfh_count = null;
    target.tv_dsh_count = null;
    target.tv_dpj_count = null;
    target.tv_sh_count = null;
    target.smartRefreshLayout = null;

    // Each listener captures the fragment, so it is detached before the view reference is dropped.
    tvUsernameView.setOnClickListener(null);
    tvUsernameView = null;
    meTbMyCustomerView.setOnClickListener(null);
    meTbMyCustomerView = null;
    meTbQrCodeView.setOnClickListener(null);
    meTbQrCodeView = null;
    meTbRealNameAuthView.setOnClickListener(null);
    meTbRealNameAuthView = null;
    meTbDiscountCouponView.setOnClickListener(null);
    meTbDiscountCouponView = null;
    meTbDeliverAddrView.setOnClickListener(null);
    meTbDeliverAddrView = null;
    meTbSettingView.setOnClickListener(null);
    meTbSettingView = null;
    meTbHelperCenterView.setOnClickListener(null);
    meTbHelperCenterView = null;
    meIvSettingView.setOnClickListener(null);
    meIvSettingView = null;
    meTbContactUsView.setOnClickListener(null);
    meTbContactUsView = null;
    rlDzzView.setOnClickListener(null);
    rlDzzView = null;
    rlDfhView.setOnClickListener(null);
    rlDfhView = null;
    rlDshView.setOnClickListener(null);
    rlDshView = null;
    rlDpdView.setOnClickListener(null);
    rlDpdView = null;
    rlShView.setOnClickListener(null);
    rlShView = null;
    llJjView.setOnClickListener(null);
    llJjView = null;
    llYeView.setOnClickListener(null);
    llYeView = null;
    tvModifyInforView.setOnClickListener(null);
    tvModifyInforView = null;
  }
}
