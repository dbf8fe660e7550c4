/*
 * Connects a CollectionFragment's view fields to views inside a given root. The constructor looks
 * up each id under source and assigns the typed view to the matching field of target. unbind later
 * nulls those same fields. Construction must come first, and unbind may run only once per
 * instance.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvatro.yujian.R;

public class CollectionFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterward marks the bindings as cleared.
   */
  private CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing under source or the view has another type; the
    // quoted text names the field in that failure message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.id_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.id_tv_level, "field 'tvLevel'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.me_tv_member, "field 'tvMember'", TextView.class);
    target.tvCumulative = Utils.findRequiredViewAsType(source, R.id.id_tv_cumulative, "field 'tvCumulative'", TextView.class);
    target.tvTotalSales = Utils.findRequiredViewAsType(source, R.id.id_tv_total_sales, "field 'tvTotalSales'", TextView.class);
    target.tvJackpot = Utils.findRequiredViewAsType(source, R.id.id_tv_jackpot, "field 'tvJackpot'", TextView.class);
    target.tvAllocations = Utils.findRequiredViewAsType(source, R.id.id_tv_allocations, "field 'tvAllocations'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.id_member_explain = Utils.findRequiredViewAsType(source, R.id.id_member_explain, "field 'id_member_explain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so a second unbind
    // call hits the null check and throws instead of running again.
    CollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvLevel = null;
    target.tvMember = null;
    target.tvCumulative = null;
    target.tvTotalSales = null;
    target.tvJackpot = null;
    target.tvAllocations = null;
    target.rv = null;
    target.id_member_explain = null;
  }
}
