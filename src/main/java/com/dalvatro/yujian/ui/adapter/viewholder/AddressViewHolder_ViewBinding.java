/*
 * Connects an AddressViewHolder to its row view. The constructor looks up six views by id in the
 * source view and stores them in the holder's fields. unbind later sets those fields back to null,
 * and it may run only once per binding.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralix.tab.TabButton;
import com.dalvatro.yujian.R;

public class AddressViewHolder_ViewBinding implements Unbinder {
    private AddressViewHolder target;

    @UiThread
    public AddressViewHolder_ViewBinding(AddressViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the source or the view is not of
        // the given class. The quoted field name goes into that error message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.address_tv_name, "field 'tvName'", TextView.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.address_tv_phone, "field 'tvPhoneNum'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address_tv_detail_info, "field 'tvAddress'", TextView.class);
        target.tvDefault = Utils.findRequiredViewAsType(source, R.id.address_default, "field 'tvDefault'", TextView.class);
        target.tbDelete = Utils.findRequiredViewAsType(source, R.id.address_delete, "field 'tbDelete'", TabButton.class);
        target.tbEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'tbEdit'", TabButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the holder.
        this.target = null;

        target.tvName = null;
        target.tvPhoneNum = null;
        target.tvAddress = null;
        target.tvDefault = null;
        target.tbDelete = null;
        target.tbEdit = null;
    }
}
