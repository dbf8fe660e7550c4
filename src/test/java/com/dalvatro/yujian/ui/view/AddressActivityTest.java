/*
 * Drives the address screens against the backend that BackendTestSupport provides, where the seed
 * user starts with two addresses. The tests cover adding, editing and deleting through
 * AddressActivity and AddAddressActivity, rejecting a bad form, and picking an address as a result
 * for ConfirmOrderActivity. Each started screen is built from the intent the previous one queued,
 * and each click idles the main looper so posted work runs before the asserts.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvatro.yujian.BackendTestSupport;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.response.GoodResponse;
import com.dalvatro.yujian.common.sp.UserPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressActivityTest extends BackendTestSupport {

    @Test
    public void addsEditsAndDeletesAddresses() {
        logInSeedUser();
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_address);
        // The list is filled asynchronously after setup, so the test polls until both seed
        // addresses arrive.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        click(activity.findViewById(R.id.btn_add_address));
        // The form is built from the exact intent the list queued, so it gets the same extras the
        // app would pass.
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        type(add, R.id.new_address_et_name, "李玉");
        type(add, R.id.new_address_et_phone, "13900000001");
        type(add, R.id.new_address_et_detail, "西湖路9号");
        click(add.findViewById(R.id.new_address_area));
        // Confirming the area picker without scrolling it takes its default region, which later
        // shows at the start of the detail line.
        click(buttonWithText(ShadowDialog.getLatestDialog(), "确定"));
        click(add.findViewById(R.id.pay_btn_confirm));
        waitFor(add::isFinishing);
        assertEquals("收货地址添加成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming is what brings the new address into the list; the wait relies on
        // the list reloading on resume.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Idling lets the RecyclerView lay out the new row, so getChildAt can reach it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李玉", rowText(list, 2, R.id.address_tv_name));
        assertEquals("北京市北京市东城区西湖路9号", rowText(list, 2, R.id.address_tv_detail_info));

        // Row 1's edit button opens the form filled with that address, as the detail field check
        // below shows.
        click(list.getChildAt(1).findViewById(R.id.address_edit));
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("建国路1号", ((EditText) edit.findViewById(R.id.new_address_et_detail)).getText().toString());
        type(edit, R.id.new_address_et_name, "张玉华");
        click(edit.findViewById(R.id.pay_btn_confirm));
        waitFor(edit::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());

        controller.pause().resume();
        // An edit leaves the row count unchanged, so the test waits on the changed name instead.
        waitFor(() -> "张玉华".equals(rowText(list, 1, R.id.address_tv_name)));
        // The area, not picked again, stays as it was.
        assertEquals("北京市北京市朝阳区建国路1号", rowText(list, 1, R.id.address_tv_detail_info));

        click(list.getChildAt(0).findViewById(R.id.address_delete));
        // Deleting row 0 moves the edited address up to index 0.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张玉华", rowText(list, 0, R.id.address_tv_name));
        // Asking the server directly shows the delete was stored and not only removed from the
        // adapter.
        assertEquals(2, RetrofitClient.getInstance().getApiService()
                .getAddressList(UserPreferences.getUid(), UserPreferences.getToken(), 0L)
                .blockingFirst().getData().size());
    }

    @Test
    public void theFormRefusesABadPhoneAndAnEmptyReceiver() {
        logInSeedUser();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        EditText phone = add.findViewById(R.id.new_address_et_phone);
        // A seven-digit phone fails validation. The error is set on the field itself, and the
        // screen stays open.
        type(add, R.id.new_address_et_phone, "1390000");
        click(add.findViewById(R.id.pay_btn_confirm));
        assertEquals(add.getString(R.string.login_phone_error), String.valueOf(phone.getError()));

        type(add, R.id.new_address_et_phone, "13900000001");
        type(add, R.id.new_address_et_detail, "西湖路9号");
        click(add.findViewById(R.id.pay_btn_confirm));
        // With a valid phone and detail but no receiver, the form shows a toast instead of a field
        // error and does not finish.
        assertEquals("收货人不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void picksAnAddressForTheOrder() {
        logInSeedUser();
        GoodResponse detail = RetrofitClient.getInstance().getApiService().getGoodDetail("2").blockingFirst();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Product 2's first option of its first group and a quantity of 1 are enough to open the
        // order screen.
        ConfirmOrderActivity.start(host, null, detail.getData(), detail.attributes.get(0).attribute.get(0), 1, "款式");
        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView address = order.findViewById(R.id.order_tv_address);
        // The default address loads asynchronously after the screen opens.
        waitFor(() -> address.getText().toString().endsWith("玉石街88号"));

        click(order.findViewById(R.id.ll_address));
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        // The controller is built without setup, so the calling activity can be set before
        // onCreate runs. With a caller present, tapping a row returns a result instead of opening
        // an editor.
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class, request.intent);
        AddressActivity pick = controller.get();
        shadowOf(pick).setCallingActivity(order.getComponentName());
        controller.setup();
        RecyclerView list = pick.findViewById(R.id.rv_address);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        click(list.getChildAt(1));

        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // Robolectric does not route results between activities, so the picked address is handed
        // back to the order screen by hand.
        shadowOf(order).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("北京市北京市朝阳区建国路1号", address.getText().toString());
    }

    /**
     * getChildAt indexes laid-out children, so callers idle the looper or wait before reading a
     * row.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Depth-first search of the dialog's view tree for the first Button whose text matches; it
     * returns null if none does.
     */
    private static View buttonWithText(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs anything the click posted, such as dialog updates or started requests,
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
