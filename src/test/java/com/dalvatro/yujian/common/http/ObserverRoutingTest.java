/*
 * Runs each observer type against a real HTTP round trip. A JDK HttpServer, bound to the loopback
 * address on the port of UIKitImpl.getBaseUrl, answers every path with the status and body the
 * test last set through answer, optionally after a delay or without a Content-Length. Requests go
 * through ApiService with HttpThreadHelper.observeMainThread, so observer callbacks land on
 * Robolectric's main looper, and await idles that looper until a callback has written result. Each
 * test sets its answer before subscribing, because the handler reads status and body only when the
 * request arrives.
 */
package com.dalvatro.yujian.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.dalvatro.yujian.UIKitImpl;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.bean.ExpertBean;
import com.dalvatro.yujian.common.bean.UserInfoBean;
import com.dalvatro.yujian.common.bean.VideoLsBean;
import com.dalvatro.yujian.common.http.observer.CodeHttpObserver;
import com.dalvatro.yujian.common.http.observer.DateObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;
import com.dalvatro.yujian.common.http.observer.LsHttpObserver;
import com.dalvatro.yujian.common.http.response.CodeHttpResponse;
import com.dalvatro.yujian.common.http.response.DateResponse;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.common.http.response.HttpResponse4;
import com.dalvatro.yujian.common.http.response.LsResponse;
import com.dalvatro.yujian.common.http.response.ProductResponse;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The observers' success/failure routing, on answers that this test serves on the loopback port of
 * the manifest's SERVER_HOST and that reach them through RetrofitClient and ApiService (and a
 * download through RetrofitClient's DownloadApiService).
 */
@RunWith(RobolectricTestRunner.class)
public class ObserverRoutingTest {

    /**
     * Created in serve and stopped in stop; JUnit makes a new instance for each test, so each test
     * gets its own server.
     */
    private HttpServer server;
    /**
     * status, body, delayMillis and chunked are written by the test thread and read on the
     * server's handler thread, hence volatile.
     */
    private volatile int status;
    private volatile String body;
    private volatile long delayMillis;
    private volatile boolean chunked;
    /**
     * Written only by observer callbacks, which run when the test thread idles the main looper;
     * null means no callback has run yet.
     */
    private String result;

