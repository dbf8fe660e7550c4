/*
 * Checks WebViewActivity: the url it loads, its script bridge calls and its handling of outside
 * links. Each test starts the screen through open, which replays the intent a plain host activity
 * started. Bridge methods are then called on the activity as the page's script would call them,
 * and the results are read from the WebView's shadow, from started intents, from stored
 * preferences or from toasts.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dalvatro.yujian.BackendTestSupport;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.UIKit;
import com.dalvatro.yujian.common.sp.UserPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class WebViewActivityTest extends BackendTestSupport {

    /**
     * fullUrl picks the start overload. With -1 and true the url is loaded as given; otherwise it
     * is a path that the activity puts the base url in front of.
     */
    private WebViewActivity open(String url, boolean fullUrl) {
        // A plain host activity records the started intent, which is then used to build the real
        // screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (fullUrl) {
            WebViewActivity.start(host, url, "活动", -1, true);
        } else {
            WebViewActivity.start(host, url, "优惠券", 2);
        }
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static WebView webView(WebViewActivity activity) {
        // The WebView is added at runtime as the container's first child, so it is reached by
        // position rather than by id.
        return (WebView) ((LinearLayout) activity.findViewById(R.id.webview_container)).getChildAt(0);
    }

    @Test
    public void loadsThePageAndHandsItTheLogin() {
        logInSeedUser();
        WebViewActivity activity = open("wap//#/pages/member/coupon/index", false);
        WebView page = webView(activity);
        // For the path wap//#/pages/member/coupon/index, the loaded url is the base url followed
        // directly by that path.
        assertEquals(UIKit.getBaseUrl() + "wap//#/pages/member/coupon/index", shadowOf(page).getLastLoadedUrl());

        // The page asks for the login through the bridge.
        activity.getUserInfos();
        // Idling the main looper runs any work getUserInfos posted, so the evaluated script can be
        // read afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(page).getLastEvaluatedJavascript();
        // The script must call getinfos with the stored token and uid; the message shows the
        // actual script if the check fails.
        assertTrue(js, js.startsWith("javascript:getinfos(") && js.contains(UserPreferences.getToken())
                && js.contains(UserPreferences.getUid()));

        WebViewActivity full = open("http://127.0.0.1:18080/web/activity.html", true);
        assertEquals("http://127.0.0.1:18080/web/activity.html", shadowOf(webView(full)).getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheBridgedPage() {
        WebViewActivity activity = open("wap//#/pages/index", false);
        WebView page = webView(activity);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A link under the base url stays in the WebView and becomes the last loaded url.
        client.shouldOverrideUrlLoading(page, UIKit.getBaseUrl() + "wap//#/pages/share");
        assertEquals(UIKit.getBaseUrl() + "wap//#/pages/share", shadowOf(page).getLastLoadedUrl());

        client.shouldOverrideUrlLoading(page, "https://example.org/news.html");
        // An outside link leaves the last loaded url unchanged and instead starts an ACTION_VIEW
        // intent for that address.
        assertEquals(UIKit.getBaseUrl() + "wap//#/pages/share", shadowOf(page).getLastLoadedUrl());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/news.html", browser.getDataString());
    }

    @Test
    public void saveVideoDownloadsTheVideoAndReportsItSaved() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions and a bound download service come first. registerStats reports 1024
        // blocks in total, free and available on external storage, so a space check finds room.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        bindDownloadService(app);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1024, 1024, 1024);
        WebViewActivity activity = open("wap//#/pages/index", false);

        // The bridge takes JSON, and the imageURL field carries the video's url.
        activity.saveVideo("{\"imageURL\":\"http://127.0.0.1:18080/files/sample.mp4\"}");
        // Each round advances the main looper by 200 ms so the download can post its results, and
        // the loop ends when the success toast appears.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return "视频保存成功".equals(ShadowToast.getTextOfLatestToast());
        });
        // The file lands under video/ on external storage, named after the last part of the url.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "video/sample.mp4").length() > 0);
    }

    @Test
    public void bridgeCallsSkipToDetailLogOutAndClose() {
        logInSeedUser();
        WebViewActivity activity = open("wap//#/pages/index", false);
        // The script interface named webkit is the activity itself, so calling its methods here
        // acts as the page would.
        assertSame(activity, shadowOf(webView(activity)).getJavascriptInterface("webkit"));
        activity.skip("{\"flag\":\"detail\",\"extra\":\"2;http://127.0.0.1:18080/files/jade-c.png\"}");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("pid"));
        assertEquals("http://127.0.0.1:18080/files/jade-c.png", detail.getStringExtra("url"));

        activity.logout();
        // Logout clears the token and uid to empty strings, opens login with flag set to true and
        // finishes the screen.
        assertEquals("", UserPreferences.getToken());
        assertEquals("", UserPreferences.getUid());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("flag", false));
        assertTrue(activity.isFinishing());

        WebViewActivity other = open("wap//#/pages/index", false);
        // close just finishes the screen.
        other.close();
        assertTrue(other.isFinishing());
    }
}
