/*
 * Sets the WebView up once in initView; lazyLoad, run each time the tab is shown, paints the
 * status bar white every time but loads the page only on the first visit, so switching tabs keeps
 * the loaded page. Progress from the chrome client fills the bar and hides it at 100, and nothing
 * here shows it again, so later in-page navigations run without a bar. The WebView is destroyed
 * together with the fragment's view.
 */
package com.dalvatro.yujian.ui.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cyralix.mvp.LazyFragment;
import com.jaeger.library.StatusBarUtil;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.UIKit;
import com.dalvatro.yujian.common.constants.UrlConstants;
import com.dalvatro.yujian.ui.contract.CategoryContract;
import com.dalvatro.yujian.ui.presenter.CategoryPresenter;

/**
 * Category tab: the mall's category page (UrlConstants.MALL on the base URL) in a WebView, set up
 * as WebViewActivity sets up its pages. The page is loaded the first time the tab is shown.
 */
public class CategoryFragment extends LazyFragment<CategoryPresenter> implements CategoryContract.ICategoryView {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mWebView = view.findViewById(R.id.web_view);
        mProgressBar = view.findViewById(R.id.progress);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // LOAD_NO_CACHE fetches every resource from the network and ignores the cache, so each
        // visit shows the current page.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        // With the wide viewport on, the page is laid out at its own viewport width and zoomed out
        // to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Links stay inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void lazyLoad() {
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.white));
        if (isFirstLoadData()) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        mWebView.loadUrl(UIKit.getBaseUrl() + UrlConstants.MALL);
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            // Nulling the field makes the check above skip a second destroy; a destroyed WebView
            // must not be used again.
            mWebView = null;
        }
        super.onDestroyView();
    }
}
