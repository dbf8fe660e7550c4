/*
 * Binds GoodDetailActivity's view fields and clicks to its layout. Each field's view is looked up
 * by id in the given root, checked against the field's type and assigned. The back, buy, contact
 * and home views get debounced listeners that all call target.OnClick, which switches on the view
 * id. unbind undoes this once: it nulls the fields, removes the listeners and drops its own
 * references.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.to.aboomy.pager2banner.Banner;
import com.dalvatro.yujian.R;

public class GoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private GoodDetailActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewBack;

  private View viewBuy;

  private View viewContact;

  private View viewHome;

  @UiThread
  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    // The window's decor view is used as the root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.good_detail_back, "field 'clBack' and method 'OnClick'");
    // The back view is both a bound field and a click target, so the same lookup is cast to
    // ConstraintLayout and also given a listener.
    target.clBack = Utils.castView(view, R.id.good_detail_back, "field 'clBack'", ConstraintLayout.class);
    viewBack = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread, which keeps a double tap from, for example, opening two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.good_detail_banner, "field 'banner'", Banner.class);
    target.tvJadeType = Utils.findRequiredViewAsType(source, R.id.good_detail_jade_type, "field 'tvJadeType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.good_detail_desc, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.good_detail_precinct_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.good_detail_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOri = Utils.findRequiredViewAsType(source, R.id.good_detail_old, "field 'tvPriceOri'", TextView.class);
    target.tvSaleOut = Utils.findRequiredViewAsType(source, R.id.good_detail_sold_out, "field 'tvSaleOut'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.good_detail_recommend, "field 'tvRecommend'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.good_detail_recyclerview, "field 'rvImage'", RecyclerView.class);
    target.tvBannerInd = Utils.findRequiredViewAsType(source, R.id.good_detail_banner_ind, "field 'tvBannerInd'", TextView.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    // Buy, contact and home are click targets only, so none of them is stored in an activity
    // field.
    view = Utils.findRequiredView(source, R.id.good_detail_buy, "method 'OnClick'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_detail_contact, "method 'OnClick'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_detail_home, "method 'OnClick'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clBack = null;
    target.banner = null;
    target.tvJadeType = null;
    target.tvName = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvPriceOri = null;
    target.tvSaleOut = null;
    target.tvRecommend = null;
    target.rvImage = null;
    target.tvBannerInd = null;
    target.rv_comment = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
  }
}
