/*
 * Static facade that forwards each call unchanged to UIKitImpl, so init and the getters share
 * UIKitImpl's static state. init must run first, because the directory getters read the options
 * stored there.
 */
package com.dalvatro.yujian;

import android.content.Context;

public class UIKit {
    /**
    * 初始化
    *
    * @param context   上下文
    * @param isDebug
    */
    public static void init(Context context, boolean isDebug) {
        // The debug flag goes on to logging and the crash handler, and default options are built
        // from the App instance.
        UIKitImpl.init(context, isDebug);
    }

    /**
     * Caller-supplied options replace the defaults, so every directory getter returns that
     * object's fields.
     */
    public static void init(Context context, boolean isDebug, UIKitOptions options) {
        UIKitImpl.init(context, isDebug, options);
    }

    public static Context getContext() {
        return UIKitImpl.getContext();
    }

    public static String getBaseUrl() {
        return UIKitImpl.getBaseUrl();
    }

    public static String getFileDir() {
        return UIKitImpl.getFileDir();
    }

    public static String getExternalStorageDir() {
        return UIKitImpl.getExternalStorageDir();
    }

    public static String getExternalCacheDir() {
        return UIKitImpl.getExternalCacheDir();
    }

    public static String getCacheDir() {
        return UIKitImpl.getCacheDir();
    }

    public static String getDbDir() {
        return UIKitImpl.getDbDir();
    }

    public static String getNativeLibraryDir() {
        return UIKitImpl.getNativeLibraryDir();
    }

}
