/*
 * Binds the attribute text view into an AttributeViewHolder on construction and clears it on
 * unbind. The lookup throws if the id is missing or is not a TextView. Calling unbind twice throws
 * IllegalStateException.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatro.yujian.R;

public class AttributeViewHolder_ViewBinding implements Unbinder {
    private AttributeViewHolder target;

    @UiThread
    public AttributeViewHolder_ViewBinding(AttributeViewHolder target, View source) {
        this.target = target;

        target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.item_attribute_tv, "field 'tvAttribute'", TextView.class);
    }

    @SuppressLint("WrongConstant")
    @Override
    @CallSuper
    public void unbind() {
        AttributeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAttribute = null;
    }
}
