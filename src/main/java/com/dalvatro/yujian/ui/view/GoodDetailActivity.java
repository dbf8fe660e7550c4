/*
 * Shows one product's detail page. The pid and image URL arrive as Intent extras from start and
 * are read in initData, and initEvent then asks the presenter for the detail by that pid.
 * getGoodDetailSuccess fills the text views, builds the banner from an optional video plus the
 * banner images, fills the image list from the description and lists the comments. It also sets
 * detailLoaded, which the buy button waits for. Video playback is released on leaving a video
 * page, when the player does not handle back itself, and in onDestroy, which also cancels the
 * pending detail request.
 */
package com.dalvatro.yujian.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.cyralix.mvp.BaseActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.to.aboomy.pager2banner.Banner;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.GoodInfoBean;
import com.dalvatro.yujian.common.bean.VideoBannerBean;
import com.dalvatro.yujian.common.constants.PermissionConstant;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.SubscriptionManager;
import com.dalvatro.yujian.common.http.response.GoodResponse;
import com.dalvatro.yujian.common.recyclerview.RecyclerLinearLayoutManager;
import com.dalvatro.yujian.ui.adapter.CommentListAdapter;
import com.dalvatro.yujian.ui.adapter.GoodBannerAdapter;
import com.dalvatro.yujian.ui.adapter.ImageAdapter;
import com.dalvatro.yujian.ui.contract.GoodDetailContract;
import com.dalvatro.yujian.ui.presenter.GoodDetailPresenter;
import com.dalvatro.yujian.utils.DensityUtil;
import com.dalvatro.yujian.utils.HtmlImgUtil;
import com.dalvatro.yujian.widget.AttributePopup;
import com.dalvatro.yujian.widget.CustomJzvd.AutoPlayUtils;
import com.dalvatro.yujian.widget.CustomJzvd.JzvdStdRv;
import com.dalvatro.yujian.widget.RoundRectBackgroundColorSpan;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailActivity extends BaseActivity<GoodDetailPresenter> implements GoodDetailContract.IGoodDetailView {
    /**
     * Extra keys written by start and read back in initData; both sides must use the same
     * constants.
     */
    private static final String KEY_PID = "pid";
    private static final String KEY_URL = "url";
    private String pid;
    @BindView(R.id.good_detail_back)
    ConstraintLayout clBack;

    @BindView(R.id.good_detail_banner)
    Banner banner;

    @BindView(R.id.good_detail_jade_type)
    TextView tvJadeType; //玉镯类型

    @BindView(R.id.good_detail_desc)
    TextView tvName;

    @BindView(R.id.good_detail_precinct_type)
    TextView tvType; //商品属性

    @BindView(R.id.good_detail_price)
    TextView tvPrice;

    @BindView(R.id.good_detail_old)
    TextView tvPriceOri;

    @BindView(R.id.good_detail_sold_out)
    TextView tvSaleOut;

    @BindView(R.id.good_detail_recommend)
    TextView tvRecommend;

    @BindView(R.id.good_detail_recyclerview)
    RecyclerView rvImage;

    @BindView(R.id.good_detail_banner_ind)
    TextView tvBannerInd;

    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;

    private ImageAdapter imageAdapter;

    private CommentListAdapter adapter;

    private GoodBannerAdapter bannerAdapter;

    private RxPermissions rxPermissions;

    private AttributePopup attributePopup;

    /**
     * Both stay null until getGoodDetailSuccess, so anything that reads them must wait for
     * detailLoaded.
     */
    private GoodResponse goodResponse;
    private GoodInfoBean goodInfo;    //商品详情内容及其价格等信息

    /**
     * The image URL from the launching Intent, handed unchanged to AttributePopup and
     * ConfirmOrderActivity.
     */
    private String imgUrl;

    /**
     * Stays false until the first successful detail response; the buy button ignores taps until
     * then because AttributePopup needs goodResponse.
     */
    private boolean detailLoaded = false;

    /**
     * One list serves both the banner adapter and the "n/total" indicator, so its size is always
     * the page count shown.
     */
    private List<VideoBannerBean> videoBannerBeans = new ArrayList<>();


    /**
     * The url extra becomes imgUrl on the detail page; pid is what getGoodDetail is later called
     * with.
     */
    public static void start(Context context, String pid, String url) {
        Intent starter = new Intent(context, GoodDetailActivity.class);
        starter.putExtra(KEY_PID, pid);
        starter.putExtra(KEY_URL, url);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rxPermissions = new RxPermissions(this);

        // The strike-through is added to the paint's flags, keeping the others (e.g. anti-aliasing).
        tvPriceOri.getPaint().setFlags(tvPriceOri.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置删除线效果
        initBanner();
        // Created empty here and filled only when the detail arrives, through refreshData.
        imageAdapter = new ImageAdapter(this, R.layout.adapter_image_item);
        rvImage.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvImage.setLayoutManager(new RecyclerLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvImage.setAdapter(imageAdapter);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initEvent sends this pid, so initData has to run before initEvent.
        pid = getIntent().getStringExtra(KEY_PID);
        imgUrl = getIntent().getStringExtra(KEY_URL);
    }

    /**
     * Lists the comments of the loaded detail, each with its images.
     */
    private void initComment() {
        rv_comment.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on every successful response, and it reads goodResponse, so this
        // may only run after goodResponse is set.
        adapter=new CommentListAdapter(goodResponse.comments,this);
        rv_comment.setAdapter(adapter);
    }


    @Override
    protected void initEvent() {
        // The result comes back through getGoodDetailSuccess, which fills every detail view.
        mPresenter.getGoodDetail(pid);
    }

    private void initBanner() {
        // Autoplay is off, so pages change only when swiped; for example, selecting position 0 of
        // 3 pages shows "1/3". getGoodDetailSuccess later replaces this listener.
        banner.setAutoPlay(false).setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setOuterPageChangeListener(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.d("test", "position:" + position);
                tvBannerInd.setText(String.format("%d/%d", position + 1, videoBannerBeans.size()));
            }
        });
    }

    @OnClick({R.id.good_detail_back, R.id.good_detail_home, R.id.good_detail_contact, R.id.good_detail_buy})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.good_detail_back:
                finish();
                break;
            case R.id.good_detail_home:
                // Goes back to MainActivity with toHome set to true, then closes this page so it
                // is not left under the home screen.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("toHome",true);
                startActivity(intent);
                this.finish();
                break;
            case R.id.good_detail_contact:
                //联系客服
                runOnUiThread(()->rxPermissions.request(PermissionConstant.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + "4000000000");
                                intent.setData(data);
                                startActivity(intent);
                            } catch (Exception e) {
                                Log.d("test","error:"+e.getMessage());
                            }
                        } else {
                            new XPopup.Builder(GoodDetailActivity.this)
                                    .asConfirm(null,
                                            getString(R.string.toast_permission),
                                            null,null,new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {

                                        }
                                    },null,true)
                                    .show();
                        }
                    }
                }));

                break;
            case R.id.good_detail_buy:
                // Taps that come before the detail has loaded are dropped without feedback.
                if (!detailLoaded)
                    return;
                // The popup is built once and reused, so the buyer's selection and quantity
                // persist between openings; it keeps the goodResponse it was built with.
                if (null == attributePopup) {
                    attributePopup = new AttributePopup(this, goodResponse,imgUrl);
                    attributePopup.setOnGoodClickListener(new AttributePopup.OnGoodClickListener() {
                        @Override
                        public void onConfirm(String cate_id) {
                            // The attribute info, quantity and selected title are read from the
                            // popup when the buyer confirms, not when the popup opened.
                            ConfirmOrderActivity.start(GoodDetailActivity.this,imgUrl, goodInfo,attributePopup.getAttributeInfo(),attributePopup.getBuyNum(),attributePopup.getSelectedATitle());
                        }

                        @Override
                        public void onTypeChanged(String text) {
                            // Mirrors the buyer's choice into the type line, replacing the default
                            // set in getGoodDetailSuccess.
                            tvJadeType.setText(text);
                        }
                    });
                }

                new XPopup.Builder(this).asCustom(attributePopup).show();

                break;
        }
    }

    @Override
    public void getGoodDetailSuccess(GoodResponse goodResponse) {
        detailLoaded=true;
        this.goodResponse = goodResponse;
        this.goodInfo=goodResponse.getData();
        //商品描述
        Spannable spannable = new SpannableString(goodInfo.labels + goodInfo.ProductName);
        RoundRectBackgroundColorSpan colorSpan = new RoundRectBackgroundColorSpan(this,
                Color.parseColor("#FFD2D7"),
                Color.parseColor("#DC2B3D"),
                DensityUtil.dip2px(this, 2));
        colorSpan
                .setPaddingLeft(DensityUtil.dip2px(this, 5))
                .setPaddingRight(DensityUtil.dip2px(this, 5))
                .setMarginEnd(DensityUtil.dip2px(this, 5))
                .setTextSize(DensityUtil.px2sp(this, 11));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking on the label
        // style.
        spannable.setSpan(colorSpan, 0, goodInfo.labels.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(spannable);
        //商品属性默认显示为第一个
        GoodResponse.Attribute attribute = goodResponse.attributes.get(0);
        String type = attribute.atitle + " " + attribute.attribute.get(0).title;
        tvJadeType.setText(type);
        tvType.setText(goodInfo.typestr);
        // Both prices get a "¥" prefix; the original price is struck through by the flag set in
        // initView.
        tvPrice.setText("\u00A5" + goodInfo.price);
        tvPriceOri.setText("\u00A5" + goodInfo.originalprice);
        tvSaleOut.setText("已售" + goodInfo.SaleCounts + goodInfo.unit);
        tvRecommend.setText(goodInfo.ShowCounts + "推荐");

        // Cleared before rebuilding so a repeated response does not duplicate banner pages.
        videoBannerBeans.clear();
        // type 1: video, type 2: picture
        if (!TextUtils.isEmpty(goodInfo.mp4)) {
            videoBannerBeans.add(new VideoBannerBean(1, goodInfo.mp4));
        }
        for (GoodResponse.GoodImage goodImage : goodResponse.banners) {
            videoBannerBeans.add(new VideoBannerBean(2, goodImage.imgurl));
        }
        bannerAdapter = new GoodBannerAdapter(this, videoBannerBeans);
        banner.setAdapter(bannerAdapter);
        // Replaces the listener set in initBanner.
        banner.setOuterPageChangeListener(onPageChangeCallback);

        //  图片列表
        List<String> imgList = HtmlImgUtil.getImg(goodInfo.Description);
        imageAdapter.refreshData(imgList);

        initComment();
    }

    /**
     * Leaving the page of the playing video stops it, so it doesn't keep playing off screen. It
     * replaces initBanner's listener, so it updates the indicator too.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            tvBannerInd.setText(String.format("%d/%d", position + 1, videoBannerBeans.size()));
            // Playback is released only when a player is current and the position recorded in
            // AutoPlayUtils.positionInList differs from the page just selected; returning to the
            // video's own page leaves it alone.
            if (JzvdStdRv.CURRENT_JZVD != null && AutoPlayUtils.positionInList != position) {
                Jzvd.releaseAllVideos();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The player is released before destruction, and the request tagged TAG_GOOD_DETAIL is
        // cancelled so its result is not delivered to this finished page.
        if (JzvdStdRv.CURRENT_JZVD != null) {
            Jzvd.releaseAllVideos();
        }
        SubscriptionManager.getInstance().cancel(HttpConstant.TAG_GOOD_DETAIL);
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_good_detail;
    }
}
