/*
 * Shows a sales-partner page and a collector page in a ViewPager2 with swiping turned off, so the
 * two tab layouts handled in onClick are the only way to switch. The page fragments are created
 * once and reused. Pull-to-refresh reloads only the visible page, while lazyLoad sets a fixed
 * status bar colour and reloads both pages through refreshData. Level texts arrive through
 * setPartDesc and setCollectDesc and are cached for tab clicks. The refresh spinner stops only
 * when refreshState is called, and destroying the view cancels the requests tagged TAG_ID.
 */
package com.dalvatro.yujian.ui.view;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyralix.mvp.LazyFragment;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.fragment.ViewPager2Adapter;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.ui.contract.IdentityContract;
import com.dalvatro.yujian.ui.presenter.IdentityPresenter;

import java.util.ArrayList;
import java.util.List;

public class IdentityFragment extends LazyFragment<IdentityPresenter> implements IdentityContract.IIdentityView {

    @BindView(R.id.id_viewPager2)
    ViewPager2 mViewPager2;
    @BindView(R.id.sr)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.id_cl_collector)
    ConstraintLayout clCollection;
    @BindView(R.id.id_cl_sales_partner)
    ConstraintLayout clPartner;
    //tab的文本
    @BindView(R.id.id_sp_tv_level)
    TextView tvLevel;
    @BindView(R.id.id_collector_tv_level)
    TextView tvCollectLevel;
    /**
     * Kept beside the list so the refresh paths can call the pages directly; null until initView
     * first runs.
     */
    private PartnerFragment partnerFragment;
    private CollectionFragment collectionFragment;
    private ViewPager2Adapter mAdapter;

    /**
     * Cached level texts, empty until the setters run; onClick writes them back to the tab that is
     * clicked.
     */
    private String partDesc = "";
    private String collectDesc = "";

    private ViewPager2.OnPageChangeCallback onPageChangeCallback;
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_identity;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Log.d("test", "lazyLoad......1");

        // The two pages are made once and held by this fragment, not the activity; a re-created
        // view shows them again.
        if (fragments.isEmpty()) {
            partnerFragment = new PartnerFragment();
            fragments.add(partnerFragment);
            collectionFragment = new CollectionFragment();
            fragments.add(collectionFragment);
        }
        mAdapter = new ViewPager2Adapter(this, fragments);
        // A limit of 2 covers both pages, so neither is dropped while off screen.
        mViewPager2.setOffscreenPageLimit(2);
        mViewPager2.setAdapter(mAdapter);
        mViewPager2.setCurrentItem(0);
        clPartner.setSelected(true);
        clCollection.setSelected(false);
        // With swiping off, only setCurrentItem calls in onClick change the page.
        mViewPager2.setUserInputEnabled(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the visible page reloads: page 0 calls loadData on the partner page, and
                // page 1 calls refresh on the collector page. The spinner keeps running until
                // refreshState is called.
                if (mViewPager2.getCurrentItem() == 0){
                    partnerFragment.loadData();
                }else{
                    collectionFragment.refresh();
                }
            }
        });
    }

    @OnClick({R.id.id_cl_sales_partner, R.id.id_cl_collector})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_cl_sales_partner:
                // Rewrites the tab's level text from the cache before switching, so the tab shows
                // the last value passed to setPartDesc.
                tvLevel.setText(partDesc);
                clPartner.setSelected(true);
                clCollection.setSelected(false);
                mViewPager2.setCurrentItem(0);
                break;
            case R.id.id_cl_collector:
                tvCollectLevel.setText(collectDesc);
                clPartner.setSelected(false);
                clCollection.setSelected(true);
                mViewPager2.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {
        Log.d("test", "lazyLoad>>>");
        StatusBarUtil.setColorNoTranslucent(getActivity(), Color.parseColor("#223a68"));
        refreshData();
    }

    @Override
    public void onDestroyView() {
        RetrofitClient.getInstance().cancel(HttpConstant.TAG_ID);
        super.onDestroyView();
    }

    /**
     * 设置销售合伙人的等级描述
     *
     * @param desc 等级描述
     */
    public void setPartDesc(String desc) {
        Log.d("test", "desc:" + desc);
        partDesc = desc;
        Log.d("test", "partDesc:" + partDesc);
        // tvLevel is bound only while the view exists, so this must run between view creation and
        // destruction.
        tvLevel.setText(desc);
    }

    /**
     * 设置翡翠收藏家的等级描述
     *
     * @param desc 等级描述
     */

    public void setCollectDesc(String desc) {
        collectDesc = desc;
        // Same rule as setPartDesc: tvCollectLevel must be bound when this runs.
        tvCollectLevel.setText(desc);
    }

    public void refreshState() {
        Log.d("test", "1111 refreshState");
        // The null check lets this be called when no view exists, in which case it does nothing.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    public void refreshData() {
        // Returns quietly when no view has been bound yet, for example when called before
        // initView.
        if (mViewPager2 == null){
            return;
        }
        // Both pages reload in either case; only the order and the collector call differ. On page
        // 0 the collector page gets getColection, and on page 1 it gets refresh.
        if (mViewPager2.getCurrentItem() == 0) {
            if (partnerFragment != null){
                partnerFragment.loadData();
            }
            if (collectionFragment != null){
                collectionFragment.getColection();
            }
        } else {
            if (collectionFragment != null) {
                collectionFragment.refresh();
            }
            if (partnerFragment != null){
                partnerFragment.loadData();
            }

        }
    }

}
