/*
 * Holds the single attribute text view of a row, which AttributeViewHolder_ViewBinding assigns
 * from item_attribute_tv.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.recyclerview.BkViewHolder;

public class AttributeViewHolder extends BkViewHolder {

    @BindView(R.id.item_attribute_tv)
    public TextView tvAttribute;

    public AttributeViewHolder(View view) {
        super(view);
    }
}
