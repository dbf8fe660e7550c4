/*
 * Shows one full image in a zoomable PhotoView, loaded from the "url" argument; ImgpreviewActivity
 * creates one of these per page. getInstance attaches the arguments at creation, and initData
 * reads them after the view is bound.
 */
package com.dalvatro.yujian.ui.view;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.cyralix.mvp.BaseFragment;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.ui.contract.WebViewContract;
import com.dalvatro.yujian.ui.presenter.WebViewPresenter;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片展示fragment
 */
public class ImgPreviewFragment extends BaseFragment<WebViewPresenter> implements WebViewContract.IWebViewView {

    @BindView(R.id.photoView)
    PhotoView photoView;

    public static ImgPreviewFragment getInstance(Bundle args) {
        ImgPreviewFragment fragment = new ImgPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.frg_img_preview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle mBundle = getArguments();
        // With no arguments nothing is loaded; a missing "url" key reaches the loader as null,
        // together with ic_img_default.
        if (mBundle != null) {
            String url = mBundle.getString("url");
            ImageLoader.loadBigImg(photoView, url, R.drawable.ic_img_default);
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * The three download callbacks come with the WebViewPresenter contract and do nothing here.
     */
    @Override
    public void downloadFileSuccessfully(File file) {
    }

    @Override
    public void downloadFileSuccessfully(String path, int type) {
    }

    @Override
    public void downloadFileFailed(int type) {
    }
}
