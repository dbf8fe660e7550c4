/*
 * Looks up record_item_tv under source and stores it as the holder's tvRecord, failing if the view
 * is absent or not a TextView; unbind nulls the field once and throws on any later call.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatro.yujian.R;

public class SearchRecordViewHolder_ViewBinding implements Unbinder {
    private SearchRecordViewHolder target;

    public SearchRecordViewHolder_ViewBinding(SearchRecordViewHolder target, View source) {
        this.target = target;

        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.record_item_tv, "field 'tvRecord'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchRecordViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecord = null;
    }
}
