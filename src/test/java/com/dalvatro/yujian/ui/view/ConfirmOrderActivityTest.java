/*
 * Tests the order confirmation screen, opened through ConfirmOrderActivity.start as the product
 * detail opens it. With a logged-in user, the default address loads and submitting creates an
 * order on the server, then hands the order code and amount to PayActivity. A custom-made product
 * also needs its note, and without login the screen sends the user to login first.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvatro.yujian.BackendTestSupport;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.response.GoodResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ConfirmOrderActivityTest extends BackendTestSupport {

    /** Opens the screen as the good detail does, for option 0 of the product's first group. */
    private ConfirmOrderActivity open(String pid, int num) {
        // blockingFirst fetches the product synchronously, so its data and first option are ready
        // before the screen is built.
        GoodResponse detail = RetrofitClient.getInstance().getApiService().getGoodDetail(pid).blockingFirst();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmOrderActivity.start(host, "http://127.0.0.1:18080/files/jade-c.png", detail.getData(),
                detail.attributes.get(0).attribute.get(0), num, detail.attributes.get(0).atitle);
        // start only queues the intent on the host; building the screen from that intent gives it
        // the extras unchanged.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
    }

    @Test
    public void submitsWithTheDefaultAddressAndOpensPayWithTheAmount() {
        logInSeedUser();
        ConfirmOrderActivity activity = open("2", 2);
        TextView namePhone = activity.findViewById(R.id.order_tv_name_phone);
        // The address arrives asynchronously, so the test waits until the name and phone line is
        // filled.
        waitFor(() -> namePhone.getText().length() > 0);
        assertEquals("张玉 13800000000", namePhone.getText().toString());
        assertEquals("新疆维吾尔自治区和田市玉龙喀什镇玉石街88号", text(activity, R.id.order_tv_address));
        assertEquals("款式|标准款", text(activity, R.id.order_spec));
        // The total is for a quantity of 2 and prints with one decimal, as a float's toString
        // does.
        assertEquals("¥1080.0", text(activity, R.id.order_payment));

        activity.findViewById(R.id.order_commit).performClick();
        // Submitting is asynchronous; the wait ends once the next screen has been queued.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        String code = pay.getStringExtra("ordercode");
        // The code passed to PayActivity is the one the server holds the new order under, still in
        // state 0.
        assertEquals(Integer.valueOf(0), server.orderState(code));
        assertEquals(1080f, pay.getFloatExtra("payment", 0), 0f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCustomMadeProductNeedsTheNote() {
        logInSeedUser();
        ConfirmOrderActivity activity = open("13", 1);
        TextView namePhone = activity.findViewById(R.id.order_tv_name_phone);
        EditText note = activity.findViewById(R.id.order_et_remark);
        // The note's hint turns to "required" only after product 13's detail has loaded, so the
        // test waits for both the address and the hint.
        waitFor(() -> namePhone.getText().length() > 0 && "必填,请输入您的定制说明".equals(String.valueOf(note.getHint())));

        activity.findViewById(R.id.order_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定制说明不能为空", ShadowToast.getTextOfLatestToast());
        // An empty note stops the submit with a toast, and no screen is started.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        note.setText("刻“平安”二字");
        activity.findViewById(R.id.order_commit).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutLoginItSendsToLogin() {
        // No login here, so opening the screen at once queues LoginActivity with "flag" set.
        ConfirmOrderActivity activity = open("2", 1);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("flag", false));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
