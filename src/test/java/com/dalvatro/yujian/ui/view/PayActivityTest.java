/*
 * Drives the payment screen for the seeded unpaid order through balance, Alipay and WeChat payment
 * against the stub backend. It checks the order state on the server, the toasts, whether the
 * screen finishes, and which screen opens next. openPay starts PayActivity as callers do, through
 * PayActivity.start from a bare host activity, and keeps each controller in opened so that
 * closeScreens can destroy it after the test. Balance payment selects the balance row, confirms,
 * and types digits on the dialog fragment tagged "tag". WeChat results are fed in by building
 * WXPayEntryActivity from a hand-made intent.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvatro.yujian.BackendTestSupport;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PayActivityTest extends BackendTestSupport {

    /** Seeded unpaid order: option 101 (420.00) x 1. */
    private static final String ORDER = "D20240501001";

    /**
     * openPay appends each controller in the order the screens are opened, so opened.get(0) is the
     * first PayActivity of a test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // PayActivity stays subscribed to the EventBus until destroyed.
        for (ActivityController<?> controller : opened) {
            // Runs for every controller, so the WeChat test, which opens three pay screens, has
            // all of them torn down.
            controller.pause().stop().destroy();
        }
    }

    private PayActivity openPay() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The amount 420f passed here is what the screen shows as "¥420.0".
        PayActivity.start(host, ORDER, 420f);
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * The order is required: the balance row picks the method, confirm opens the password dialog,
     * and only then do the keys exist.
     */
    private static void payFromBalance(PayActivity pay, String password) {
        click(pay.findViewById(R.id.pay_cl_ye));
        click(pay.findViewById(R.id.pay_btn_confirm));
        typePassword(pay, password);
    }

    /** Types the password on the keys of the pay-password dialog that pay shows. */
    private static void typePassword(PayActivity pay, String password) {
        // The dialog is looked up by the tag "tag" on every call. If it is not showing, this
        // throws a NullPointerException.
        Dialog dialog = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("tag")).getDialog();
        RecyclerView keys = dialog.findViewById(R.id.rv);
        for (char digit : password.toCharArray()) {
            // Digits 1 to 9 are the first nine children of the key list, in order, so digit - '1'
            // maps '1' to 0 and '9' to 8, and "123456" clicks children 0 to 5. '0' has its own
            // view.
            click(digit == '0' ? dialog.findViewById(R.id.tv_zero)
                    : keys.getChildAt(digit - '1').findViewById(R.id.tv_lables));
        }
    }

    @Test
    public void balancePaymentWithTheRightPasswordReachesTheFinishScreen() {
        logInSeedUser();
        PayActivity pay = openPay();
        assertEquals("¥420.0", ((android.widget.TextView) pay.findViewById(R.id.pay_tv_sum)).getText().toString());
        payFromBalance(pay, "123456");
        // peek does not consume the intent, so the next line can still take it.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent finish = shadowOf(pay).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), finish.getComponent().getClassName());
        // The server keeps 0 for the unpaid order and 1 once it is paid.
        assertEquals(Integer.valueOf(1), server.orderState(ORDER));
        assertTrue(pay.isFinishing());

        FinishActivity done = Robolectric.buildActivity(FinishActivity.class, finish).setup().get();
        click(done.findViewById(R.id.btn_finish));
        Intent main = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("toMe", false));
        assertTrue(done.isFinishing());

        // A second FinishActivity is built from the same intent to test the toolbar back button on
        // its own: it only finishes and opens nothing.
        FinishActivity other = Robolectric.buildActivity(FinishActivity.class, finish).setup().get();
        click(navigationButton(other.findViewById(R.id.toolbar)));
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void thePayPasswordGoesInTheBodyNotTheUrl() {
        logInSeedUser();
        PayActivity pay = openPay();
        payFromBalance(pay, "123456");
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // server.targets() holds the requested targets, so the password name must not appear in
        // any URL.
        assertFalse(server.targets().toString().contains("paypassword"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndTheNextTryPays() {
        logInSeedUser();
        PayActivity pay = openPay();
        payFromBalance(pay, "654321");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected password leaves the order unpaid and the pay screen open with nothing
        // started.
        assertEquals(Integer.valueOf(0), server.orderState(ORDER));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());

        // closed and opened again, the dialog takes a new password
        click(((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("tag")).getDialog().findViewById(R.id.iv_back));
        // iv_back closed the dialog, so this opens a new one whose input starts empty.
        payFromBalance(pay, "123456");
        waitFor(pay::isFinishing);
        assertEquals(Integer.valueOf(1), server.orderState(ORDER));
    }

    @Test
    public void thePasswordDialogSurvivesRecreationAndPays() {
        logInSeedUser();
        PayActivity pay = openPay();
        click(pay.findViewById(R.id.pay_cl_ye));
        click(pay.findViewById(R.id.pay_btn_confirm));
        // recreate replaces the activity instance. The password dialog must come back under the
        // same tag in the new fragment manager for typePassword to find it.
        ActivityController<?> controller = opened.get(0).recreate();
        PayActivity recreated = (PayActivity) controller.get();

        typePassword(recreated, "123456");
        waitFor(recreated::isFinishing);
        assertEquals(Integer.valueOf(1), server.orderState(ORDER));
    }

    @Test
    public void alipayReportsFailure() {
        logInSeedUser();
        PayActivity pay = openPay();
        click(pay.findViewById(R.id.pay_cl_alipay));
        click(pay.findViewById(R.id.pay_btn_confirm));
        // On this path the screen ends with the failure toast, starts no finish screen, and the
        // order stays unpaid.
        waitFor(pay::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(Integer.valueOf(0), server.orderState(ORDER));
    }

    @Test
    public void weChatPayResultsArriveThroughWXPayEntryActivity() {
        // Each outcome gets a fresh PayActivity, and each check is made on the screen opened for
        // it.
        PayActivity paid = openPay();
        // An ERR_OK result closes the entry activity and the pay screen, and starts FinishActivity
        // from the pay screen.
        assertTrue(deliverWeChatPayResult(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertTrue(paid.isFinishing());
        assertEquals(FinishActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());

        PayActivity failed = openPay();
        deliverWeChatPayResult(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());
        assertNull(shadowOf(failed).getNextStartedActivity());

        PayActivity cancelled = openPay();
        deliverWeChatPayResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
    }

    /**
     * Opens WXPayEntryActivity with a pay result as WeChat sends it: the response bundle plus the
     * message fields and checksum the SDK's handleIntent verifies.
     */
    private WXPayEntryActivity deliverWeChatPayResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-stand-in";
        Bundle bundle = new Bundle();
        // toBundle writes the response fields as extras, which the entry activity reads back from
        // its intent.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx0000000000000000";
        int sdkVersion = 0x28000000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // Runs pending main-looper work so the effect of the result on the open PayActivity is in
        // place when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    /**
     * Returns the first ImageButton child of the toolbar, which is its navigation icon, and fails
     * the test if there is none.
     */
    private static View navigationButton(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    private static void click(View view) {
        // Idling after the click runs the handlers the click posted before any assertion reads the
        // screen.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
