/*
 * Shows video categories as tabs over a ViewPager2, filled in once the presenter returns them.
 * When the fragment first becomes visible, lazyLoad colours the status bar and sends a single tab
 * request. getVideoTabSuccess then builds one VideoFindFragment per server tab, puts a fixed-title
 * LsFragment page at position 0, and links the pager, the TabLayout and the toolbar title.
 * onDestroyView cancels requests tagged TAG_VIDEO and unhooks the page callback and the mediator
 * that getVideoTabSuccess registered.
 */
package com.dalvatro.yujian.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.cyralix.mvp.LazyFragment;
import com.jaeger.library.StatusBarUtil;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.VideoTab;
import com.dalvatro.yujian.common.fragment.ViewPager2Adapter;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.ui.contract.VideoContract;
import com.dalvatro.yujian.ui.presenter.VideoPresenter;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends LazyFragment<VideoPresenter> implements VideoContract.IVideoView {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.video_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.video_viewPager2)
    ViewPager2 mViewPager2;
    @BindView(R.id.video_toolbar_title)
    TextView tvTitle;
    private ViewPager2Adapter mAdapter;
    /**
     * tabs and fragments are kept index-aligned: tabs.get(i).title labels page fragments.get(i),
     * and the position callback and tab mediator rely on that.
     */
    private List<VideoTab> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until tabs have arrived; kept so onDestroyView can unregister the same instance.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_video;
    }

    @Override
    protected void lazyLoad() {
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.theme_color));
        loadData();
    }

    @Override
    public void loadData() {
        // The tab request goes out only when isFirstLoadData() returns true, so later lazy loads
        // do not fetch the tabs again.
        if (isFirstLoadData()) {
            mPresenter.getVideoTab();
        }
    }

    /**
     * With swiping disabled, pages change only through tab clicks or this call; position 0 is the
     * extra tab, so server tab k sits at k + 1.
     */
    public void setCurrentItem(int item) {
        mViewPager2.setCurrentItem(item);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Created and attached in getVideoTabSuccess; null if the view goes away before tabs arrive.
     */
    private TabLayoutMediator tabLayoutMediator;

    @Override
    public void onDestroyView() {
        RetrofitClient.getInstance().cancel(HttpConstant.TAG_VIDEO);
        // The null checks cover a view destroyed before getVideoTabSuccess ran, when neither
        // object exists yet.
        if (onPageChangeCallback != null)
            mViewPager2.unregisterOnPageChangeCallback(onPageChangeCallback);
        if (tabLayoutMediator != null)
            tabLayoutMediator.detach();
        super.onDestroyView();
    }

    @Override
    public void getVideoTabSuccess(List<VideoTab> videoTabs) {
        // Server tabs are appended first so the loop below makes pages only for them.
        tabs.addAll(videoTabs);
        // tabIndex counts server tabs only, before the extra tab is inserted. With server tabs A
        // and B, the indexes are 0 and 1, but the pager positions are 1 and 2.
        int tabIndex = 0;
        for (VideoTab t : tabs) {
            fragments.add(new VideoFindFragment(t.id, tabIndex++));
        }

        // The extra tab and its page are inserted at index 0 in both lists after the loop, so the
        // lists shift together and stay aligned.
        VideoTab videoTab = new VideoTab();
        videoTab.title = "热门直播";
        tabs.add(0, videoTab);
        fragments.add(0, new LsFragment());
        mAdapter = new ViewPager2Adapter(getActivity(), fragments);
        // The limit equals the page count, so every page is created and kept alive; with server
        // tabs A and B there are 3 tabs and the limit is 3.
        mViewPager2.setOffscreenPageLimit(tabs.size());
        mViewPager2.setAdapter(mAdapter);
        onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The position indexes tabs directly because tabs already holds the extra tab at
                // 0.
                tvTitle.setText(tabs.get(position).title);
            }
        };
        mViewPager2.registerOnPageChangeCallback(onPageChangeCallback);
        mViewPager2.setCurrentItem(0);
        mViewPager2.setUserInputEnabled(false);
        // The mediator is attached only after setAdapter, since TabLayoutMediator.attach needs the
        // pager to have an adapter.
        tabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager2, (tab, position) -> tab.setText(tabs
                .get(position).title));
        tabLayoutMediator.attach();
    }
}
