/*
 * Fills address rows of an EasyAdapter list with name, phone, full address and a default tag. Taps
 * on each row's delete and edit buttons go to one listener, together with the item and its
 * position. Taps do nothing until setOnAddressItemClickListener has been called.
 */
package com.dalvatro.yujian.ui.adapter;

import android.content.Context;
import android.view.View;

import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.ui.adapter.viewholder.AddressViewHolder;

public class AddressAdapter extends EasyAdapter<AddressBean, AddressViewHolder> {
    private OnAddressItemClickListener onAddressItemClickListener;
    public AddressAdapter(Context context, int layId) {
        super(context, layId);
    }

    @Override
    protected void convert(AddressViewHolder holder, final AddressBean item, final int position) {
        holder.tvName.setText(item.username);
        holder.tvPhoneNum.setText(item.phone);
        // Province, city, county and detail parts are joined in that order with no separator.
        holder.tvAddress.setText(item.Province+item.city+item.County+item.daddress);
        // Only state "1" shows the default tag; both branches set visibility because a reused
        // holder would otherwise keep the previous row's tag.
        if (item.state.equals("1"))
            holder.tvDefault.setVisibility(View.VISIBLE);
        else holder.tvDefault.setVisibility(View.GONE);
        holder.tbDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps;
                // position is the index the row had when it was bound.
                if (onAddressItemClickListener != null)
                    onAddressItemClickListener.deleteAddress(item, position);
            }
        });
        holder.tbEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddressItemClickListener != null)
                    onAddressItemClickListener.editAddress(item, position);
            }
        });
    }
    public void setOnAddressItemClickListener(OnAddressItemClickListener onAddressItemClickListener) {
        this.onAddressItemClickListener = onAddressItemClickListener;
    }
    public interface OnAddressItemClickListener {
        void deleteAddress(AddressBean address, int position);

        void editAddress(AddressBean address, int position);
    }
}
