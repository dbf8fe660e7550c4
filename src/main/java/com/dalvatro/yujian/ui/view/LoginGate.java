package com.dalvatro.yujian.ui.view;

import android.text.TextUtils;

import com.dalvatro.yujian.common.sp.UserPreferences;

/**
 * The login checks shared by BaseDefineActivity and BaseDefineFragment.
 */
public final class LoginGate {

    /**
     * The message the server sends, in a failure envelope (code false, or success false for the
     * address calls), when the uid/token of a call is missing, unknown or not the user's.
     */
    static final String EXPIRED_MSG = "登录已过期";

    private LoginGate() {
    }

    public static boolean needLogin() {
        return TextUtils.isEmpty(UserPreferences.getToken()) || TextUtils.isEmpty(UserPreferences.getUid());
    }

    /**
     * flag is the observers' first requestFailed argument: false when the server answered with a
     * failure, true for a failed request (no answer), which can't be a refused session.
     */
    static boolean isOutOffTime(boolean flag, String message) {
        if (flag || !EXPIRED_MSG.equals(message)) {
            return false;
        }
        UserPreferences.setToken("");
        UserPreferences.setUid("");
        return true;
    }
}
