/*
 * Drives LoginActivity's form: type sets the agreement box, phone and password, then clicks the
 * login button. Each test checks the result on the screen, in UserPreferences and in the requests
 * the server received. A successful login stores the uid and token, starts MainActivity and
 * finishes, while a failed check leaves the stored token empty and starts nothing.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalvatro.yujian.BackendTestSupport;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.sp.UserPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 6: phone and password login against the backend stand-in.
 */
public class LoginActivityTest extends BackendTestSupport {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(LoginActivity screen, boolean agreed, String phone, String pwd) {
        ((CheckBox) screen.findViewById(R.id.login_check_privacy)).setChecked(agreed);
        ((EditText) screen.findViewById(R.id.login_et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.login_et_pwd)).setText(pwd);
        // ButterKnife's debouncing drops a click until the main looper has run once since the last.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void seededUserLogsInAndMainScreenOpens() {
        LoginActivity screen = open();
        type(screen, true, "13800000000", "yujian123");

        // Waiting for isFinishing lets the request's answer arrive and the success path run before
        // the stored values are read.
        waitFor(screen::isFinishing);
        assertEquals("1001", UserPreferences.getUid());
        // The token's value comes from the server, so only its presence is checked.
        assertFalse(UserPreferences.getToken().isEmpty());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void thePasswordGoesInTheBodyNotTheUrl() {
        LoginActivity screen = open();
        type(screen, true, "13800000000", "yujian123");

        waitFor(screen::isFinishing);
        // No received target may contain passrowd, so the password field travels in no query
        // string.
        assertFalse(server.targets().toString().contains("passrowd"));
    }

    @Test
    public void checksStopTheLoginBeforeAnyRequest() {
        LoginActivity screen = open();
        EditText pwd = screen.findViewById(R.id.login_et_pwd);

        // Each type call clicks again; the idle inside type lets every click through.
        type(screen, false, "13800000000", "yujian123");
        assertEquals("请认真阅读协议并勾选!", ShadowToast.getTextOfLatestToast());

        // A password of only spaces fails as empty.
        type(screen, true, "13800000000", "   ");
        assertEquals("密码不可为空", String.valueOf(pwd.getError()));

        // Five digits fail the phone check.
        type(screen, true, "12345", "yujian123");
        assertEquals(screen.getString(R.string.login_phone_error),
                String.valueOf(((EditText) screen.findViewById(R.id.login_et_phone)).getError()));

        // Idling once more runs whatever the clicks posted, so a late request or navigation would
        // show up in the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertTrue(UserPreferences.getToken().isEmpty());
        // The phone is saved only once every check has passed.
        assertEquals("", UserPreferences.getPhone());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity screen = open();
        type(screen, true, "13800000000", "wrongpwd1");

        // The toast text comes from the server's answer, so the wait covers the whole round trip.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(UserPreferences.getToken().isEmpty());
    }
}
