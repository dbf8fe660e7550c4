/*
 * Connects the annotated fields and the click handler of HomeFragment to the views of its inflated
 * layout, and later disconnects them. The constructor looks up each view by id under the given
 * source view and stores it in the matching fragment field. ButterKnife's findRequired calls throw
 * an exception naming the field or method when an id is absent. Eight clickable views all forward
 * to the same HomeFragment.onClick, which tells them apart by view id. unbind undoes all of this
 * and may run only once.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.to.aboomy.pager2banner.Banner;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.recyclerview.SmartRefreshView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener.
   */
  private View mallView;

  private View collectView;

  private View customView;

  private View lsCenterView;

  private View videoView;

  private View hetianView;

  private View xinjiangView;

  private View customJadeView;

  /**
   * Runs on the UI thread with the fragment's freshly inflated view as source. Every id must exist
   * under source, or construction fails before the fragment can use its fields.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.home_iv_center, "field 'ivCenter'", ImageView.class);
    target.ivCenterOne = Utils.findRequiredViewAsType(source, R.id.home_iv_center_one, "field 'ivCenterOne'", ImageView.class);
    target.ivCenterTwo = Utils.findRequiredViewAsType(source, R.id.home_iv_center_two, "field 'ivCenterTwo'", ImageView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.home_recyclerview, "field 'rvProduct'", RecyclerView.class);
    target.smartRefreshView = Utils.findRequiredViewAsType(source, R.id.home_recyclerview_more, "field 'smartRefreshView'", SmartRefreshView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.home_ll_time_remaining, "field 'llTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.home_tv_time_remaining, "field 'tvTime'", TextView.class);
    target.tvIpBonusPrevious = Utils.findRequiredViewAsType(source, R.id.home_bonus_previous_ip, "field 'tvIpBonusPrevious'", TextView.class);
    target.tvIpHighestGain = Utils.findRequiredViewAsType(source, R.id.home_highest_gain_ip, "field 'tvIpHighestGain'", TextView.class);
    target.tvAcBonusPrevious = Utils.findRequiredViewAsType(source, R.id.home_bonus_previous_ac, "field 'tvAcBonusPrevious'", TextView.class);
    target.tvAcHighestGain = Utils.findRequiredViewAsType(source, R.id.home_highest_gain_ac, "field 'tvAcHighestGain'", TextView.class);
    // One local is reused for each clickable view in turn; the field assignment after each lookup
    // keeps a reference.
    View view;
    view = Utils.findRequiredView(source, R.id.home_tb_mall, "method 'onClick'");
    mallView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it has re-enabled itself
    // after the previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tb_collect, "method 'onClick'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tb_custom, "method 'onClick'");
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tb_ls_center, "method 'onClick'");
    lsCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tb_video, "method 'onClick'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_jade_hetian, "method 'onClick'");
    hetianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_jade_xinjiang, "method 'onClick'");
    xinjiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_jade_custom, "method 'onClick'");
    customJadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target first, then the twelve fragment fields, then each click listener. A second
   * call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the old layout's views.
    target.banner = null;
    target.ivCenter = null;
    target.ivCenterOne = null;
    target.ivCenterTwo = null;
    target.rvProduct = null;
    target.smartRefreshView = null;
    target.llTime = null;
    target.tvTime = null;
    target.tvIpBonusPrevious = null;
    target.tvIpHighestGain = null;
    target.tvAcBonusPrevious = null;
    target.tvAcHighestGain = null;

    // Each listener captured the fragment when it was created, so removing it ends the view's
    // reference to the fragment.
    mallView.setOnClickListener(null);
    mallView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    customView.setOnClickListener(null);
    customView = null;
    lsCenterView.setOnClickListener(null);
    lsCenterView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    hetianView.setOnClickListener(null);
    hetianView = null;
    xinjiangView.setOnClickListener(null);
    xinjiangView = null;
    customJadeView.setOnClickListener(null);
    customJadeView = null;
  }
}
