/*
 * Combines a SmartRefreshLayout, a RecyclerView, an empty-state container and a load-failure view,
 * all inflated from a configurable layout, into one paged list widget. Pull-to-refresh, load-more,
 * the reload button and initData all go through refresh or loadMore. These record the current mode
 * and page number, then ask the OnLoadDataListener for that page. The caller reports the result
 * through setLoadDataComplete, which uses the recorded mode to replace or append adapter data,
 * toggle the empty and failure views, and end the layout's animation. setAdapter must be called
 * before a refresh result arrives, because that path uses mAdapter without a null check.
 */
package com.dalvatro.yujian.common.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.utils.ToastUtil;

import java.util.List;

public class SmartRefreshView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private boolean mRefreshEnable;
    private boolean mLoadMoreEnable;
    /**
     * Layout inflated in onFinishInflate. It must contain refreshLayout, recyclerView, header and
     * footer, which are used unchecked; no_data_container, load_failure and btn_reload may be
     * absent.
     */
    private int mLayoutRes;
    /**
     * Expected page size, 20 by default. A page that returns fewer items than this is treated as
     * the last one.
     */
    private int mItemCount;
    /**
     * Zero means no color was set, and onFinishInflate falls back to the text_hint color.
     */
    private int mTextColor;
    private View mContentView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private FrameLayout mEmptyLayout;
    private RecyclerView mRecyclerView;
    private View mLoadFailureView;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private EasyAdapter mAdapter;
    /**
     * Page number of the latest request. Refresh resets it to 1, and loadMore increments it before
     * asking for that page. An empty or failed load-more decrements it, so the next attempt asks
     * for the same page again: page 3 fails, the count returns to 2, and the next loadMore
     * requests 3.
     */
    private int mPageCount;
    private OnLoadDataListener onLoadDataListener;

    /**
     * Values for mCurrentMode. While the mode is NONE, no request has been made and
     * setLoadDataComplete ignores every result.
     */
    public final int NONE = -1;
    public final int REFRESH_MODE = 0;
    public final int LOAD_MORE_MODE = 1;
    private int mCurrentMode = NONE;

    public SmartRefreshView(Context context) {
        this(context, null);
    }

    public SmartRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the widget attributes once. Refresh defaults to on and load-more to off, and the
     * layout defaults to view_refresh_default.
     */
    public SmartRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // indices into R.styleable.EasyRefreshView
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EasyRefreshView);
        mRefreshEnable = typedArray.getBoolean(R.styleable.EasyRefreshView_ervRefreshEnable, true);
        mLoadMoreEnable = typedArray.getBoolean(R.styleable.EasyRefreshView_ervLoadMoreEnable, false);
        mLayoutRes = typedArray.getResourceId(R.styleable.EasyRefreshView_ervLayout, R.layout.view_refresh_default);
        mItemCount = typedArray.getInteger(R.styleable.EasyRefreshView_ervItemCount, 20);
        // A color resolved to 0 is treated as unset, so an explicitly transparent color is also
        // replaced by the default.
        mTextColor = typedArray.getColor(R.styleable.EasyRefreshView_ervTextColor, 0);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating against this parent gives the root FrameLayout layout params, but the view is
        // attached separately through addView.
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutRes, this, false);
        addView(mContentView);
        mSmartRefreshLayout = mContentView.findViewById(R.id.refreshLayout);
        //当数据不足时是否允许滚动加载
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //超过后显示
        mSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        mEmptyLayout = mContentView.findViewById(R.id.no_data_container);
        mLoadFailureView = mContentView.findViewById(R.id.load_failure);
        mRecyclerView = mContentView.findViewById(R.id.recyclerView);
        // Both gestures share the paging logic used by the reload button and initData.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        mSmartRefreshLayout.setEnableRefresh(mRefreshEnable);
        mSmartRefreshLayout.setEnableLoadMore(mLoadMoreEnable);

        View btn_reload = mContentView.findViewById(R.id.btn_reload);
        if (btn_reload != null) {
            btn_reload.setOnClickListener(this);
        }

        int textColor;
        if (mTextColor == 0) {
            textColor = ContextCompat.getColor(mContext, R.color.text_hint);
        } else {
            textColor = mTextColor;
        }

        // Searched from this view rather than mContentView, so any view in the subtree with these
        // ids matches. No null check is made.
        mHeader = findViewById(R.id.header);
        mHeader.setAccentColor(textColor);

        mFooter = findViewById(R.id.footer);
        mFooter.setAccentColor(textColor);
        mFooter.setTextSizeTitle(14);
    }

    //当数据不足时是否允许滚动加载
    public void setEnableLoadMoreWhenContentNotFull(boolean enableLoadMoreWhenContentNotFull) {
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(enableLoadMoreWhenContentNotFull);
    }

    public void setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
        this.onLoadDataListener = onLoadDataListener;
    }

    //设置数据加载完成
    public void setLoadDataComplete(boolean successful, List data) {
        if (mCurrentMode == REFRESH_MODE) {
            setRefreshComplete(successful, data);
        } else if (mCurrentMode == LOAD_MORE_MODE) {
            setLoadMoreComplete(successful, data);
        }
    }

    /**
     * Replaces the list on success, showing the empty view when there is no data. It then ends the
     * refresh animation and closes load-more when the page is short.
     */
    private void setRefreshComplete(boolean successful, List data) {
        int dataSize;
        if (data == null) {
            dataSize = 0;
        } else {
            dataSize = data.size();
        }

        if (successful) {
            //请求成功并且有数据，请求失败则显示刷新失败布局
            if (mLoadFailureView != null && mLoadFailureView.getVisibility() == VISIBLE) {
                mLoadFailureView.setVisibility(INVISIBLE);
            }
            //请求成功有数据
            if (dataSize > 0) {
                if (mEmptyLayout != null && mEmptyLayout.getVisibility() == VISIBLE) {
                    mEmptyLayout.setVisibility(INVISIBLE);
                }
                // refreshData replaces the adapter contents, unlike the addData used when loading
                // more.
                mAdapter.refreshData(data);
            } else {
                //请求成功没数据
                mAdapter.clearData();
                if (mEmptyLayout != null && mEmptyLayout.getVisibility() != VISIBLE) {
                    mEmptyLayout.setVisibility(VISIBLE);
                }
            }
        } else {
            //请求失败
            if (mEmptyLayout != null && mEmptyLayout.getVisibility() == VISIBLE) {
                mEmptyLayout.setVisibility(INVISIBLE);
            }

            // On failure, existing items are kept and a toast is shown. The failure view appears
            // only when the list is empty. If the failure view is already showing, another toast
            // appears instead.
            if (mLoadFailureView != null) {
                if (mLoadFailureView.getVisibility() != VISIBLE) {
                    if (mAdapter != null && mAdapter.getItemCount() > 0) {
                        //有数据弹出失败提示框
                        ToastUtil.showLong(R.string.load_failure);
                    } else {
                        //无数据显示失败view
                        mLoadFailureView.setVisibility(VISIBLE);
                    }
                } else {
                    ToastUtil.showLong(R.string.load_failure);
                }
            }
        }

        if (mSmartRefreshLayout != null) {
            //请求完成，设置结束刷新
            mSmartRefreshLayout.finishRefresh(successful);
            // With mItemCount 20, a refresh returning 12 items marks no more data. A failed
            // refresh with null data counts as size 0 and is marked the same way until the next
            // refresh calls resetNoMoreData.
            if (dataSize < mItemCount) {
                //当前请求数量不足，则设置全部加载完成
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Appends a page on success and winds mPageCount back when nothing arrived, so the page number
     * never runs past the last page actually loaded.
     */
    private void setLoadMoreComplete(boolean successful, List data) {
        int dataSize;
        if (data == null) {
            dataSize = 0;
        } else {
            dataSize = data.size();
        }

        if (successful) {
            //请求成功并且有数据，请求失败则显示刷新失败布局
            if (mLoadFailureView != null && mLoadFailureView.getVisibility() == VISIBLE) {
                mLoadFailureView.setVisibility(INVISIBLE);
            }
            //请求成功有数据
            if (dataSize > 0) {
                if (mAdapter != null) {
                    mAdapter.addData(data);
                }
            } else {
                // A successful but empty page still counts as a missing page, so the counter
                // returns to the last loaded page.
                mPageCount--;
            }
        } else {
            mPageCount--;
        }

        if (mSmartRefreshLayout != null) {
            //请求完成，设置结束刷新
            if (successful && dataSize < mItemCount) {
                //当前请求数量不足，则设置全部加载完成
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                //当前数据满或请求失败则开启加载更多
                mSmartRefreshLayout.finishLoadMore(successful);
            }
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Resets paging to page 1 and plays only the header animation. It does not set mCurrentMode
     * and does not call the listener, so the caller must start the request itself.
     */
    public void showLoading() {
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

    /**
     * Starts the first request directly, without the pull animation.
     */
    public void initData() {
        refresh();
    }

    /**
     * The no-more-data flag has to be cleared first, or a footer closed by an earlier short page
     * would block load-more after this refresh. The page resets only when a listener exists.
     */
    private void refresh() {
        mCurrentMode = REFRESH_MODE;
        if (mSmartRefreshLayout != null) {
            //必须。下拉刷新之前恢复刷新状态
            mSmartRefreshLayout.resetNoMoreData();
        }
        if (onLoadDataListener != null) {
            mPageCount = 1;
            onLoadDataListener.onRefresh(mPageCount);
        }
    }

    /**
     * Pre-increment means that after page 1 the listener receives 2. With no listener, neither the
     * mode change nor the count is reported anywhere.
     */
    private void loadMore() {
        mCurrentMode = LOAD_MORE_MODE;
        if (onLoadDataListener != null) {
            onLoadDataListener.onLoadMore(++mPageCount);
        }
    }

    public int getPageCount() {
        return mPageCount;
    }

    /**
     * Lets the caller move the paging position; the next loadMore requests this value plus one.
     */
    public void setPageCount(int pageCount) {
        this.mPageCount = pageCount;
    }

    public int getItemCount() {
        return mItemCount;
    }

    /**
     * Changes the threshold that both completion paths use to decide that no more data exists.
     */
    public void setItemCount(int itemCount) {
        this.mItemCount = itemCount;
    }

    /**
     * These setters act on the layout only; mRefreshEnable and mLoadMoreEnable keep their inflated
     * values.
     */
    public void setRefreshEnable(boolean enable) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(enable);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(enable);
        }
    }

    public void setShowFooter(boolean isShow) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(isShow);
        }
    }

    /**
     * The reload button restarts paging from page 1, just like a pull-to-refresh.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_reload) {
            refresh();
        }
    }

    /**
     * Page numbers start at 1 for refresh and increase by one for each load-more.
     */
    public interface OnLoadDataListener {
        void onRefresh(int page);

        void onLoadMore(int page);
    }

    /**
     * Replaces the empty-state content. Passing 0 only clears the container. The parent here is
     * the FrameLayout mEmptyLayout, so the inflated view receives FrameLayout params, which makes
     * the cast and centering work.
     */
    public void setEmptyLayoutId(int layoutId) {
        if (mEmptyLayout != null) {
            mEmptyLayout.removeAllViews();
            if (layoutId != 0) {
                View view = LayoutInflater.from(mContext).inflate(layoutId, mEmptyLayout, false);
                LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                view.setLayoutParams(layoutParams);
                mEmptyLayout.addView(view);
            }
        }
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * Stored here for the completion paths and also attached to the RecyclerView.
     */
    public void setAdapter(EasyAdapter adapter) {
        this.mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public EasyAdapter getAdapter() {
        return mAdapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
