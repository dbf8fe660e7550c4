/*
 * Holds the views of one address row: name, phone, detail text, default marker, and the delete and
 * edit buttons. AddressViewHolder_ViewBinding assigns each field from the id in its annotation.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyralix.tab.TabButton;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.recyclerview.BkViewHolder;

public class AddressViewHolder extends BkViewHolder {

    @BindView(R.id.address_tv_name)
    public TextView tvName;
    @BindView(R.id.address_tv_phone)
    public TextView tvPhoneNum;
    @BindView(R.id.address_tv_detail_info)
    public TextView tvAddress;
    @BindView(R.id.address_default)
    public TextView tvDefault;

    @BindView(R.id.address_delete)
    public TabButton tbDelete;
    @BindView(R.id.address_edit)
    public TabButton tbEdit;

    public AddressViewHolder(View view) {
        super(view);
    }
}