    @Before
    public void serve() throws Exception {
        // The server must sit on the very port the app's base URL names, so that the requests
        // RetrofitClient sends reach it.
        int port = Uri.parse(UIKitImpl.getBaseUrl()).getPort();
        // Another build on the same machine may hold the port for a while.
        long end = System.currentTimeMillis() + 120_000;
        // Retries every 500 ms on BindException for up to two minutes, then rethrows the last one.
        while (server == null) {
            try {
                // A backlog of 0 leaves the system default in place.
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(500);
            }
        }
        // One handler serves every path: the endpoint and the request body are ignored, so each
        // request gets whatever answer was set last.
        server.createContext("/", exchange -> {
            try {
                // delayMillis defaults to 0; a positive value lets a test cancel a request before
                // its answer is written.
                Thread.sleep(delayMillis);
            } catch (InterruptedException ignored) {
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of 0 makes HttpServer use chunked encoding with no Content-Length;
            // otherwise the exact byte count is announced, e.g. 6 for "broken". An empty body
            // would also go chunked, since its length is 0.
            exchange.sendResponseHeaders(status, chunked ? 0 : bytes.length);
            exchange.getResponseBody().write(bytes);
            // Closing the exchange ends the fixed-length body or the chunked stream.
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        // A delay of 0 stops at once without waiting for open exchanges, which frees the port for
        // the next test's serve.
        server.stop(0);
    }

    /**
     * Resets result so that await waits for the callback of the next request, not the previous
     * one; status and body then apply to every request until answer is called again.
     */
    private void answer(int status, String body) {
        this.status = status;
        this.body = body;
        result = null;
    }

    /**
     * Idles the main looper every 20 ms for up to 10 s and returns null on timeout instead of
     * failing, so the assertEquals that follows reports the mismatch.
     */
    private String await() throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    private ApiService api() {
        return RetrofitClient.getInstance().getApiService();
    }

    /**
     * Builds a new observer for each request. It tags its request "login", which the cancel test
     * relies on, and writes the uid and message on success, or the code flag and message on
     * failure.
     */
    private HttpObserver<UserInfoBean> loginObserver() {
        return new HttpObserver<UserInfoBean>() {
            @Override
            protected String getTag() {
                return "login";
            }

            @Override
            protected void requestDataSuccess(UserInfoBean data, String msg) {
                result = "ok " + data.getUid() + " " + msg;
            }

            @Override
            protected void requestFailed(boolean code, String message) {
                result = "failed " + code + " " + message;
            }
        };
    }

    @Test
    public void httpObserverTellsSuccessServerFailureAndStreamError() throws Exception {
        // code true with data goes to requestDataSuccess with the data and msg: uid 7 and 登录成功
        // give "ok 7 登录成功".
        answer(200, "{\"code\":true,\"msg\":\"登录成功\",\"data\":{\"uid\":\"7\",\"token\":\"t\"}}");
        api().login("p", "w").compose(HttpThreadHelper.<HttpResponse<UserInfoBean>>observeMainThread()).subscribe(loginObserver());
        assertEquals("ok 7 登录成功", await());

        // code false is a server-side failure, so requestFailed gets code false and the server's
        // msg.
        answer(200, "{\"code\":false,\"msg\":\"密码错误\"}");
        api().login("p", "w").compose(HttpThreadHelper.<HttpResponse<UserInfoBean>>observeMainThread()).subscribe(loginObserver());
        assertEquals("failed false 密码错误", await());

        // A 500 status fails the stream itself; the observer then reports code true together with
        // the HTTP error's message.
        answer(500, "broken");
        api().login("p", "w").compose(HttpThreadHelper.<HttpResponse<UserInfoBean>>observeMainThread()).subscribe(loginObserver());
        assertEquals("failed true HTTP 500 Internal Server Error", await());
    }

    /**
     * HttpObserver3 and DateObserver pass the whole response object to success, not only its data.
     */
    @Test
    public void wholeResponseObserversHandBackTheResponse() throws Exception {
        // The two array elements give a list of size 2 through ProductResponse.getData.
        answer(200, "{\"code\":true,\"msg\":\"\",\"data\":[{\"id\":\"1\"},{\"id\":\"2\"}]}");
        api().getProductList(1).compose(HttpThreadHelper.<ProductResponse>observeMainThread()).subscribe(new HttpObserver3<ProductResponse>() {
            @Override
            protected String getTag() {
                return null;
            }

            @Override
            protected void requestDataSuccess(ProductResponse response) {
                result = "products " + response.getData().size();
            }

            @Override
            protected void requestFailed(boolean code, String message) {
                result = "failed " + code;
            }
        });
        assertEquals("products 2", await());

        // The same instance is subscribed twice below, once for each answer.
        DateObserver<DateResponse<ExpertBean>> expert = new DateObserver<DateResponse<ExpertBean>>() {
            @Override
            protected String getTag() {
                return null;
            }

            @Override
            protected void requestDataSuccess(DateResponse<ExpertBean> response) {
                result = "date " + (response.getDate() != null);
            }

            @Override
            protected void requestFailed(boolean code, String message) {
                result = "failed " + code + " " + message;
            }
        };
        // The payload sits under "date", not "data"; an empty object is enough for getDate to be
        // non-null.
        answer(200, "{\"code\":true,\"msg\":\"\",\"date\":{}}");
        api().getExpert().compose(HttpThreadHelper.<DateResponse<ExpertBean>>observeMainThread()).subscribe(expert);
        assertEquals("date true", await());

        // code false with no date goes to requestFailed with the server's msg.
        answer(200, "{\"code\":false,\"msg\":\"无数据\"}");
        api().getExpert().compose(HttpThreadHelper.<DateResponse<ExpertBean>>observeMainThread()).subscribe(expert);
        assertEquals("failed false 无数据", await());
    }

    /**
     * HttpObserver4 decides on a "success" field instead of "code".
     */
    @Test
    public void addressObserverFollowsTheSuccessField() throws Exception {
        HttpObserver4<List<AddressBean>> observer = new HttpObserver4<List<AddressBean>>() {
            @Override
            protected String getTag() {
                return null;
            }

            @Override
            protected void requestDataSuccess(List<AddressBean> data) {
                result = "addresses " + data.size();
            }

            @Override
            protected void requestFailed(boolean code, String message) {
                result = "failed " + code + " " + message;
            }
        };
        // Three empty objects give a list of three AddressBeans.
        answer(200, "{\"success\":true,\"msg\":\"\",\"data\":[{},{},{}]}");
        api().getAddressList("1", "t", 0).compose(HttpThreadHelper.<HttpResponse4<List<AddressBean>>>observeMainThread()).subscribe(observer);
        assertEquals("addresses 3", await());

        // success false sends the msg 登录已过期 to requestFailed, with code false.
        answer(200, "{\"success\":false,\"msg\":\"登录已过期\"}");
        api().getAddressList("1", "t", 0).compose(HttpThreadHelper.<HttpResponse4<List<AddressBean>>>observeMainThread()).subscribe(observer);
        assertEquals("failed false 登录已过期", await());
    }

    /**
     * These two observers read a numeric status: CodeHttpObserver succeeds here on code 1, and
     * LsHttpObserver succeeds on errcode 0.
     */
    @Test
    public void codeAndLiveObserversSucceedOnlyOnTheirSuccessCode() throws Exception {
        CodeHttpObserver code = new CodeHttpObserver() {
            @Override
            protected String getTag() {
                return null;
            }

            @Override
            protected void requestDataSuccess() {
                result = "sent";
            }

            @Override
            protected void requestFailed(String message) {
                result = "failed " + message;
            }
        };
        // code 1 calls requestDataSuccess, which takes no arguments.
        answer(200, "{\"code\":1,\"msg\":\"发送成功\"}");
        api().sendVCode("13800000000").compose(HttpThreadHelper.<com.dalvatro.yujian.common.http.response.CodeHttpResponse>observeMainThread()).subscribe(code);
        assertEquals("sent", await());
        // code 2 calls requestFailed with the message only, without a code flag.
        answer(200, "{\"code\":2,\"msg\":\"手机号格式错误\"}");
        api().sendVCode("1").compose(HttpThreadHelper.<com.dalvatro.yujian.common.http.response.CodeHttpResponse>observeMainThread()).subscribe(code);
        assertEquals("failed 手机号格式错误", await());

        LsHttpObserver live = new LsHttpObserver() {
            @Override
            protected String getTag() {
                return null;
            }

            @Override
            protected void requestDataSuccess(List<VideoLsBean> rooms) {
                result = "rooms " + rooms.size();
            }

            @Override
            protected void requestFailed(String message) {
                result = "failed " + message;
            }
        };
        // errcode 0 with two room_info entries gives a list of two rooms.
        answer(200, "{\"errcode\":0,\"errmsg\":\"ok\",\"room_info\":[{},{}]}");
        api().getVideoLsList().compose(HttpThreadHelper.<com.dalvatro.yujian.common.http.response.LsResponse>observeMainThread()).subscribe(live);
        assertEquals("rooms 2", await());
        // A non-zero errcode fails with errmsg, even though room_info is present.
        answer(200, "{\"errcode\":1,\"errmsg\":\"no room\",\"room_info\":[]}");
        api().getVideoLsList().compose(HttpThreadHelper.<com.dalvatro.yujian.common.http.response.LsResponse>observeMainThread()).subscribe(live);
        assertEquals("failed no room", await());
    }

    @Test
    public void codeObserverClosesItsLoadingDialogWhenTheRequestFails() throws Exception {
        // The popup is built on a throwaway Robolectric activity and handed over through
        // createLoadingDialog, so the test holds a reference to check afterward.
        LoadingPopupView loading = new XPopup.Builder(Robolectric.buildActivity(Activity.class).setup().get()).asLoading("");
        // A 500 drives the error path, so success never runs.
        answer(500, "broken");
        api().sendVCode("13800000000").compose(HttpThreadHelper.<CodeHttpResponse>observeMainThread()).subscribe(new CodeHttpObserver() {
            @Override
            protected String getTag() {
                return null;
            }

            @Override
            protected boolean showLoadingDialog() {
                return true;
            }

            @Override
            protected LoadingPopupView createLoadingDialog() {
                return loading;
            }

            @Override
            protected void requestDataSuccess() {
                result = "sent";
            }

            @Override
            protected void requestFailed(String message) {
                result = "failed";
            }
        });
        assertEquals("failed", await());
        // Checks that the observer dismissed the handed-over popup on the error path.
        assertFalse(loading.isShow());
    }

    @Test
    public void aDownloadWithoutAnnouncedLengthGivesTheSavedFile() throws Exception {
        answer(200, "apk bytes");
        // With no Content-Length the client learns the body's length only by reading it to the
        // end; this flag resets for other tests, because each test runs on a new instance.
        chunked = true;
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // execute runs the call synchronously on the test thread, so no looper idling is needed;
        // the served path does not matter, since the handler answers any path.
        File saved = RetrofitClient.getInstance().getDownloadApiService(UIKitImpl.getBaseUrl(), dir.getPath())
                .downloadFile("files/update.apk").execute().body();
        // The saved file must hold exactly the served bytes.
        assertEquals("apk bytes", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void cancelByTagEndsOnlyThatTagsRequests() throws Exception {
        answer(200, "{\"code\":true,\"msg\":\"m\",\"data\":{\"uid\":\"7\"}}");
        // A 300 ms delay keeps the request in flight long enough for the cancel to reach it first.
        delayMillis = 300;
        api().login("p", "w").compose(HttpThreadHelper.<HttpResponse<UserInfoBean>>observeMainThread()).subscribe(loginObserver());
        // Cancelling the "login" tag right after subscribing ends the request before its answer
        // arrives.
        RetrofitClient.getInstance().cancel("login");
        // Waits past the 300 ms delay and then idles, so any stray callback would have set result
        // by now.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        // Still null, so neither a success nor a failure callback ran for the cancelled request.
        assertNull(result);

        // result is still null from answer, and the 300 ms delay still applies.
        api().login("p", "w").compose(HttpThreadHelper.<HttpResponse<UserInfoBean>>observeMainThread()).subscribe(loginObserver());
        // Cancelling another tag leaves the login request running, so it completes with uid 7 and
        // msg "m" once the delay has passed.
        RetrofitClient.getInstance().cancel("other");
        assertEquals("ok 7 m", await());
    }
}
