/*
 * Drives the home screen. It asks a presenter for four ad slots, a product list and expert
 * figures, then fills the views from the presenter's callbacks: the banner, three center images, a
 * horizontal product strip, a two-column paged grid and four figure texts. Loading starts once, on
 * the first lazy load, and again each time refresh() is called; both paths issue the same six
 * requests and call initData on the grid. Product pages are routed by number: page 1 fills the
 * strip and every later page goes to the grid's paging view. The banner adapter and the ad titles
 * are kept in fields so the jade cards in onClick can use them later.
 */
package com.dalvatro.yujian.ui.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyralix.mvp.LazyFragment;
import com.jaeger.library.StatusBarUtil;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.annotation.AdType;
import com.dalvatro.yujian.common.bean.ExpertBean;
import com.dalvatro.yujian.common.bean.HomeImageBean;
import com.dalvatro.yujian.common.bean.MessageEvent;
import com.dalvatro.yujian.common.bean.ProductBean;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.common.constants.UrlConstants;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.common.recyclerview.EasyItemDecoration;
import com.dalvatro.yujian.common.recyclerview.RecyclerLinearLayoutManager;
import com.dalvatro.yujian.common.recyclerview.SmartRefreshView;
import com.dalvatro.yujian.ui.adapter.BannerAdapter;
import com.dalvatro.yujian.ui.adapter.Product2Adapter;
import com.dalvatro.yujian.ui.adapter.ProductAdapter;
import com.dalvatro.yujian.ui.contract.HomeContract;
import com.dalvatro.yujian.ui.presenter.HomePresenter;
import com.dalvatro.yujian.utils.DensityUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends LazyFragment<HomePresenter> implements HomeContract.IHomeView {

    @BindView(R.id.banner)
    Banner banner;
    /**
     * Null until the first banner ad callback builds it, and replaced by a new adapter on each
     * later banner result; onClick reads its first item to find the link the jade cards open.
     */
    private BannerAdapter bannerAdapter;
    @BindView(R.id.home_iv_center)
    ImageView ivCenter;
    @BindView(R.id.home_iv_center_one)
    ImageView ivCenterOne;
    @BindView(R.id.home_iv_center_two)
    ImageView ivCenterTwo;

    @BindView(R.id.home_recyclerview)
    RecyclerView rvProduct;
    /**
     * Receives only page 1 of the product list; the grid's product2Adapter receives pages 2 and
     * up.
     */
    private ProductAdapter productAdapter;
    private Product2Adapter product2Adapter;
    @BindView(R.id.home_recyclerview_more)
    SmartRefreshView smartRefreshView;

    @BindView(R.id.home_ll_time_remaining)
    LinearLayout llTime;
    @BindView(R.id.home_tv_time_remaining)
    TextView tvTime;
    @BindView(R.id.home_bonus_previous_ip)
    TextView tvIpBonusPrevious;
    @BindView(R.id.home_highest_gain_ip)
    TextView tvIpHighestGain;
    @BindView(R.id.home_bonus_previous_ac)
    TextView tvAcBonusPrevious;
    @BindView(R.id.home_highest_gain_ac)
    TextView tvAcHighestGain;
    private CountDownTimer countDownTimer;
    /**
     * Titles of the three center ads, kept from getAdSucceed for the jade cards in onClick. Each
     * stays null until its ad arrives with at least one item, and a null title is passed on as it
     * is.
     */
    private String leftTitle;
    private String rightTopTitle;
    private String rightBottomTitle;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initBanner();
        productAdapter = new ProductAdapter(getContext(), R.layout.adapter_jade_best_item);
        productAdapter.setOnItemClickListener(new EasyAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                ProductBean bean = productAdapter.getItem(position);
                GoodDetailActivity.start(getContext(), bean.getId(), bean.getImageUrl());
            }
        });
        // Only the first item gets a 9dp left inset, while every item gets 9dp on its right. Three
        // items therefore read 9dp, item, 9dp, item, 9dp, item, 9dp: equal gaps between items and
        // at both ends.
        rvProduct.setLayoutManager(new RecyclerLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvProduct.addItemDecoration(new EasyItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, int position, RecyclerView parent, RecyclerView.State state) {
                if (position == 0) {
                    outRect.left = DensityUtil.dip2px(getContext(), 9);
                }
                outRect.right = DensityUtil.dip2px(getContext(), 9);
            }
        });
        rvProduct.setAdapter(productAdapter);
        product2Adapter = new Product2Adapter(getContext(), R.layout.adapter_jade_best_detail_item);
        product2Adapter.setOnItemPurchaseClickListener(new Product2Adapter.OnItemPurchaseClickListener() {
            @Override
            public void onPurchase(ProductBean data, int position) {
                GoodDetailActivity.start(getContext(), data.getId(), data.getImageUrl());
            }
        });
        product2Adapter.setOnItemClickListener(new EasyAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                ProductBean bean = product2Adapter.getItem(position);
                GoodDetailActivity.start(getContext(), bean.getId(), bean.getImageUrl());
            }
        });
        // Every cell gets 13dp above it. Even positions get 13dp left and 7dp right, and odd
        // positions get the reverse. When position 0 sits in the left column, the outer edges are
        // 13dp and the two columns are 7 + 7 = 14dp apart.
        smartRefreshView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        smartRefreshView.setLoadMoreEnable(true);
        smartRefreshView.setItemCount(10);
        smartRefreshView.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshView.setAdapter(product2Adapter);
        smartRefreshView.setItemDecoration(new EasyItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, int position, RecyclerView parent, RecyclerView.State state) {
                outRect.top = DensityUtil.dip2px(getContext(), 13);
                if ((position % 2) == 0) {
                    outRect.left = DensityUtil.dip2px(getContext(), 13);
                    outRect.right = DensityUtil.dip2px(getContext(), 7);
                } else {
                    outRect.left = DensityUtil.dip2px(getContext(), 7);
                    outRect.right = DensityUtil.dip2px(getContext(), 13);
                }
            }
        });
        // Both refresh and load-more ask for the page after the one the grid reports; for example,
        // currenPage 2 requests page 3. The result comes back through getProductListSucceed or
        // getProductListFailed with that page number.
        smartRefreshView.setOnLoadDataListener(new SmartRefreshView.OnLoadDataListener() {
            @Override
            public void onLoadMore(int currenPage) {
                mPresenter.getProductList(currenPage + 1);
            }

            @Override
            public void onRefresh(int currenPage) {
                mPresenter.getProductList(currenPage + 1);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void lazyLoad() {
        // Sets a white, non-translucent status bar each time lazyLoad runs, then loads.
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.white));
        loadData();
    }

    @Override
    public void loadData() {
        // isFirstLoadData keeps a second visit to the tab from repeating the requests; refresh()
        // is the path that reloads without this check.
        if (isFirstLoadData()) {
            mPresenter.getAd(AdType.HOME_BANNER);
            mPresenter.getAd(AdType.HOME_CENTER);
            mPresenter.getAd(AdType.HOME_CENTER_ONE);
            mPresenter.getAd(AdType.HOME_CENTER_TWO);
            mPresenter.getProductList(1);
            mPresenter.getExpert();
            smartRefreshView.initData();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initBanner() {
        // Unselected dots use the same colour as the selected dot, but with alpha 0x40 (about a
        // quarter opaque) instead of 0xFF.
        IndicatorView indicatorView = new IndicatorView(getContext())
                .setIndicatorRatio(1)
                .setIndicatorRadius(2)
                .setIndicatorSelectedRatio(3)
                .setIndicatorSelectedRadius(2)
                .setIndicatorStyle(4)
                .setIndicatorColor(0x40D9AA59)
                .setIndicatorSelectorColor(0xFFD9AA59);
        // Autoplay is set here, before any adapter exists; the adapter is attached only when the
        // banner ad arrives in getAdSucceed.
        banner.setAutoPlay(true)
                .setIndicator(indicatorView)
                .setOrientation(0);
    }

    @OnClick({R.id.home_jade_custom, R.id.home_jade_hetian, R.id.home_jade_xinjiang, R.id.home_tb_custom, R.id.home_tb_mall, R.id.home_tb_collect, R.id.home_tb_video, R.id.home_tb_ls_center})
    public void onClick(View view) {
        // The three jade cards all open the first banner item's URL, each with a different title.
        // Until the type 1 ad has arrived with at least one item (bannerAdapter is only created in
        // getAdSucceed), they do nothing. Note that hetian uses the right-bottom title and
        // xinjiang the right-top one.
        boolean noBanner = bannerAdapter == null || bannerAdapter.getData().isEmpty();
        switch (view.getId()) {
            case R.id.home_jade_custom:
                if (noBanner) break;
                WebViewActivity.start(getContext(),bannerAdapter.getData().get(0).getImgurl1(),leftTitle,-1,true);
                break;
            case R.id.home_jade_hetian:
                if (noBanner) break;
                WebViewActivity.start(getContext(),bannerAdapter.getData().get(0).getImgurl1(),rightBottomTitle,-1,true);

                break;
            case R.id.home_jade_xinjiang:
                if (noBanner) break;
                WebViewActivity.start(getContext(),bannerAdapter.getData().get(0).getImgurl1(),rightTopTitle,-1,true);

                break;
            case R.id.home_tb_custom://私人定制
                WebViewActivity.start(getContext(), UrlConstants.CUSTOM, getString(R.string.tab_custom));
                break;
            case R.id.home_tb_mall:
                WebViewActivity.start(getContext(), UrlConstants.MALL, getString(R.string.yujian_mall));
                break;
            case R.id.home_tb_collect:
                WebViewActivity.start(getContext(), UrlConstants.COLLECT, getString(R.string.tab_collect));
                break;
            // The two video tabs open no page here. Instead they post a MessageEvent on the
            // default EventBus, and whatever subscribes to it acts on EVENT_VIDEO or
            // EVENT_VIDEO_LS.
            case R.id.home_tb_video:
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_VIDEO));
                break;
            case R.id.home_tb_ls_center:
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_VIDEO_LS));
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown if one exists and cancels, through RetrofitClient, the requests
        // tagged TAG_HOME. Both happen before the base class tears the view down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        RetrofitClient.getInstance().cancel(HttpConstant.TAG_HOME);
        super.onDestroyView();
    }

    /**
     * Called with the type each result belongs to. A banner result always rebuilds the banner,
     * even when empty; an empty one leaves bannerAdapter with no items, so the jade cards do
     * nothing. For the other three types only the first item's title and image are used.
     */
    @Override
    public void getAdSucceed(int type, List<HomeImageBean> data) {
        // An empty list for one of the three images leaves that image and its title as they are.
        if (type != AdType.HOME_BANNER && data.isEmpty()) {
            return;
        }
        switch (type) {
            case AdType.HOME_BANNER:
                // A new adapter is made each time, so a refresh replaces the banner contents
                // rather than adding to them.
                bannerAdapter = new BannerAdapter(getActivity(), R.layout.adapter_banner_item);
                bannerAdapter.addData(data);
                banner.setAdapter(bannerAdapter);
                // The listener indexes the data list captured from this callback, which is the
                // same list added to the adapter, so positions line up.
                bannerAdapter.setOnItemClickListener(new EasyAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClicked(View view, int position) {
                        WebViewActivity.start(getContext(),data.get(position).getImgurl1(),data.get(position).getTitle(),-1,true);
                    }
                });
                break;
            case AdType.HOME_CENTER:
                // Only item 0 is used; any further items in the list are ignored.
                leftTitle = data.get(0).getTitle();
                ImageLoader.load(ivCenter, data.get(0).getImg());
                break;
            case AdType.HOME_CENTER_ONE:
                rightTopTitle = data.get(0).getTitle();
                ImageLoader.load(ivCenterOne, data.get(0).getImg());
                break;
            case AdType.HOME_CENTER_TWO:
                rightBottomTitle = data.get(0).getTitle();
                ImageLoader.load(ivCenterTwo, data.get(0).getImg());
                break;
        }
    }

    @Override
    public void getAdFailed(String msg) {

    }

    @Override
    public void getProductListSucceed(int currentPage, List<ProductBean> bean) {
        // Page 1 always goes to the horizontal strip and replaces its contents. Any other page is
        // passed to the grid with a success flag; for example, page 3 becomes
        // setLoadDataComplete(true, bean).
        if (currentPage == 1) {
            productAdapter.refreshData(bean);
        } else {
            smartRefreshView.setLoadDataComplete(true, bean);
        }
    }

    @Override
    public void getProductListFailed(int currentPage) {
        // A failed page 1 leaves the strip untouched with no feedback. A failed later page tells
        // the grid that its load ended without data.
        if (currentPage != 1) {
            smartRefreshView.setLoadDataComplete(false, null);
        }
    }

    @Override
    public void getExpertSuccess(ExpertBean bean) {
        // A null bean leaves the four figures and the time text as they were; otherwise each
        // string field is shown exactly as received.
        if (bean == null) {
            return;
        }
        tvIpBonusPrevious.setText(bean.xssqmoney);
        tvIpHighestGain.setText(bean.sqzgmoney);
        tvAcBonusPrevious.setText(bean.scsqmoney);
        tvAcHighestGain.setText(bean.scsqzgmoney);
        tvTime.setText(bean.datetime);
    }

    private void timer(long time) {
    }

    /**
     * Issues the same six requests as loadData, but without the first-load check and without
     * touching the status bar. It therefore reloads everything each time it is called.
     */
    public void refresh(){
        mPresenter.getAd(AdType.HOME_BANNER);
        mPresenter.getAd(AdType.HOME_CENTER);
        mPresenter.getAd(AdType.HOME_CENTER_ONE);
        mPresenter.getAd(AdType.HOME_CENTER_TWO);
        mPresenter.getProductList(1);
        mPresenter.getExpert();
        smartRefreshView.initData();
    }
}
