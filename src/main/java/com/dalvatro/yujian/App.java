/*
 * Application subclass that, on process start, stores itself in a static field, runs UIKit.init in
 * debug mode and then starts Bugly crash reporting.
 */
package com.dalvatro.yujian;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

public class App extends Application {

    private static App mInstance;

    public static boolean isShowing = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be set before UIKit.init, because the default UIKitOptions constructor reads
        // App.getApplicationInstance().
        mInstance = this;

        UIKit.init(this, true);

        initBugly();

    }

    private void initBugly() {
        // Bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
    }

    public static synchronized App getApplicationInstance() {
        return mInstance;
    }
}
