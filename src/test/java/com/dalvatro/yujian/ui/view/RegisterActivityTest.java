/*
 * Exercises the registration screen against the stub backend, covering both the plain and the
 * WeChat variant. It also covers phone validation, the 60-second resend cooldown with its
 * countdown label, and the password visibility toggle. Forms are filled with set, and buttons are
 * pressed with the local click, which idles the main looper before clicking. The last-send time is
 * a static field, so freshProcess resets it before each test, and the cooldown test rewrites it to
 * act as elapsed time. server.lastCode gives the code the stub issued for a phone, or null if none
 * was requested.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvatro.yujian.BackendTestSupport;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.WLoginBasicBean;
import com.dalvatro.yujian.common.sp.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Job 7: registration with the SMS code the stand-in issued, then login with the new account; and
 * the rules the form rests on.
 */
public class RegisterActivityTest extends BackendTestSupport {

    /**
     * The same number is used to request the code, register and log in, so lastCode and the login
     * match the new account.
     */
    private static final String PHONE = "13900000001";

    private static void set(RegisterActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Idles only before the click, so callers wait or idle afterwards to see its results.
     */
    private static void click(RegisterActivity screen, int id) {
        // ButterKnife's debouncing takes a click only after the main looper has run since the last.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /**
     * The time of the last sent code is static, so it outlives a test: set it as the screen has it
     * in a fresh process (0), or move it back to play the passing of time.
     */
    private static void setLastSendTime(long millis) throws Exception {
        // The name must match the static field in RegisterActivity, or getDeclaredField throws
        // NoSuchFieldException. setLong takes null as the receiver because the field is static.
        Field f = RegisterActivity.class.getDeclaredField("mGetVerifyCodeTime");
        f.setAccessible(true);
        f.setLong(null, millis);
    }

    @Before
    public void freshProcess() throws Exception {
        // Without this, a code sent in an earlier test would leave this test's first send inside
        // the cooldown and refused.
        setLastSendTime(0);
    }

    private RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void registersWithTheIssuedCodeAndTheNewAccountLogsIn() {
        RegisterActivity screen = open();
        set(screen, R.id.register_et_phone, PHONE);
        click(screen, R.id.register_send_vc);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        set(screen, R.id.register_et_vc, server.lastCode(PHONE));
        set(screen, R.id.register_et_pwd, "newpass1");
        set(screen, R.id.register_et_inv, "INV1001");
        click(screen, R.id.register_btn);
        waitFor(screen::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The new password must not appear in any requested URL.
        assertFalse(server.targets().toString().contains("password"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_check_privacy)).setChecked(true);
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText("newpass1");
        // The same idle the click helper does, so the debounced login button takes the click.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        assertFalse(UserPreferences.getUid().isEmpty());
        assertFalse("1001".equals(UserPreferences.getUid()));
    }

    @Test
    public void weChatVariantRegistersToo() {
        // The "bean" extra, here an empty WLoginBasicBean, opens the WeChat variant of the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("bean", new WLoginBasicBean());
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        set(screen, R.id.register_et_phone, PHONE);
        click(screen, R.id.register_send_vc);
        // This variant is checked by the code reaching the server rather than by the toast.
        waitFor(() -> server.lastCode(PHONE) != null);
        set(screen, R.id.register_et_vc, server.lastCode(PHONE));
        set(screen, R.id.register_et_pwd, "newpass1");
        set(screen, R.id.register_et_inv, "INV1001");
        click(screen, R.id.register_btn);
        waitFor(screen::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tooShortPhoneIsStoppedOnBothButtons() {
        RegisterActivity screen = open();
        EditText phone = screen.findViewById(R.id.register_et_phone);
        set(screen, R.id.register_et_phone, "1390000");

        // Seven digits are too few. The send button sets an error on the phone field instead of a
        // toast.
        click(screen, R.id.register_send_vc);
        assertEquals(screen.getString(R.string.login_phone_error), String.valueOf(phone.getError()));

        set(screen, R.id.register_et_vc, "123456");
        set(screen, R.id.register_et_pwd, "newpass1");
        set(screen, R.id.register_et_inv, "INV1001");
        click(screen, R.id.register_btn);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // Lets any request still pending reach the server, so the null below proves no code was
        // asked for.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.lastCode("1390000"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void sendCodeCooldownAndCountdownLabel() throws Exception {
        RegisterActivity screen = open();
        TextView send = screen.findViewById(R.id.register_send_vc);
        set(screen, R.id.register_et_phone, PHONE);
        click(screen, R.id.register_send_vc);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String first = server.lastCode(PHONE);

        // 20.5 s after the send the label counts the whole seconds left.
        setLastSendTime(System.currentTimeMillis() - 20500);
        // A 100 ms idle lets the countdown update run. With 20.5 s elapsed, 39.5 s remain and the
        // label shows 40.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("重新获取40", send.getText().toString());

        // Within 60 s a second request is refused on the screen and never reaches the server.
        click(screen, R.id.register_send_vc);
        assertEquals("短时间内不可重复发送，请稍后再试", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The refused send issued no new code, so the first one is still the latest.
        assertEquals(first, server.lastCode(PHONE));

        // After 60 s the label is back and a new code can be asked for.
        setLastSendTime(System.currentTimeMillis() - 60500);
        // With 60.5 s elapsed the countdown is over and the label returns to its default text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("获取验证码", send.getText().toString());
        // Clears the earlier "sent" toast, so the wait below can only succeed on a new one.
        ShadowToast.reset();
        click(screen, R.id.register_send_vc);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordVisibilityToggle() {
        RegisterActivity screen = open();
        EditText pwd = screen.findViewById(R.id.register_et_pwd);
        // The field starts masked, and each click on register_pwd_vis switches between masked and
        // plain.
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(screen, R.id.register_pwd_vis);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        click(screen, R.id.register_pwd_vis);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
