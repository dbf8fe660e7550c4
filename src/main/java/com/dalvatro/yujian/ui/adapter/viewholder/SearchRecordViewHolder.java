/*
 * Item holder for a search record row whose one TextView, tvRecord, is assigned from
 * record_item_tv by SearchRecordViewHolder_ViewBinding.
 */
package com.dalvatro.yujian.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.recyclerview.BkViewHolder;

public class SearchRecordViewHolder extends BkViewHolder {

    @BindView(R.id.record_item_tv)
    public TextView tvRecord;

    public SearchRecordViewHolder(View itemView) {
        super(itemView);
    }
}
