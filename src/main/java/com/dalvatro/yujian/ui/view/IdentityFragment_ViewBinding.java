/*
 * Wires IdentityFragment's layout views into its fields and sends taps on the two ConstraintLayout
 * panels to its onClick. The constructor looks up each view by id in the given root and fails at
 * once if one is missing or of another type. It also keeps the two clickable views, so that unbind
 * can detach their listeners. unbind may run only once; after it, the fragment's view fields are
 * null and the panels no longer call back.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalvatro.yujian.R;

public class IdentityFragment_ViewBinding implements Unbinder {
  private IdentityFragment target;

  private View clPartnerClickView;

  private View clCollectionClickView;

  @UiThread
  public IdentityFragment_ViewBinding(final IdentityFragment target, View source) {
    this.target = target;

    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.id_viewPager2, "field 'mViewPager2'", ViewPager2.class);
    View view;
    // One lookup serves both the field and the listener: the found view is cast into clPartner and
    // also kept in view for setOnClickListener below. The description string only appears in the
    // error if the id is missing.
    target.clPartner = Utils.castView(view = Utils.findRequiredView(source, R.id.id_cl_sales_partner, "field 'clPartner' and method 'onClick'"), R.id.id_cl_sales_partner, "field 'clPartner'", ConstraintLayout.class);
    clPartnerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clCollection = Utils.castView(view = Utils.findRequiredView(source, R.id.id_cl_collector, "field 'clCollection' and method 'onClick'"), R.id.id_cl_collector, "field 'clCollection'", ConstraintLayout.class);
    clCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvCollectLevel = Utils.findRequiredViewAsType(source, R.id.id_collector_tv_level, "field 'tvCollectLevel'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.id_sp_tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager2 = null;
    target.clPartner = null;
    target.clCollection = null;
    target.smartRefreshLayout = null;
    target.tvCollectLevel = null;
    target.tvLevel = null;

    // Each listener holds the fragment captured at bind time and would keep calling onClick unless
    // it is removed here.
    clPartnerClickView.setOnClickListener(null);
    clPartnerClickView = null;
    clCollectionClickView.setOnClickListener(null);
    clCollectionClickView = null;
  }
}
