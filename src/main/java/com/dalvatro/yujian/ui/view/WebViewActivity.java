/*
 * Hosts an H5 page in a WebView built at runtime and bridges it to native code. The page address
 * is either the intent's url as given or that url appended to UIKit's base URL. The same rule
 * feeds isStartOrigin, which decides which links stay inside the WebView and whether a page
 * receives the user's token and uid. Page scripts call the methods exposed as webkit to navigate,
 * log out, close or save media. Saves first request a permission through RxPermissions; the
 * consumers call the presenter, which reports back through downloadFileSuccessfully or
 * downloadFileFailed. File-chooser requests return through onActivityResult by request code.
 */
package com.dalvatro.yujian.ui.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.material.appbar.MaterialToolbar;
import com.cyralix.mvp.BaseActivity;
import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.UIKit;
import com.dalvatro.yujian.common.bean.HtmlSkipBean;
import com.dalvatro.yujian.common.bean.MessageEvent;
import com.dalvatro.yujian.common.bean.UserInfoBean;
import com.dalvatro.yujian.common.constants.PermissionConstant;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.WebViewContract;
import com.dalvatro.yujian.ui.presenter.WebViewPresenter;
import com.dalvatro.yujian.utils.FileUtil;
import com.dalvatro.yujian.utils.ToastUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 混合H5
 */
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewContract.IWebViewView {
    /**
     * Intent extra keys read back in initView; note that KEY_FULL_URL is stored under the key
     * "flag".
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TAB = "tab";
    public static final String KEY_FULL_URL = "flag";
    @BindView(R.id.toolbar)
    MaterialToolbar mToolbar;
    @BindView(R.id.webview_container)
    LinearLayout mContainer;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    /**
     * Built in initView rather than bound from the layout, and set to null in onDestroy, which is
     * why posted callbacks check it for null first.
     */
    private WebView mWebView;
    // 文件选择器选择文件的回调
    // 5.0+的ValueCallback
    private ValueCallback<Uri> mValueCallback;
    /**
     * Each pending chooser callback (single Uri from openFileChooser, Uri array from
     * onShowFileChooser) is answered once and then cleared, so a result with no pending request is
     * ignored.
     */
    private ValueCallback<Uri[]> mValueCallbackAndroid5;
    // 原生和H5之间交互的数据
    private String url;
    private String title;
    private int tab;
    private boolean isFullUrl;
    // 文件选择的图片选择器的请求码
    private final int CHOOSE = 100;
    /**
     * Request codes are derived from each other as 100, 200 and 300, so they stay distinct.
     */
    private final int CHOOSE_ANDROID_5 = CHOOSE + 100;
    private final int REQUEST_CALL_PERMISSION = CHOOSE_ANDROID_5 + 100;

    private boolean canBack = false;//是否可以回到上个页面
    /**
     * Lets the progress bar be hidden only on the first full load; nothing in this class sets it
     * back to true, so later loads never show the bar again.
     */
    private boolean isFirst = true;
    /**
     * Created in initView with this activity and used on the UI thread by the JavaScript methods
     * to request permissions.
     */
    private RxPermissions rxPermissions;

    /**
     * Opens the page with no tab. -1 is the sentinel for "no KEY_TAB extra", and initView reads a
     * missing extra back as -1.
     */
    public static void start(Context context, String url, String title) {
        start(context, url, title, -1);
    }

    public static void start(Context context, String url, String title, int tab) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        if (tab != -1) {
            intent.putExtra(KEY_TAB, tab);
        }
        context.startActivity(intent);

    }

    /**
     * Like the four-argument start, but it also sets KEY_FULL_URL so the url is loaded as given
     * instead of after the base URL.
     */
    public static void start(Context context, String url, String title, int tab, boolean isFullUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        if (tab != -1) {
            intent.putExtra(KEY_TAB, tab);
        }
        intent.putExtra(KEY_FULL_URL, isFullUrl);
        context.startActivity(intent);

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web_view;
    }

    /**
     * Reads the extras, builds and configures the WebView, then adds it to the container to fill
     * it. The WebView must exist before initWebView configures it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.theme_color));
        rxPermissions = new RxPermissions(this);
        url = getIntent().getStringExtra(KEY_URL);
        title = getIntent().getStringExtra(KEY_TITLE);
        tab = getIntent().getIntExtra(KEY_TAB, -1);
        isFullUrl = getIntent().getBooleanExtra(KEY_FULL_URL, false);
        mToolbar.setTitle(title);
        mWebView = new WebView(this);
        initWebView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        mContainer.addView(mWebView);
        // The page reaches this activity's @JavascriptInterface methods through a global named
        // webkit. It is registered before loadUrl, so the first page load already sees it.
        mWebView.addJavascriptInterface(this, "webkit");
        String _url;
        // For example, url "/a.html" with isFullUrl false loads the base URL plus "/a.html". With
        // true, the intent's url has to be absolute already.
        if (isFullUrl) {
            _url = url;
            mWebView.loadUrl(_url);
        } else {
            _url = UIKit.getBaseUrl() + url;
            mWebView.loadUrl(UIKit.getBaseUrl() + url);
        }
        Log.d("test", "_url:" + _url + "," + tab);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        // The toolbar arrow closes the screen at once, unlike the back key, which first walks back
        // through WebView history.
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    //为WebView设置参数、浏览器内核等
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // 缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        // 关闭WebView放大，缩小功能
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // 打开JavaScript支持
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        // 开启DOM Storage
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持viewport
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 默认编码UTF-8
        settings.setDefaultTextEncodingName("UTF-8");
        // 设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只在本页面内打开与打开时同源的地址（页面可调用原生接口），其他地址交给系统打开
                if (!isStartOrigin(url)) {
                    try {
                        // If no app can handle the address, the exception is ignored. Returning
                        // true still keeps the WebView from loading it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                        // 没有可打开该地址的应用
                    }
                    return true;
                }
                // Same-origin addresses are loaded explicitly, and true tells the WebView not to
                // handle the navigation itself as well.
                view.loadUrl(url);
                return true;
            }

            // After each page load, the tab index is pushed to the page's gettabs. The token and
            // uid go to getinfos only when the finished page has the start origin.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bean is filled when the load finishes, so it carries whatever token and uid
                // are stored at that moment.
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setToken(UserPreferences.getToken());
                userInfoBean.setUid(UserPreferences.getUid());
                Log.d("test", "userInfoBean111111 uid:" + UserPreferences.getUid());
                if (mWebView != null) {
                    // Posted to the WebView's queue; the inner null check covers the WebView being
                    // destroyed between posting and running.
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebView != null) {
                                // tab is -1 when no tab extra was given, which produces
                                // gettabs(-1).
                                mWebView.evaluateJavascript("javascript:gettabs(" + tab + ")", null);
                                if (isStartOrigin(url)) {
                                    // The JSON is wrapped in single quotes in the script, so the
                                    // page receives it as a string argument.
                                    mWebView.evaluateJavascript("javascript:getinfos('" + userInfoBean.toJsonString() + "')", null);
                                }
                            }
                        }
                    });
                }
            }

        });
        // 设置WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Below 100 the bar tracks progress; at 100 it is hidden once, guarded by isFirst.
            public void onProgressChanged(WebView webView, int newProgress) {
                if (newProgress == 100) {
                    if (isFirst) {
                        mProgressBar.setVisibility(View.GONE);
                        isFirst = false;
                    }
                } else {
                    mProgressBar.setProgress(newProgress);
                }
            }

            // These three openFileChooser overloads carry no @Override. Each one passes its
            // callback to openImageChooserActivity, which expects a single Uri.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openImageChooserActivity(valueCallback);
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                openImageChooserActivity(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openImageChooserActivity(valueCallback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // The callback is kept for the CHOOSE_ANDROID_5 result. Returning true tells the
                // WebView that this activity will answer it.
                mValueCallbackAndroid5 = valueCallback;
                // createIntent builds the picker intent from the page's file-input parameters.
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, CHOOSE_ANDROID_5);
                return true;
            }
        });
        mWebView.setBackgroundColor(ContextCompat.getColor(this, R.color.background));
    }

    //打开图片选择器
    private void openImageChooserActivity(ValueCallback<Uri> valueCallback) {
        mValueCallback = valueCallback;
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT < 19) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_flie)), CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The superclass sees every result first; codes other than the two chooser codes are not
        // handled here.
        switch (requestCode) {
            //文件选择界面回来
            case CHOOSE:
                processResult(resultCode, intent);
                break;
            case CHOOSE_ANDROID_5:
                processResultAndroid5(resultCode, intent);
                break;
        }
    }

    //图片选择器中选择图片后，作为Result回传
    private void processResult(int resultCode, Intent intent) {
        // Returns early if no chooser is pending. On cancel or a missing intent it answers null,
        // so the page's file input is not left waiting, and then clears the callback.
        if (null == mValueCallback) return;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            Uri result = intent.getData();
            mValueCallback.onReceiveValue(result);
        } else {
            mValueCallback.onReceiveValue(null);
        }
        mValueCallback = null;
    }

    //图片选择器中选择图片后，作为Result回传
    private void processResultAndroid5(int resultCode, Intent intent) {
        if (null == mValueCallbackAndroid5) return;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // parseResult turns the returned intent into the Uri array the WebView expects.
            mValueCallbackAndroid5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        } else {
            mValueCallbackAndroid5.onReceiveValue(null);
        }
        mValueCallbackAndroid5 = null;
    }

    //页面是否与打开时的地址同源
    private boolean isStartOrigin(String pageUrl) {
        String startUrl = isFullUrl ? url : UIKit.getBaseUrl() + url;
        if (pageUrl == null || startUrl == null) return false;
        Uri page = Uri.parse(pageUrl);
        Uri start = Uri.parse(startUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(start.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(start.getHost())
                && page.getPort() == start.getPort();
    }

    //是否可以返回
    protected boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    @Override
    public void onBackPressed() {
        //返回键处理逻辑：可否返回，可以就返回，否则退出
        if (canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is paused and resumed together with the activity; this relies on initView
        // having created it.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its container before destroy. The field is then nulled so
        // that posted runnables and later calls see null.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearFormData();
            mContainer.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Called by page script off the UI thread. It parses the JSON and switches to the UI thread
     * before finishing or starting screens. The home, live, identifier and mime flags post a
     * MessageEvent for other screens and then close this one. Flags not listed do nothing.
     */
    @JavascriptInterface
    public void skip(String params) {
        HtmlSkipBean bean = HtmlSkipBean.fromJson(params, HtmlSkipBean.class);
        runOnUiThread(() -> {
            switch (bean.flag) {
                case HtmlSkipBean.FLAG_HOME:
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_HOME));
                    finish();
                    break;
                case HtmlSkipBean.FLAG_DETAIL:
                    // extra holds two values split at the first ";", so "12;shoe" opens
                    // GoodDetailActivity with "12" and "shoe".
                    String extra = bean.extra;
                    int index = extra.indexOf(";");
                    GoodDetailActivity.start(WebViewActivity.this, extra.substring(0, index), extra.substring(index + 1));
                    break;
                case HtmlSkipBean.FLAG_LIVE:
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_VIDEO_LS));
                    finish();
                    break;
                case HtmlSkipBean.FLAG_IDENTIFIER:
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_IDENTIFIER));
                    finish();
                    break;
                case HtmlSkipBean.FLAG_MIME:
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_MIME));
                    finish();
                    break;
                case HtmlSkipBean.FLAG_PHONE:
                    // Here extra is the number to dial. CallPhoneConsumer receives the permission
                    // result and places the call.
                    String phoneNumber = bean.extra;
                    runOnUiThread(() -> {
                        rxPermissions
                                .request(PermissionConstant.CALL_PHONE)
                                .subscribe(new CallPhoneConsumer(this, phoneNumber));

                    });


                    break;
            }
        });


    }

    /**
     * saveImage and saveVideo both request storage permission on the UI thread. The matching
     * consumer receives the page's JSON and downloads only when permission is granted.
     */
    @JavascriptInterface
    public void saveImage(String json) {
        runOnUiThread(() -> {
            rxPermissions
                    .request(PermissionConstant.EXTERNAL_STORAGE)
                    .subscribe(new SaveImageConsumer(this, json));
        });
    }

    @JavascriptInterface
    public void saveVideo(String json) {
        runOnUiThread(() -> {
            rxPermissions
                    .request(PermissionConstant.EXTERNAL_STORAGE)
                    .subscribe(new SaveVideoConsumer(this, json));
        });
    }


    /**
     * Lets the page pull the same data that onPageFinished pushes: the tab always, and the token
     * and uid only when the current URL has the start origin. The work is posted to the WebView
     * because this runs off the UI thread, and getUrl and evaluateJavascript must be called on the
     * WebView's thread.
     */
    @JavascriptInterface
    public void getUserInfos() {
        Log.d("test", "我从h5过来");
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setToken(UserPreferences.getToken());
        userInfoBean.setUid(UserPreferences.getUid());
        Log.d("test", "userInfoBean uid:" + UserPreferences.getUid());
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript("javascript:gettabs(" + tab + ")", null);
                    if (isStartOrigin(mWebView.getUrl())) {
                        mWebView.evaluateJavascript("javascript:getinfos('" + userInfoBean.toJsonString() + "')", null);
                    }
                }
            });
        }

    }

    /**
     * Clears the stored token and uid, opens LoginActivity with the extra flag set to true, and
     * then closes this page.
     */
    @JavascriptInterface
    public void logout() {
        Log.d("test", "h5调用退出");
        UserPreferences.setToken("");
        UserPreferences.setUid("");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("flag", true);
        startActivity(intent);
        finish();
    }


    @JavascriptInterface
    public void close() {
        Log.d("test", "h5调用关闭页面");
        finish();
    }

    /**
     * Shows the image-saved toast directly, with no media scan.
     */
    @Override
    public void downloadFileSuccessfully(File file) {
        ToastUtil.showLong("图片保存成功");
    }

    /**
     * type 0 means an image (passed by SaveImageConsumer); any other value means a video
     * (SaveVideoConsumer passes 1).
     */
    @Override
    public void downloadFileSuccessfully(String path, int type) {
        if (type == 0) {
            File file = new File(path);
            // From API 19, a scan request for the single file makes the image visible to media
            // apps. Older versions broadcast a media-mounted event for the whole external storage
            // instead.
            if (Build.VERSION.SDK_INT >= 19) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);
            } else {
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one; the toast waits 200 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showLong("图片保存成功");
                }
            }, 200);

        } else {
            File file = new File(path);
            // The downloaded file is handed to FileUtil.saveVideo before the delayed success
            // toast.
            FileUtil.saveVideo(this, file);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showLong("视频保存成功");
                }
            }, 200);
        }

    }

    /**
     * Uses the same type rule: 0 reports an image failure, and anything else a video failure.
     */
    @Override
    public void downloadFileFailed(int type) {
        if (type == 0) {
            ToastUtil.showLong("图片保存失败");
        } else {
            ToastUtil.showLong("视频保存失败");
        }
    }
}
