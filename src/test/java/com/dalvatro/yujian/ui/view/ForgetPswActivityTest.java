package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalvatro.yujian.BackendTestSupport;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.sp.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Job 8: a forgotten login password is reset with an SMS code, and the same screen started with
 * "isPay" (as PayBottomDialog does) resets the logged-in user's pay password.
 */
public class ForgetPswActivityTest extends BackendTestSupport {

    private static final String PHONE = "13800000000";

    private static void set(ForgetPswActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(ForgetPswActivity screen, int id) {
        // ButterKnife's debouncing takes a click only after the main looper has run since the last.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** Runs the form: send the code, type the code the stand-in issued and the new password, submit. */
    private void reset(ForgetPswActivity screen, String newPassword) {
        set(screen, R.id.register_et_phone, PHONE);
        click(screen, R.id.register_send_vc);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        set(screen, R.id.register_et_vc, server.lastCode(PHONE));
        set(screen, R.id.register_et_pwd, newPassword);
        click(screen, R.id.register_btn);
        waitFor(screen::isFinishing);
    }

    @Before
    public void freshProcess() throws Exception {
        // The time of the last sent code is static; a fresh process starts at 0.
        Field f = ForgetPswActivity.class.getDeclaredField("mGetVerifyCodeTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        reset(Robolectric.buildActivity(ForgetPswActivity.class).setup().get(), "changed99");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.targets().toString().contains("password"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_check_privacy)).setChecked(true);
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText("changed99");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        assertEquals("1001", UserPreferences.getUid());
    }

    @Test
    public void closingTheScreenCancelsItsPendingCodeRequest() throws Exception {
        ActivityController<ForgetPswActivity> controller = Robolectric.buildActivity(ForgetPswActivity.class).setup();
        set(controller.get(), R.id.register_et_phone, PHONE);
        click(controller.get(), R.id.register_send_vc);
        controller.pause().stop().destroy();
        // An answer that still arrived would reach the detached presenter and throw here.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void payPasswordOfTheLoggedInUser() {
        logInSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPswActivity.class)
                .putExtra("isPay", true);
        reset(Robolectric.buildActivity(ForgetPswActivity.class, intent).setup().get(), "654321");
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.targets().toString().contains("password"));
    }
}
