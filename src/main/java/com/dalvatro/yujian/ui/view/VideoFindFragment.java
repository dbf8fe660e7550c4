/*
 * Shows one tab's videos in a two-column grid. The first load is deferred until lazyLoad, and only
 * when isFirstLoadData reports true. After that, each refresh asks the presenter for a page of the
 * tab's id. The presenter's success or failure callback is passed to the refresh view, which then
 * owns the paging state. Tapping a video opens the player with that video's id and this tab's
 * index. The id and index live in the fragment arguments, so a fragment re-created through the
 * empty constructor gets them back in initData.
 */
package com.dalvatro.yujian.ui.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyralix.mvp.LazyFragment;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.VideoBean;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.common.recyclerview.SmartRefreshView;
import com.dalvatro.yujian.ui.adapter.VideoAdapter;
import com.dalvatro.yujian.ui.contract.VideoFindContract;
import com.dalvatro.yujian.ui.presenter.VideoFindPresenter;
import com.dalvatro.yujian.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoFindFragment extends LazyFragment<VideoFindPresenter> implements VideoFindContract.IVideoFindView {


    /**
     * Key sent with every page request to the presenter.
     */
    private String id;
    private int index;//tab的index

    private VideoAdapter mAdapter;
    /**
     * The initial list handed to the adapter when it is built.
     */
    List<VideoBean> videoBeanList = new ArrayList<>();

    @BindView(R.id.video_recyclerview)
    SmartRefreshView smartRefreshView;

    /**
     * Kept for system re-creation. A fragment built this way reads id and index from the
     * arguments that the other constructor stored.
     */
    public VideoFindFragment() {
    }

    /**
     * The fields are set for immediate use and also copied into the arguments. initData later
     * reads them back from there.
     */
    public VideoFindFragment(String id, int index) {
        this.id = id;
        this.index = index;
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("index", index);
        setArguments(args);
    }


    private RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The parity of the layout position picks the grid column. Even positions sit on the
            // left with 13 dp outside and 4 dp inside, and odd ones the reverse. For example,
            // position 3 is right-hand, so its gap to the neighbour totals 4 + 4 = 8 dp. Every
            // item also gets 13 dp on top.
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            outRect.top = DensityUtil.dip2px(getContext(), 13);
            if (position % 2 == 0) {
                outRect.left = DensityUtil.dip2px(getContext(), 13);
                outRect.right = DensityUtil.dip2px(getContext(), 4);
            } else {
                outRect.left = DensityUtil.dip2px(getContext(), 4);
                outRect.right = DensityUtil.dip2px(getContext(), 13);
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_video_find;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mAdapter = new VideoAdapter(getContext(),R.layout.adapter_video_find_item, videoBeanList);
        mAdapter.setOnItemClickListener(new EasyAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                VideoPlayerActivity.start(getContext(), mAdapter.getItem(position).id, index);
            }
        });
        smartRefreshView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        smartRefreshView.setAdapter(mAdapter);
        // Load-more is off, so only the refresh path requests pages. Both callbacks still forward
        // whatever page number the view supplies.
        smartRefreshView.setLoadMoreEnable(false);
        smartRefreshView.setItemDecoration(mItemDecoration);
        smartRefreshView.setOnLoadDataListener(new SmartRefreshView.OnLoadDataListener() {
            @Override
            public void onLoadMore(int page) {
                mPresenter.getVideoList(id, page);
            }

            @Override
            public void onRefresh(int page) {
                mPresenter.getVideoList(id, page);
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Values from the arguments override those stored by the constructor. When there are no
        // arguments, the fields keep their current values.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            index = getArguments().getInt("index");
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void lazyLoad() {
        loadData();
    }

    @Override
    public void loadData() {
        if (isFirstLoadData()) {
            smartRefreshView.initData();
        }
    }

    @Override
    public void getVideoListSuccess(List<VideoBean> bean) {
        // Success hands the page's list to the refresh view. Failure passes false and null, with
        // no data.
        smartRefreshView.setLoadDataComplete(true, bean);
    }

    @Override
    public void getVideoListFailed() {
        smartRefreshView.setLoadDataComplete(false, null);
    }
}
