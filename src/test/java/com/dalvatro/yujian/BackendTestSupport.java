package com.dalvatro.yujian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.dalvatro.yujian.common.bean.UserInfoBean;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.BindException;
import java.util.concurrent.Callable;

import backendstub.BackendServer;

/**
 * Base of the tests that run screens against the backend stand-in: a fresh server on the
 * manifest's SERVER_HOST port for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestSupport {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Another build on the same machine may hold the port for a while.
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                server = BackendServer.start(BackendServer.configuredPort());
                return;
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(500);
            }
        }
    }

    @After
    public void stopBackend() {
        // ButterKnife's click debouncing is static and re-enables clicks through a runnable queued
        // on the main looper; run it before the looper is reset, or later tests' clicks are lost.
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Idles the main looper, where the answers arrive, until cond holds (at most 10 s).
     */
    protected void waitFor(Callable<Boolean> cond) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (!cond.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Logs the seeded user in on the server and stores the session as LoginActivity does.
     */
    protected void logInSeedUser() {
        UserInfoBean user = RetrofitClient.getInstance().getApiService()
                .login("13800000000", "yujian123").blockingFirst().getData();
        UserPreferences.setToken(user.getToken());
        UserPreferences.setUid(user.getUid());
    }

    /** Binds FileDownloader's service as the system would (Robolectric runs no service by itself). */
    protected static void bindDownloadService(Application app) {
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
        // The service took the message flow, which its own process would hold: give it back to the
        // app's side, as FileDownloader's first start does.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }
}
