/*
 * Tests the product detail screen started through GoodDetailActivity.start with a product id and
 * image URL. It covers the comments with their image preview, the banner indicator, and the
 * attribute popup's group, option and quantity choices. It also checks what the popup hands to
 * ConfirmOrderActivity, the quantity cap for a sold-out option, and the phone permission needed
 * for a service call. Each click idles the main looper so the popup and detail labels have updated
 * before the asserts.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvatro.yujian.BackendTestSupport;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.GoodInfoBean;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.response.GoodResponse;
import com.dalvatro.yujian.common.sp.UserPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class GoodDetailActivityTest extends BackendTestSupport {

    /**
     * This URL goes to start and is expected back unchanged in the order intent.
     */
    private static final String IMG = "http://127.0.0.1:18080/files/jade-c.png";

    private GoodDetailActivity open(String pid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoodDetailActivity.start(host, pid, IMG);
        Intent intent = shadowOf(host).getNextStartedActivity();
        GoodDetailActivity activity = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        TextView price = activity.findViewById(R.id.good_detail_price);
        // The price is filled only once the product detail has loaded, so a non-empty price marks
        // the screen as ready.
        waitFor(() -> price.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsTheProductWithItsCommentsAndBuysThroughTheAttributePopup() {
        GoodDetailActivity activity = open("1");
        assertTrue(text(activity, R.id.good_detail_desc).endsWith("和田玉平安扣吊坠"));
        assertEquals("¥420.00", text(activity, R.id.good_detail_price));
        // Before any choice, the label shows the first option of the first attribute group.
        assertEquals("款式 标准款", text(activity, R.id.good_detail_jade_type));

        // The server's two comments, each with its images; a tapped image opens the preview.
        RecyclerView comments = activity.findViewById(R.id.rv_comment);
        assertEquals(2, comments.getAdapter().getItemCount());
        // Row 1 is the second comment, and its own image list is tapped at position 0.
        RecyclerView images = comments.getChildAt(1).findViewById(R.id.rv_img);
        click(images.getChildAt(0));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImgpreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives all of that comment's images together with the tapped index.
        assertEquals(Arrays.asList("http://127.0.0.1:18080/files/jade-b.png", "http://127.0.0.1:18080/files/detail.png"),
                preview.getStringArrayListExtra("urlList"));
        assertEquals(0, preview.getIntExtra("position", -1));

        click(activity.findViewById(R.id.good_detail_buy));
        Dialog popup = ShadowDialog.getLatestDialog();
        click(((RecyclerView) popup.findViewById(R.id.dialog_pay_rv2)).getChildAt(1)); // 精品款
        click(popup.findViewById(R.id.dialog_pay_add));
        // One tap on add raises the quantity from 1 to 2.
        assertEquals("2", ((TextView) popup.findViewById(R.id.dialog_pay_buy_num)).getText().toString());
        // The detail screen's label follows the option chosen in the popup.
        assertEquals("款式 精品款", text(activity, R.id.good_detail_jade_type));
        click(popup.findViewById(R.id.dialog_pay_confirm));

        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order intent carries the product, the option, the quantity, the group title and the
        // image URL as separate extras.
        GoodInfoBean good = order.getParcelableExtra(ConfirmOrderActivity.KEY_GOOD_INFO);
        GoodResponse.Attribute.AttributeInfo option = order.getParcelableExtra(ConfirmOrderActivity.KEY_ATTRIBUTE_INFO);
        assertEquals("1", good.id);
        assertEquals("102", option.id);
        assertEquals(2, order.getIntExtra(ConfirmOrderActivity.KEY_NUM, 0));
        assertEquals("款式", order.getStringExtra(ConfirmOrderActivity.KEY_ATITLE));
        assertEquals(IMG, order.getStringExtra(ConfirmOrderActivity.KEY_IMAGE_URL));
    }

    @Test
    public void swipingTheBannerUpdatesItsIndicator() {
        GoodDetailActivity activity = open("1");
        // The banner's first child is its ViewPager2, and the indicator counts from 1, so page
        // index 1 shows "2/".
        ViewPager2 pager = (ViewPager2) activity.banner.getChildAt(0);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/" + pager.getAdapter().getItemCount(), text(activity, R.id.good_detail_banner_ind));
    }

    @Test
    public void anotherAttributeGroupSelectsItsFirstOptionWithItsPriceAndStock() {
        GoodDetailActivity activity = open("2");
        click(activity.findViewById(R.id.good_detail_buy));
        Dialog popup = ShadowDialog.getLatestDialog();
        click(((RecyclerView) popup.findViewById(R.id.dialog_pay_rv2)).getChildAt(1)); // 精品款 of 款式
        // rv1 lists the attribute groups. Choosing the second group selects its first option, and
        // that option's price and stock then appear in the popup.
        click(((RecyclerView) popup.findViewById(R.id.dialog_pay_rv1)).getChildAt(1)); // 包装
        assertEquals("包装 礼盒装", text(activity, R.id.good_detail_jade_type));
        assertEquals("¥600.0", ((TextView) popup.findViewById(R.id.dialog_pay_price)).getText().toString());
        assertEquals("库存：20", ((TextView) popup.findViewById(R.id.dialog_pay_num)).getText().toString());
        // Option 211 is the first option of the 包装 group, which replaces the 精品款 chosen earlier.
        confirmSends(activity, popup, "211", "包装");
    }

    @Test
    public void switchingBackToTheFirstGroupShowsItsOwnOptionsAgain() {
        GoodDetailActivity activity = open("2");
        click(activity.findViewById(R.id.good_detail_buy));
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView groups = popup.findViewById(R.id.dialog_pay_rv1);
        click(groups.getChildAt(1)); // 包装
        click(groups.getChildAt(0)); // 款式
        // Returning to the first group lists its two options again and resets the choice to its
        // first option.
        assertEquals(2, ((RecyclerView) popup.findViewById(R.id.dialog_pay_rv2)).getAdapter().getItemCount());
        assertEquals("款式 标准款", text(activity, R.id.good_detail_jade_type));
        confirmSends(activity, popup, "201", "款式");
    }

    @Test
    public void aSoldOutOptionsQuantityCannotBeRaised() {
        logInSeedUser();
        // an order takes the last three of product 4's 精品款
        RetrofitClient.getInstance().getApiService().confirmOrder(UserPreferences.getUid(), UserPreferences.getToken(),
                System.currentTimeMillis(), "4", 3, "", "402", "5001", "", "").blockingFirst();
        GoodDetailActivity activity = open("4");
        click(activity.findViewById(R.id.good_detail_buy));
        Dialog popup = ShadowDialog.getLatestDialog();
        click(((RecyclerView) popup.findViewById(R.id.dialog_pay_rv2)).getChildAt(1)); // 精品款
        assertEquals("库存：0", ((TextView) popup.findViewById(R.id.dialog_pay_num)).getText().toString());
        // With a stock of 0, add leaves the quantity at 1.
        click(popup.findViewById(R.id.dialog_pay_add));
        assertEquals("1", ((TextView) popup.findViewById(R.id.dialog_pay_buy_num)).getText().toString());
    }

    @Test
    public void contactCallsServiceOnlyWithThePhonePermission() {
        GoodDetailActivity activity = open("2");
        click(activity.findViewById(R.id.good_detail_contact));
        // No call: the system is asked for the permission and the popup explains.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the same click starts an ACTION_CALL to the service
        // number.
        click(activity.findViewById(R.id.good_detail_contact));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    /** Confirms the popup and checks the order screen gets the option's id and its group. */
    private static void confirmSends(GoodDetailActivity activity, Dialog popup, String optionId, String group) {
        // Confirming the popup queues the order intent, and the option id and group title are read
        // back from its extras.
        click(popup.findViewById(R.id.dialog_pay_confirm));
        Intent order = shadowOf(activity).getNextStartedActivity();
        GoodResponse.Attribute.AttributeInfo option = order.getParcelableExtra(ConfirmOrderActivity.KEY_ATTRIBUTE_INFO);
        assertEquals(optionId, option.id);
        assertEquals(group, order.getStringExtra(ConfirmOrderActivity.KEY_ATITLE));
    }

    private static String text(GoodDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        // Idling runs whatever the click posted, so later checks see the updated views and queued
        // intents.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
