/*
 * Single-selection list of product attributes: the row at selectedPosition gets white text on a
 * blue background, and every other row gets black text on gray. setSelect moves that index and
 * rebinds only the two affected rows. getSelectedATitle reads the atitle of the highlighted item,
 * and refreshData puts the highlight back on the first row.
 */
package com.dalvatro.yujian.ui.adapter;

import android.content.Context;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.http.response.GoodResponse;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.ui.adapter.viewholder.AttributeViewHolder;

import java.util.List;

public class AttributeAdapter extends EasyAdapter<GoodResponse.Attribute, AttributeViewHolder> {

    /**
     * Starting at 0 highlights the first row before any tap.
     */
    private int selectedPosition = 0;
    public AttributeAdapter(Context context, int layId, List<GoodResponse.Attribute> datas) {
        super(context, layId, datas);
    }

    public void setSelect(int position){
        if (position == selectedPosition){
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        // Moving from row 0 to row 2 rebinds rows 2 and 0; convert then repaints each one by
        // comparing its position with the new index.
        notifyItemChanged(position);
        notifyItemChanged(old);
    }
    public String getSelectedATitle(){
        return getItem(selectedPosition).atitle;
    }

    @Override
    public void refreshData(List<GoodResponse.Attribute> datas) {
        // Reset before the super call so the new rows are drawn with row 0 highlighted.
        selectedPosition =0;
        super.refreshData(datas);
    }

    @Override
    protected void convert(AttributeViewHolder holder, GoodResponse.Attribute item,final int position) {
        holder.tvAttribute.setText(item.atitle);
        if (selectedPosition == position){
            holder.tvAttribute.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvAttribute.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_blue_5));
        }else {
            holder.tvAttribute.setTextColor(mContext.getResources().getColor(R.color.black_text));
            holder.tvAttribute.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_5_gray));
        }
    }
}
