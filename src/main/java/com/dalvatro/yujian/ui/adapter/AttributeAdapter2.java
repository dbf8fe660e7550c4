/*
 * Same single-selection highlighting as AttributeAdapter for AttributeInfo items, with the
 * selected item also cached in attributeInfo for getSelect. The constructor, setSelect and
 * refreshData each set selectedPosition and attributeInfo together, so both point at the same row.
 * convert reads only the index to choose the colors.
 */
package com.dalvatro.yujian.ui.adapter;

import android.content.Context;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.http.response.GoodResponse;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.ui.adapter.viewholder.AttributeViewHolder;

import java.util.List;

public class AttributeAdapter2 extends EasyAdapter<GoodResponse.Attribute.AttributeInfo, AttributeViewHolder> {

    private int selectedPosition = 0;
    /**
     * Cached selected item, kept in step with selectedPosition.
     */
    private GoodResponse.Attribute.AttributeInfo attributeInfo;
    public AttributeAdapter2(Context context, int layId, List<GoodResponse.Attribute.AttributeInfo> datas) {
        super(context, layId, datas);
        selectedPosition = 0;
        // datas must hold at least one item, because datas.get(0) throws IndexOutOfBoundsException
        // on an empty list.
        attributeInfo = datas.get(0);
    }

    public void setSelect(int position){
        // Selecting the current row returns early, leaving both the cache and the views untouched.
        if (position == selectedPosition){
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        attributeInfo = getItem(position);
        notifyItemChanged(position);
        // Moving from row 1 to row 3 rebinds rows 3 and 1, so only those two change color.
        notifyItemChanged(old);
    }
    /**
     * Returns the highlighted item: the first one after the constructor or refreshData, else the
     * one of the last setSelect call that changed the position.
     */
    public GoodResponse.Attribute.AttributeInfo getSelect(){
        return attributeInfo;
    }

    @Override
    public void refreshData(List<GoodResponse.Attribute.AttributeInfo> datas) {
        // Moves the highlight and the selected item back to the first row.
        selectedPosition =0;
        // The new list must also be non-empty, for the same reason as in the constructor.
        attributeInfo = datas.get(0);
        super.refreshData(datas);
    }

    @Override
    protected void convert(AttributeViewHolder holder, GoodResponse.Attribute.AttributeInfo item, final int position) {
        holder.tvAttribute.setText(item.title);
        if (selectedPosition == position){
            holder.tvAttribute.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvAttribute.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_blue_5));
        }else {
            holder.tvAttribute.setTextColor(mContext.getResources().getColor(R.color.black_text));
            holder.tvAttribute.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_5_gray));
        }
    }
}
