package com.dalvatro.yujian.utils;

import android.widget.Toast;

import com.dalvatro.yujian.UIKit;

/**
 * Toasts on the application context kept by UIKit; call on the main thread.
 */
public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(UIKit.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(UIKit.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int resId) {
        Toast.makeText(UIKit.getContext(), resId, Toast.LENGTH_LONG).show();
    }
}
