package com.dalvatro.yujian.ui.view;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cyralix.mvp.BaseActivity;
import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.utils.ToastUtil;

/**
 * BaseActivity with the login gate of the screens that need a signed-in user.
 */
public abstract class BaseDefineActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * True when no login is stored: token or uid is empty.
     */
    protected boolean needLogin() {
        return LoginGate.needLogin();
    }

    /**
     * Whether a failure callback's (flag, message) is the server refusing the session. If so the
     * stored login is cleared, and the caller goes on to skipToLogin.
     */
    protected boolean isOutOffTime(boolean flag, String message) {
        return LoginGate.isOutOffTime(flag, message);
    }

    /**
     * Shows message (if any) and opens LoginActivity with "flag" true, so a successful login
     * posts the refresh events and comes back here instead of opening MainActivity. tag names the
     * caller in the log.
     */
    protected void skipToLogin(String tag, String message) {
        Log.d("test", "skipToLogin from " + tag);
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("flag", true);
        startActivity(intent);
    }

    protected void skipToLogin() {
        skipToLogin(getClass().getSimpleName(), null);
    }
}
