/*
 * Checks MainActivity's frame: the five bottom tabs and the pager they drive, the exit on two back
 * presses, and the toMe and toHome start flags. It also covers the EventBus events that switch
 * pages, reload the me and identity tabs and bind WeChat. Activities started through launch are
 * destroyed after each test, so they stop receiving events.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.MessageEvent;
import com.dalvatro.yujian.widget.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivityTest extends MainScreenTestSupport {

    @Test
    public void startShowsFiveTabsThatSwitchPagesAndBackTwiceExits() {
        MainActivity activity = (MainActivity) launch(MainActivity.class, launcherIntent());
        PageNavigationView bar = activity.findViewById(R.id.tab_bar);
        NoScrollViewPager pager = activity.findViewById(R.id.main_viewPager);

        // visibleTexts walks the bar in layout order, so this also checks the order of the tabs.
        assertEquals(Arrays.asList("首页", "分类", "直播", "职务", "我的"), visibleTexts(bar));
        assertEquals(0, pager.getCurrentItem());
        ViewGroup row = (ViewGroup) bar.getChildAt(0);
        click(row.getChildAt(1));
        waitForRequests();
        assertEquals(1, pager.getCurrentItem());
        // A tab switch resumes only the shown fragment; the home fragment is no longer resumed.
        assertTrue(activity.fragments.get(1).isResumed());
        assertFalse(activity.fragments.get(0).isResumed());

        // The first back press only shows a toast; a second press right after it finishes the
        // activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStartingMeFlagIsNotAppliedAgainOnLaterResumes() {
        // The controller is built here instead of through launch, so the test can deliver a new
        // intent and run pause and resume itself; it destroys the activity at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                launcherIntent().putExtra("toMe", true)).setup();
        MainActivity activity = controller.get();
        // toMe opens the activity on page 4, the me tab.
        assertEquals(4, activity.mViewPager.getCurrentItem());

        // The new intent carries toHome and no toMe; landing on home after pause and resume shows
        // the first intent's flag was not applied again.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("toHome", true));
        controller.pause().resume();
        assertEquals(0, activity.mViewPager.getCurrentItem());
        controller.pause().stop().destroy();
    }

    @Test
    public void eventsSwitchPages() {
        MainActivity activity = (MainActivity) launch(MainActivity.class, launcherIntent());
        NoScrollViewPager pager = activity.findViewById(R.id.main_viewPager);
        PageNavigationView bar = activity.findViewById(R.id.tab_bar);
        ViewGroup row = (ViewGroup) bar.getChildAt(0);

        // Each pair is an event code and its expected page. Codes 11 and 12 both lead to page 2,
        // and each step changes the page, so every switch is observable.
        int[][] codeToPage = {{11, 2}, {13, 0}, {15, 3}, {16, 4}, {12, 2}};
        for (int[] pair : codeToPage) {
            EventBus.getDefault().post(new MessageEvent(pair[0]));
            waitForRequests();
            assertEquals("event " + pair[0], pair[1], pager.getCurrentItem());
            // The bottom tab at that index must be selected too, so the bar stays in step with
            // pages switched by events.
            assertTrue("bottom tab follows event " + pair[0], row.getChildAt(pair[1]).isSelected());
        }
    }

    @Test
    public void eventsRefreshTheMeAndIdentityTabsAndBindWeChat() {
        logInSeedUser();
        MainActivity activity = (MainActivity) launch(MainActivity.class, launcherIntent());
        waitForRequests();
        TextView username = activity.fragments.get(4).getView().findViewById(R.id.me_tv_username);
        // Before any reload event the me tab's username is still empty.
        assertEquals("", username.getText().toString());

        // Event 17 makes the me tab reload the user; waitForRequests lets the answer arrive.
        EventBus.getDefault().post(new MessageEvent(17));
        waitForRequests();
        assertEquals("体验官小张", username.getText().toString());

        // Event 20 reloads the identity tab's data, found here through the activity's view tree.
        EventBus.getDefault().post(new MessageEvent(20));
        waitForRequests();
        TextView sales = activity.findViewById(R.id.id_sp_tv_level);
        assertEquals("￥20000V", sales.getText().toString());

        // Event 26 carries a value for the bind request; the toast shows the server answered it.
        EventBus.getDefault().post(new MessageEvent(26, "new-wechat"));
        waitForRequests();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // the pages stay where they were
        assertEquals(0, activity.mViewPager.getCurrentItem());
    }
}
