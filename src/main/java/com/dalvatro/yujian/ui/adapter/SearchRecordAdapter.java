/*
 * Shows search record strings in an EasyAdapter list. Each bind writes the record text, unchanged,
 * into the row's tvRecord view.
 */
package com.dalvatro.yujian.ui.adapter;

import android.content.Context;

import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.ui.adapter.viewholder.SearchRecordViewHolder;

public class SearchRecordAdapter extends EasyAdapter<String, SearchRecordViewHolder> {

    public SearchRecordAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(SearchRecordViewHolder holder, String record, int position) {
        holder.tvRecord.setText(record);
    }
}
