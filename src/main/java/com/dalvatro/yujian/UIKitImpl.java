/*
 * Holds the app context, directory options and server base URL in static fields that init fills
 * and the getters read. init stores the application context and the options, reads the SERVER_HOST
 * metadata into baseUrl, sets the log debug flag, installs the crash handler and sets AutoSize to
 * scale by screen width while ignoring the system font scale. Before init, getContext and
 * getBaseUrl return null and the directory getters throw NullPointerException, because options is
 * still null.
 */
package com.dalvatro.yujian;

import android.content.Context;

import com.dalvatro.yujian.utils.CrashHandler;
import com.dalvatro.yujian.utils.LogUtil;
import com.dalvatro.yujian.utils.MetaDataUtil;

import me.jessyan.autosize.AutoSizeConfig;

public final class UIKitImpl {
    private static Context context;

    private static UIKitOptions options;

    private static String baseUrl;

    /**
     * 初始化
     *
     * @param context  上下文
     * @param isDebug
     */
    public static void init(Context context, boolean isDebug) {
        // new UIKitOptions() reads App.getApplicationInstance(), so App.onCreate must already have
        // stored the instance.
        init(context, isDebug, new UIKitOptions());
    }

    public static void init(Context context, boolean isDebug, UIKitOptions options) {
        // Keeps the application context instead of the one passed in, so an Activity handed to
        // init is not held in a static field.
        UIKitImpl.context = context.getApplicationContext();
        UIKitImpl.options = options;
        baseUrl = MetaDataUtil.getValue("SERVER_HOST");
        // 初始化Logger
        LogUtil.setIsDebug(isDebug);

        //崩溃日志
        CrashHandler.getInstance().init(UIKitImpl.context, isDebug);

        //autoSize
        AutoSizeConfig.getInstance().setBaseOnWidth(true).setExcludeFontScale(true);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Replaces the context that init stored and does not convert it to the application context.
     */
    public static void setContext(Context context) {
        UIKitImpl.context = context;
    }

    public static String getFileDir() {
        return options.filesDir;
    }

    public static String getExternalStorageDir() {
        return options.externalStorageDir;
    }

    public static String getExternalCacheDir() {
        return options.externalCacheDir;
    }

    public static String getCacheDir() {
        return options.cacheDir;
    }

    public static String getDbDir() {
        return options.dbDir;
    }

    public static String getNativeLibraryDir() {
        return options.nativeLibraryDir;
    }

}
