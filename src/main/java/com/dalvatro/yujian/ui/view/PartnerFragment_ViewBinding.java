/*
 * Connects PartnerFragment's ten @BindView fields to views found by id in an inflated layout, and
 * nulls them again in unbind. Every lookup is required, so a missing id or a wrong view class
 * throws during construction. No click listeners are attached here; the fragment sets its own
 * listener in initEvent.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvatro.yujian.R;

public class PartnerFragment_ViewBinding implements Unbinder {
  private PartnerFragment target;

  /**
   * Views are written directly into the fragment's fields, which is why those fields cannot be
   * private there.
   */
  public PartnerFragment_ViewBinding(PartnerFragment target, View source) {
    this.target = target;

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
  public void unbind() {
    // this.target is cleared first, so a second unbind finds null and throws IllegalStateException
    // instead of repeating the work.
    PartnerFragment target = this.target;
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
