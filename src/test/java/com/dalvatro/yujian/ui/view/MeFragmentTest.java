/*
 * Tests the fifth tab of the main screen against the seeded backend: profile fields and order
 * badges, the entries that open other screens, pull-to-refresh when the server answers and when it
 * is down, the redirect to login without a session, and logout. Each test launches MainActivity
 * through openMeTab, which clicks the fifth tab and returns that fragment's root view. Tests that
 * need a session call logInSeedUser before launching. They then wait for the username to appear,
 * because the profile arrives from the stub server after the view is shown. Field values are read
 * by id through text.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MeFragmentTest extends MainScreenTestSupport {

    /**
     * Set by openMeTab and used afterwards to read the intents the screen started and the pager
     * position, so openMeTab must run first in every test.
     */
    private MainActivity activity;

    private View openMeTab() {
        activity = (MainActivity) launch(MainActivity.class, launcherIntent());
        PageNavigationView bar = activity.findViewById(R.id.tab_bar);
        // The tab bar's first child holds the tab items, so child 4 is the fifth tab, the one
        // whose fragment sits at index 4 of fragments.
        click(((ViewGroup) bar.getChildAt(0)).getChildAt(4));
        return activity.fragments.get(4).getView();
    }

    @Test
    public void loggedInUserSeesProfileAndOrderBadges() {
        logInSeedUser();
        View me = openMeTab();
        // The profile request completes asynchronously, and every assertion below reads fields it
        // fills, so the test polls until the username shows.
        waitFor(() -> text(me, R.id.me_tv_username).equals("体验官小张"));

        assertEquals("13800000000", text(me, R.id.me_tv_phone));
        assertEquals("黄金会员", text(me, R.id.me_tv_member));
        assertEquals("累计消费23560.00", text(me, R.id.me_tv_cumulative));
        assertEquals("8888.00", text(me, R.id.me_tv_bonus));
        assertEquals("30000.00", text(me, R.id.me_tv_integral));
        assertEquals("￥20000V", text(me, R.id.me_tv_sale_level));
        assertEquals("合伙人", text(me, R.id.me_tv_expert_level));
        // seeded orders: one unpaid, two to ship, one to receive, one to review, one returned
        int[] badges = {R.id.tv_dzz_count, R.id.tv_dfh_count, R.id.tv_dsh_count, R.id.tv_dpj_count, R.id.tv_sh_count};
        // Paired by index with badges, so the first count belongs to tv_dzz_count, the second to
        // tv_dfh_count, and so on.
        String[] counts = {"1", "2", "1", "1", "1"};
        for (int i = 0; i < badges.length; i++) {
            TextView badge = me.findViewById(badges[i]);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals(counts[i], badge.getText().toString());
        }

        // entries open their pages
        click(me.findViewById(R.id.rl_dfh));
        // getNextStartedActivity removes the intent it returns, so the address check below sees
        // only the intent from its own click.
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("wap//#/pages/member/order/orderlist", orders.getStringExtra(WebViewActivity.KEY_URL));
        // The to-ship entry opens the web order list on tab 2, which matches the position of
        // tv_dfh_count in the badge order above.
        assertEquals(2, orders.getIntExtra(WebViewActivity.KEY_TAB, -1));
        click(me.findViewById(R.id.me_tb_deliver_addr));
        assertEquals(AddressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // pull to refresh loads the profile again and ends
        TextView username = me.findViewById(R.id.me_tv_username);
        // Blanking the name means the later assertion can only pass if the refresh wrote it again,
        // not because the first load left it there.
        username.setText("");
        SmartRefreshLayout refresh = me.findViewById(R.id.sf);
        refresh.autoRefresh();
        // The first idle runs the delayed start of autoRefresh so that its request goes out.
        // waitForRequests lets the request answer, and the second idle runs the finish so the
        // state can return to None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("体验官小张", username.getText().toString());
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void aFailedPullToRefreshEnds() {
        logInSeedUser();
        View me = openMeTab();
        waitFor(() -> text(me, R.id.me_tv_username).equals("体验官小张"));
        // With the server stopped the refresh request fails, and the test checks that the layout
        // still leaves the refreshing state instead of spinning.
        server.stop();

        SmartRefreshLayout refresh = me.findViewById(R.id.sf);
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        // No logInSeedUser here, so there is no session and opening the tab alone triggers the
        // toast and the login screen.
        View me = openMeTab();

        assertEquals("请先登录在进行其他操作", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("flag", false));
        // a login-gated entry does the same
        click(me.findViewById(R.id.me_tb_my_customer));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpCentreAfterLogoutOpensOneLoginScreen() {
        logInSeedUser();
        View me = openMeTab();
        waitFor(() -> text(me, R.id.me_tv_username).equals("体验官小张"));
        // The setting icon opens the logout confirmation, as the logout test shows, and the
        // positive button confirms it.
        click(me.findViewById(R.id.me_iv_setting));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitForRequests();
        while (shadowOf(activity).getNextStartedActivity() != null) ; // what the logout opened

        click(me.findViewById(R.id.me_tb_helper_center));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second null read proves the help entry started exactly one login screen, not two.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheSessionAndTheProfile() {
        logInSeedUser();
        View me = openMeTab();
        waitFor(() -> text(me, R.id.me_tv_username).equals("体验官小张"));

        click(me.findViewById(R.id.me_iv_setting));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出吗", dialog.getContentView().getText().toString());
        click(dialog.getActionButton(DialogAction.POSITIVE));
        waitForRequests();

        // Logout leaves the stored token and uid as empty strings, not null.
        assertEquals("", UserPreferences.getToken());
        assertEquals("", UserPreferences.getUid());
        assertEquals("请登录", text(me, R.id.me_tv_username));
        assertEquals("", text(me, R.id.me_tv_phone));
        assertEquals(View.INVISIBLE, me.findViewById(R.id.me_tv_member).getVisibility());
        assertEquals(View.INVISIBLE, me.findViewById(R.id.tv_dfh_count).getVisibility());
        // event 13 takes the main screen back home
        assertEquals(0, activity.mViewPager.getCurrentItem());
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, and with a NullPointerException
     * if the view is absent from root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
