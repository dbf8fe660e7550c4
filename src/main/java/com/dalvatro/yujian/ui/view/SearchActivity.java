/*
 * Shows saved search terms as spaced chips in a flow layout. The presenter is asked for records on
 * start, and its onRecord callback refreshes the adapter on the UI thread. Either submitting
 * trimmed text or tapping a stored record goes to the presenter's addRecord.
 */
package com.dalvatro.yujian.ui.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyralix.mvp.BaseActivity;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.common.recyclerview.EasyItemDecoration;
import com.dalvatro.yujian.common.recyclerview.FlowLayoutManager;
import com.dalvatro.yujian.ui.adapter.SearchRecordAdapter;
import com.dalvatro.yujian.ui.contract.SearchContract;
import com.dalvatro.yujian.ui.presenter.SearchPresenter;
import com.dalvatro.yujian.utils.DensityUtil;
import com.dalvatro.yujian.utils.LogUtil;
import com.dalvatro.yujian.utils.SoftInputUtil;

import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.ISearchView {


    @BindView(R.id.search_et)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SearchRecordAdapter mAdapter;

    /**
     * Gives every chip a 10 dp margin on all four sides. Neighbouring chips are therefore 20 dp
     * apart.
     */
    private EasyItemDecoration itemDecoration = new EasyItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, int parent_position, RecyclerView parent, RecyclerView.State state) {
            // Converted to pixels on each call, using the item view's own context.
            int space = DensityUtil.dip2px(view.getContext(), 10);
            outRect.top = space;
            outRect.left = space;
            outRect.bottom = space;
            outRect.right = space;
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mAdapter = new SearchRecordAdapter(this, R.layout.adapter_search_record_item);

        mAdapter.setOnItemClickListener(new EasyAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // The chosen record fills the search field as well as being passed on, so the box
                // shows what was searched.
                String record = mAdapter.getItem(position);
                etSearch.setText(record);
                //选中某项搜索记录，直接搜索
                mPresenter.addRecord(mAdapter.getItem(position));
            }
        });

        recyclerView.addItemDecoration(itemDecoration);
        // The flow layout places chips across the row and wraps to a new row as needed, instead of
        // a single list column.
        recyclerView.setLayoutManager(new FlowLayoutManager());
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.getRecord();
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.record_search_btn)
    public void search() {
        SoftInputUtil.hide(this, etSearch);
        // The keyboard is hidden first, even when the trimmed text turns out empty. Empty or
        // whitespace-only input then adds nothing.
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            return;
        } else {
            mPresenter.addRecord(key);
        }
    }

    @Override
    public void onRecord(List<String> results) {
        // Calls size() on results, so the list passed in must not be null.
        LogUtil.d("___________record size:" + results.size());
        // Posting to the UI thread lets this callback be invoked from any thread. On the UI thread
        // it runs immediately.
        runOnUiThread(() -> {
            mAdapter.refreshData(results);
        });
    }
}
