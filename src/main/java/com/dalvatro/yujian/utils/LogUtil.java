package com.dalvatro.yujian.utils;

import android.util.Log;

/**
 * Debug logging that is switched on or off once, at start, by UIKitImpl.init.
 */
public class LogUtil {

    private static final String TAG = "yujian";

    private static boolean isDebug = false;

    public static void setIsDebug(boolean isDebug) {
        LogUtil.isDebug = isDebug;
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }
}
