package com.dalvatro.yujian.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cyralix.mvp.BasePresenter;
import com.cyralix.mvp.LazyFragment;
import com.dalvatro.yujian.utils.ToastUtil;

/**
 * LazyFragment with the login gate of the pages that need a signed-in user; the same as
 * BaseDefineActivity's.
 */
public abstract class BaseDefineFragment<P extends BasePresenter> extends LazyFragment<P> {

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
     * posts the refresh events and closes instead of opening MainActivity. Does nothing while the
     * fragment is not attached. tag names the caller in the log.
     */
    protected void skipToLogin(String tag, String message) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Log.d("test", "skipToLogin from " + tag);
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("flag", true);
        startActivity(intent);
    }

    protected void skipToLogin() {
        skipToLogin(getClass().getSimpleName(), null);
    }
}
