/*
 * FrameLayout that inflates a layout holding a SmartRefreshLayout, a RecyclerView, an empty-state
 * container and a load-failure view, configured from XML attributes. The refresh and load-more
 * gestures only adjust a page counter, resetting it to 1 or adding one; no request is issued here.
 * setDataHelper builds an HttpObserver whose callbacks fill or clear the adapter, switch the empty
 * and failure views, and finish whichever animation is running. setAdapter must come before any
 * result arrives, and the inflated layout must contain every id looked up in onFinishInflate.
 */
package com.dalvatro.yujian.common.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.http.observer.HttpObserver;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.utils.ToastUtil;

import java.util.List;

/**
 * 快速创建带下拉刷新、上拉加载、空页面布局
 */
public class EasyRefreshView extends FrameLayout implements View.OnClickListener {

    private int mTextColor;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private int mLayoutRes;
    private SmartRefreshLayout mSmartRefreshLayout;
    private EasyAdapter mAdapter;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    /**
     * Page size. A successful result with fewer items than this marks the list as having no more
     * data.
     */
    private int mItemCount;
    private View mContentView;
    private FrameLayout mEmptyLayout;
    private boolean mRefreshEnable;
    private boolean mLoadMoreEnable;
    private View mLoadFailureView;
    /**
     * Current page number: 1 after a refresh, raised by load-more, and lowered again when a
     * load-more fails.
     */
    private int mPageCount;
    private DataHelper mDataHelper;
    private HttpObserver mRefreshCallback;
    private OnLoadDataListener onLoadDataListener;

    public EasyRefreshView(@NonNull Context context) {
        this(context, null);
    }

