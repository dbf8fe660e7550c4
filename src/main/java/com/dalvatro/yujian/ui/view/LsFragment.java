/*
 * Shows a two-column grid of video entries that is filled from the presenter on refresh, and asks
 * the WeChat SDK to open a mini program page when an entry is tapped. initView wires the adapter,
 * the grid layout, the spacing decoration and the refresh listener. A refresh calls
 * mPresenter.getVideoLsList. The answer comes back through getVideoLsSuccess or getVideoLsFailed,
 * which hand the list or the failure to smartRefreshView. Paging is switched off, so only
 * onRefresh requests data.
 */
package com.dalvatro.yujian.ui.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyralix.mvp.LazyFragment;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.VideoLsBean;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.common.recyclerview.SmartRefreshView;
import com.dalvatro.yujian.ui.adapter.VideoLsAdapter;
import com.dalvatro.yujian.ui.contract.LsContract;
import com.dalvatro.yujian.ui.presenter.LsPresenter;
import com.dalvatro.yujian.utils.DensityUtil;

import java.util.List;

public class LsFragment extends LazyFragment<LsPresenter> implements LsContract.ILsView {

    @BindView(R.id.video_recyclerview)
    SmartRefreshView smartRefreshView;

    private VideoLsAdapter mAdapter;

    /**
     * Puts 13dp above every cell and splits the horizontal gaps by column. An even layout position
     * gets 13dp on the left and 4dp on the right, and an odd one gets 4dp left and 13dp right.
     * Positions 0 and 1 therefore leave 13dp at the outer edges and 8dp between them. Parity
     * matches the column only while every item spans exactly one of the two columns.
     */
    private RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            outRect.top = DensityUtil.dip2px(getContext(), 13);
            if (pos % 2 == 0) {
                outRect.left = DensityUtil.dip2px(getContext(), 13);
                outRect.right = DensityUtil.dip2px(getContext(), 4);
            } else {
                outRect.left = DensityUtil.dip2px(getContext(), 4);
                outRect.right = DensityUtil.dip2px(getContext(), 13);
            }

        }
    };

    @Override
    protected void lazyLoad() {
        // Loads only when isFirstLoadData returns true; on any other lazyLoad call this does
        // nothing.
        if (isFirstLoadData()) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        smartRefreshView.initData();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mAdapter = new VideoLsAdapter(getContext(), R.layout.adapter_video_ls_item);
        // Every tap opens the same mini program page; the clicked position is not used.
        mAdapter.setOnItemClickListener(new EasyAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                Log.d("test", "1111 onItemClicked");
                launchMiniProgram();
            }
        });
        smartRefreshView.setLayoutManager(new GridLayoutManager(getContext(),2));
        smartRefreshView.setAdapter(mAdapter);
        // Only refresh fetches data, so the onLoadMore callback below is left empty.
        smartRefreshView.setLoadMoreEnable(false);
        smartRefreshView.setItemDecoration(mItemDecoration);
        smartRefreshView.setOnLoadDataListener(new SmartRefreshView.OnLoadDataListener() {
            @Override
            public void onRefresh(int page) {
                mPresenter.getVideoLsList();
            }

            @Override
            public void onLoadMore(int page) {

            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_ls;
    }

    private void launchMiniProgram() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages/withdraw/withdraw";
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    public void getVideoLsSuccess(List<VideoLsBean> list) {
        // A success passes the whole list and a failure passes null, each with a flag telling
        // smartRefreshView how the load ended.
        smartRefreshView.setLoadDataComplete(true, list);
    }

    @Override
    public void getVideoLsFailed() {
        smartRefreshView.setLoadDataComplete(false, null);
    }
}
