package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvatro.yujian.BackendTestSupport;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * BackendTestSupport for the main-screen tests, plus: the app's io work on a pool the test can see
 * drain (waitForRequests), a waitFor that moves the app's clock on with the wait (delayed
 * messages come due, e.g. FileDownloader's), and the launched activities destroyed afterwards (so
 * none stays registered on the EventBus for the next test).
 */
public abstract class MainScreenTestSupport extends BackendTestSupport {

    private static final long TIMEOUT_MS = 20000;

    private ThreadPoolExecutor io;
    private final AtomicInteger pending = new AtomicInteger();
    private final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    @Before
    public void countRequests() {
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
    }

    @After
    public void closeScreens() {
        // Runs what the test left queued, e.g. ButterKnife's re-enabling of clicks (a static flag).
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = launched.size() - 1; i >= 0; i--) {
            try {
                launched.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the test
            }
        }
        RxJavaPlugins.reset();
        io.shutdownNow();
    }

    /** Starts cls with intent as the system would (create, start, resume, visible). */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        launched.add(controller);
        return controller.get();
    }

    /** Taps view and lets the main looper run what the tap posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds (answers of the stand-in arrive there), at most 20 s. */
    @Override
    protected void waitFor(Callable<Boolean> cond) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        try {
            while (true) {
                // the app's clock moves on with the wait, so delayed messages come due too
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                if (cond.call()) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    fail("condition not met in " + TIMEOUT_MS + " ms");
                }
                Thread.sleep(10);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until every request the app has sent is answered and delivered. */
    protected void waitForRequests() {
        waitFor(() -> pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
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