    public EasyRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The defaults are: refresh on, load more off, the default layout, page size 20, and
        // color 0 meaning unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EasyRefreshView);
        mRefreshEnable = typedArray.getBoolean(R.styleable.EasyRefreshView_ervRefreshEnable, true);
        mLoadMoreEnable = typedArray.getBoolean(R.styleable.EasyRefreshView_ervLoadMoreEnable, false);
        mLayoutRes = typedArray.getResourceId(R.styleable.EasyRefreshView_ervLayout, R.layout.view_refresh_default);
        mItemCount = typedArray.getInteger(R.styleable.EasyRefreshView_ervItemCount, 20);
        mTextColor = typedArray.getColor(R.styleable.EasyRefreshView_ervTextColor, 0);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflated with this view as parent only for its layout params, then added explicitly.
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutRes, this, false);
        addView(mContentView);

        mSmartRefreshLayout = mContentView.findViewById(R.id.refreshLayout);
        // No load-more while the list is shorter than the screen, and the footer stays below the
        // last item once no more data is marked.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        mEmptyLayout = mContentView.findViewById(R.id.no_data_container);
        mLoadFailureView = mContentView.findViewById(R.id.load_failure);
        mRecyclerView = mContentView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        mSmartRefreshLayout.setEnableRefresh(mRefreshEnable);
        mSmartRefreshLayout.setEnableLoadMore(mLoadMoreEnable);

        // The reload button is optional in the layout.
        View btn_reload = mContentView.findViewById(R.id.btn_reload);
        if (btn_reload != null) {
            btn_reload.setOnClickListener(EasyRefreshView.this);
        }

        int textColor = mTextColor;
        // Falls back to the text_hint color.
        if (textColor == 0) textColor = ContextCompat.getColor(mContext, R.color.text_hint);
        // Looked up on this view after addView, so the header and footer must exist in the
        // inflated layout; neither lookup is null-checked.
        mHeader = findViewById(R.id.header);
        mHeader.setAccentColor(textColor);
        mFooter = findViewById(R.id.footer);
        mFooter.setAccentColor(textColor);
        mFooter.setTextSizeTitle(14);
    }

    public void setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
        this.onLoadDataListener = onLoadDataListener;
    }

    public void loadMore(boolean isError, List list) {
        // Appends without touching the page counter or the no-more-data state; setAdapter must
        // have been called.
        mAdapter.addData(list);
    }

    public <T> void setDataHelper(final DataHelper<T> dataHelper) {
        mDataHelper = dataHelper;
        mRefreshCallback = new HttpObserver<List<T>>() {
            // Size of the last successful result, used to decide whether more pages can follow.
            private int mDataCount;

            @Override
            protected void requestDataSuccess(List<T> model, String message) {
                if (mDataHelper == null) return;

                if (mLoadFailureView != null && mLoadFailureView.getVisibility() == VISIBLE) {
                    mLoadFailureView.setVisibility(INVISIBLE);
                }

                if (model != null) {
                    mDataCount = model.size();
                    if (mDataCount > 0) {
                        if (mEmptyLayout != null && mEmptyLayout.getVisibility() == VISIBLE) {
                            mEmptyLayout.setVisibility(INVISIBLE);
                        }
                        // Replaces the adapter's contents with this result; refreshData copies it
                        // into the adapter's own list.
                        mAdapter.refreshData(model);
                    } else { //隐藏列表，显示空布局
                        mAdapter.clearData();
                        if (mEmptyLayout != null && mEmptyLayout.getVisibility() != VISIBLE) {
                            mEmptyLayout.setVisibility(VISIBLE);
                        }
                    }
                } else { //隐藏列表，显示空布局
                    mDataCount = 0;
                    mAdapter.clearData();
                    if (mEmptyLayout != null && mEmptyLayout.getVisibility() != VISIBLE) {
                        mEmptyLayout.setVisibility(VISIBLE);
                    }
                }
                // Reports the adapter's whole list and its count, not only this result.
                mDataHelper.onRefreshSuccess(mAdapter.getData(), mAdapter.getItemCount());

                if (mSmartRefreshLayout != null) {
                    // Example: with mItemCount 20, a result of 12 items marks no more data, while
                    // a result of 20 leaves load-more available.
                    if (mDataCount < mItemCount) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefreshLayout.finishLoadMore(true);
                    }
                }

                // Ends whichever animation is running; a load-more may already have been finished
                // just above.
                if (mSmartRefreshLayout.isRefreshing()) {
                    mSmartRefreshLayout.finishRefresh(true);
                } else if (mSmartRefreshLayout.isLoading()) {
                    mSmartRefreshLayout.finishLoadMore(true);
                }
            }

            @Override
            protected void requestFailed(boolean isNetError, String errorMessage) {
                if (mEmptyLayout != null && mEmptyLayout.getVisibility() == VISIBLE) {
                    mEmptyLayout.setVisibility(INVISIBLE);
                }

                // On a failed refresh the old items stay, and the full failure view appears only
                // when the list is empty.
                if (mSmartRefreshLayout.isRefreshing()) {
                    mDataHelper.onRefreshFailure();
                    mSmartRefreshLayout.finishRefresh(false);
                    // With nothing listed, the full failure view is shown.
                    if (mLoadFailureView != null && (mAdapter == null || mAdapter.getItemCount() <= 0)) {
                        mLoadFailureView.setVisibility(VISIBLE);
                    }
                } else if (mSmartRefreshLayout.isLoading()) {
                    //加载失败
                    mPageCount--;
                    mDataHelper.onLoadMoreFailure();
                    mSmartRefreshLayout.finishLoadMore(false);

                    if (mLoadFailureView != null) {
                        // An empty list shows the full failure view; otherwise, or when that view
                        // is already showing, only a toast is shown.
                        if (mLoadFailureView.getVisibility() != VISIBLE) {
                            if (mAdapter == null || mAdapter.getItemCount() <= 0) {
                                mLoadFailureView.setVisibility(VISIBLE);
                            } else {
                                ToastUtil.showLong(R.string.load_failure);
                            }
                        } else {
                            ToastUtil.showLong(R.string.load_failure);
                        }
                    }
                }
            }

            @Override
            protected String getTag() {
                return null;
            }
        };
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        // Decorations accumulate, so calling this twice adds two.
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void showLoading() {
        // Sets the first page and starts the header's refresh animation, hiding both the empty and
        // failure views.
        mPageCount = 1;
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefreshAnimationOnly();
        }
        if (mEmptyLayout != null && mEmptyLayout.getVisibility() == VISIBLE) {
            mEmptyLayout.setVisibility(INVISIBLE);
        }
        if (mLoadFailureView != null && mLoadFailureView.getVisibility() == VISIBLE) {
            mLoadFailureView.setVisibility(INVISIBLE);
        }
    }

    public void showEmpty() {
        if (mEmptyLayout != null && mEmptyLayout.getVisibility() != VISIBLE) {
            mEmptyLayout.setVisibility(VISIBLE);
        }
    }

    public void hideEmpty() {
        if (mEmptyLayout != null && mEmptyLayout.getVisibility() == VISIBLE) {
            mEmptyLayout.setVisibility(INVISIBLE);
        }
    }

    public void hideLoadFailure() {
        if (mLoadFailureView != null && mLoadFailureView.getVisibility() == VISIBLE) {
            mLoadFailureView.setVisibility(INVISIBLE);
        }
    }

    public void initData() {
        refresh();
    }

    private void refresh() {

        if (mSmartRefreshLayout != null) {
            // Clears a no-more-data mark from an earlier short page so load-more works again.
            mSmartRefreshLayout.resetNoMoreData();
        }

        if (mDataHelper != null) {
            // The counter changes only once a data helper is set; loadPrePage and loadMore follow
            // the same rule.
            mPageCount = 1;
        }
    }

    private void loadPrePage() {
        if (mDataHelper != null) {
            mPageCount--;
        }
    }

    private void loadMore() {
        if (mDataHelper != null) {
            mPageCount++;
        }
    }

    public int getPageCount() {
        return mPageCount;
    }

    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
    }

    public int getItemCount() {
        return mItemCount;
    }

    public void setItemCount(int itemCount) {
        // Changes the threshold that decides when no more data is marked.
        mItemCount = itemCount;
    }

    public void setRefreshEnable(boolean enable) {
        // Has no effect before onFinishInflate, because the refresh layout does not exist yet and
        // the XML-derived flag is not updated.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(enable);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(enable);
        }
    }

    public void setShowFooter(boolean enable) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(enable);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reload) {
            refresh();
        }
    }

    public void setEmptyLayoutId(@LayoutRes int layoutId) {
        if (mEmptyLayout != null) {
            // Removes the previous empty view; layout id 0 leaves the container empty.
            mEmptyLayout.removeAllViews();
            if (layoutId != 0) {
                View itemView = LayoutInflater.from(mContext).inflate(layoutId, mEmptyLayout, false);
                // Inflating with the FrameLayout container as root gives FrameLayout params, so
                // this cast holds and the view can be centered.
                FrameLayout.LayoutParams layoutParams = (LayoutParams) itemView.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                itemView.setLayoutParams(layoutParams);
                mEmptyLayout.addView(itemView);
            }
        }
    }

    public View getContentView() {
        return mContentView;
    }

    public void setAdapter(EasyAdapter adapter) {
        // The reference is kept so the observer's callbacks can fill and query the adapter.
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public EasyAdapter getAdapter() {
        return mAdapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public interface OnLoadDataListener {
        void onLoadMore(int pageCount);

        void onRefresh(int pageCount);
    }

    /**
     * A non-static inner class, so every instance needs an enclosing EasyRefreshView.
     */
    public abstract class DataHelper<T> {

        public abstract void loadData(int pageCount, HttpResponse<List<T>> requestCallback);

        public abstract void onRefreshSuccess(List<T> list, int itemCount);

        public abstract void onRefreshFailure();

        public abstract void onLoadMoreSuccess(List<T> list, int itemCount);

        public abstract void onLoadMoreFailure();

    }
}
