/*
 * Runs the app's WeChat sign-in and binding paths against the test backend. Each test builds
 * WeChat's answer with weChatAnswer and hands it to WXEntryActivity through deliver, then follows
 * the screen that the callback opens. The code in the answer decides the openid the backend sees,
 * which makes a seeded user found, a fresh user offered registration, or a signed-in user bound.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvatro.yujian.BackendTestSupport;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.WLoginBasicBean;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.utils.MetaDataUtil;
import com.dalvatro.yujian.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 9: WeChat sign-in. WeChat itself is not rebuilt: the test plays its part by installing a
 * package record for it and by delivering its SendAuth answer to WXEntryActivity as the SDK does.
 */
public class WeChatLoginTest extends BackendTestSupport {

    /**
     * WeChat's package name. It is used for the installed package record and as the sender package
     * named in both the answer and its checksum, so those must agree.
     */
    private static final String WECHAT = "com.tencent.mm";

    private final Application app = RuntimeEnvironment.getApplication();

    /** WeChat's answer after the user agreed: the SendAuth.Resp bundle in the SDK's message frame. */
    private Intent weChatAnswer(String code) {
        // Only a successful answer carrying a code is built; the backend turns the code into the
        // openid it looks up.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The content names the app id read from the manifest's meta-data, so the answer is
        // addressed to this app.
        String content = "weixin://sendresp?appid="
                + MetaDataUtil.getValue("com.dalvatro.yujian.wxpay.APP_ID");
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", Build.SDK_INT);
        extras.putString("_mmessage_appPackage", WECHAT);
        // The checksum handleIntent verifies, made by the SDK's own (obfuscated) function.
        extras.putByteArray("_mmessage_checksum",
                com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, WECHAT));
        // Targeting WXEntryActivity directly plays the part of WeChat's own delivery.
        return new Intent(app, WXEntryActivity.class).putExtras(extras);
    }

    private LoginActivity openLogin() {
        // setup drives the screen to resumed, so its views accept clicks.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Delivers WeChat's answer and returns the screen the callback opened, if any. */
    private Intent deliver(String code) {
        WXEntryActivity entry =
                Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(code)).setup().get();
        // The entry screen finishes itself after handling the answer. A screen it opens is
        // therefore read from the application, not from the entry activity.
        assertTrue(entry.isFinishing());
        // This is null when the callback opens nothing, as in the binding test.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void boundUserLogsInThroughWeChat() {
        LoginActivity login = openLogin();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WECHAT;
        // The package record makes WeChat appear installed, so the click below sends an auth
        // request into the WeChat package.
        shadowOf(app.getPackageManager()).installPackage(weChat);

        login.findViewById(R.id.pay_weixin_icon).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(WECHAT, request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));

        // seed-wechat gives the openid oid_seed-wechat, which the seeded user is bound to, so the
        // backend finds an account.
        Intent opened = deliver("seed-wechat");
        assertEquals(WLoginActivity.class.getName(), opened.getComponent().getClassName());
        WLoginActivity wLogin = Robolectric.buildActivity(WLoginActivity.class, opened).setup().get();

        // The login screen closes on its own once the session is stored, which happens after the
        // request answers, hence the wait.
        waitFor(login::isFinishing);
        assertTrue(wLogin.isFinishing());
        // 1001 is the seeded user's uid, and a non-empty token shows that a session was saved.
        assertEquals("1001", UserPreferences.getUid());
        assertFalse(UserPreferences.getToken().isEmpty());
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownUserIsOfferedRegistration() {
        // No WeChat package is installed and no request is sent here: the answer alone starts the
        // flow.
        LoginActivity login = openLogin();
        WLoginActivity wLogin =
                Robolectric.buildActivity(WLoginActivity.class, deliver("fresh-wechat")).setup().get();

        // For an openid with no account, WLoginActivity offers registration in a MaterialDialog;
        // the positive button accepts the offer.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        ((MaterialDialog) offer).getActionButton(DialogAction.POSITIVE).performClick();

        assertTrue(wLogin.isFinishing());
        // Registration is started from the login screen, and the bean carries the openid: the code
        // fresh-wechat gives oid_fresh-wechat.
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("oid_fresh-wechat", ((WLoginBasicBean) register.getSerializableExtra("bean")).openid);
        // Registration is only offered, so no session is saved.
        assertTrue(UserPreferences.getToken().isEmpty());
    }

    @Test
    public void loggedInUserBindsWeChatOnTheMeTab() {
        // With a user signed in and the main screen up, the same kind of answer becomes a bind
        // call instead of a login.
        logInSeedUser();
        Robolectric.buildActivity(MainActivity.class).setup();

        // Binding opens no screen; its success shows only as a toast.
        assertNull(deliver("bind-me"));
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
