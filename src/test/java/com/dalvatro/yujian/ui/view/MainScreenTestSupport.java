package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvatro.yujian.common.bean.UserInfoBean;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.common.sp.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backendstub.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the main-screen tests: a fresh backend stand-in on the manifest's port for each test,
 * the app's io work on a pool the test can see drain, and the launched activities destroyed
 * afterwards (so none stays registered on the EventBus for the next test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MainScreenTestSupport {

    static final String SEED_PHONE = "13800000000";
    static final String SEED_PASSWORD = "yujian123";
    private static final long TIMEOUT_MS = 20000;

    protected BackendServer backend;
    private ThreadPoolExecutor io;
    private final AtomicInteger pending = new AtomicInteger();
    private final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        io = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 10, TimeUnit.SECONDS, new SynchronousQueue<>());
        Executor counted = task -> {
            pending.incrementAndGet();
            io.execute(() -> {
                try {
                    task.run();
                } finally {
                    pending.decrementAndGet();
                }
            });
        };
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(counted));
        backend = startBackendOnManifestPort();
    }

    /**
     * A fresh stand-in on the port the manifest's SERVER_HOST names. While another test run on
     * the same machine holds that port, this waits for it (up to three minutes).
     */
    public static BackendServer startBackendOnManifestPort() throws IOException {
        long deadline = System.currentTimeMillis() + 180000;
        while (true) {
            try {
                return BackendServer.start(BackendServer.configuredPort());
            } catch (BindException busy) {
                if (System.currentTimeMillis() > deadline) {
                    throw busy;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw busy;
                }
            }
        }
    }

    @After
    public void stopBackend() {
        // Runs what the test left queued, e.g. ButterKnife's re-enabling of clicks (a static flag).
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = launched.size() - 1; i >= 0; i--) {
            try {
                launched.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the test
            }
        }
        backend.stop();
        RxJavaPlugins.reset();
        io.shutdownNow();
    }

    /** Starts cls with intent as the system would (create, start, resume, visible). */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        launched.add(controller);
        return controller.get();
    }

    /** The activity the app started last (and nothing more), launched the same way. */
    protected Activity launchNextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail("no activity was started");
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps view and lets the main looper run what the tap posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds (answers of the stand-in arrive there). */
    protected void waitFor(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // the app's clock moves on with the wait, so delayed messages come due too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in " + TIMEOUT_MS + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every request the app has sent is answered and delivered. */
    protected void waitForRequests() {
        waitFor(() -> pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seeded user in through the app's ApiService and stores the session as LoginPresenter does. */
    protected void logInSeedUser() {
        HttpResponse<UserInfoBean> answer = RetrofitClient.getInstance().getApiService()
                .login(SEED_PHONE, SEED_PASSWORD).blockingFirst();
        UserPreferences.setToken(answer.getData().getToken());
        UserPreferences.setUid(answer.getData().getUid());
    }

    /** The row the list's adapter renders for position (also when it is scrolled out of sight). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static View itemView(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts of the visible TextViews under root, in layout order. */
    protected static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    protected static Intent launcherIntent() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }
}
