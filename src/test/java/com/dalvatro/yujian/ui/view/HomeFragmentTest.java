/*
 * Drives the home tab of MainActivity through Robolectric against the backend the tests share.
 * Each test launches the activity from the launcher intent, waits until the app's io requests and
 * the looper's posted work have drained, then reads labels or clicks views and inspects the next
 * started intent. Clicks go through click, which idles the main looper so posted work runs before
 * the assertions. The ids helper flattens an adapter's products to their ids, and text reads a
 * view's label as a String.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.ProductBean;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.common.recyclerview.SmartRefreshView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragmentTest extends MainScreenTestSupport {

    @Test
    public void homeShowsAdsProductPagesAndExpertFiguresAndATapOpensGoodDetail() {
        // launch runs create, start, resume and visible, and records the controller so the
        // activity is destroyed after the test and no longer receives EventBus events.
        MainActivity activity = (MainActivity) launch(MainActivity.class, launcherIntent());
        // Index 0 of fragments is the home tab; its view exists only once launch has resumed the
        // activity.
        View home = activity.fragments.get(0).getView();
        RecyclerView strip = home.findViewById(R.id.home_recyclerview);
        SmartRefreshView grid = home.findViewById(R.id.home_recyclerview_more);
        // Both lists fill asynchronously. With nothing sent yet, waitForRequests could pass at
        // once with zero pending requests, so the test first waits for both adapters to hold
        // items, then for every later request (ads, figures) to be delivered.
        waitFor(() -> strip.getAdapter().getItemCount() > 0 && grid.getAdapter().getItemCount() > 0);
        waitForRequests();

        // page 1 (ten products) in the strip, page 2 (the last five) in the grid
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"), ids((EasyAdapter) strip.getAdapter()));
        assertEquals(Arrays.asList("11", "12", "13", "14", "15"), ids(grid.getAdapter()));
        // getChildAt(0) is the first laid-out row, product 1, because the strip starts unscrolled.
        assertEquals("和田玉平安扣吊坠", ((TextView) strip.getChildAt(0).findViewById(R.id.jade_best_desc)).getText().toString());
        assertEquals("¥420.00", ((TextView) strip.getChildAt(0).findViewById(R.id.jade_best_price)).getText().toString());
        // page 2 was short, so the grid offers no more pages
        SmartRefreshLayout gridLayout = grid.findViewById(R.id.refreshLayout);
        // autoLoadMore returns whether the layout started a load, so false here means it declined
        // to ask for page 3.
        assertFalse(gridLayout.autoLoadMore());

        // expert figures
        assertEquals("每月15日", text(home, R.id.home_tv_time_remaining));
        assertEquals("96000.00", text(home, R.id.home_bonus_previous_ip));
        assertEquals("52000.00", text(home, R.id.home_highest_gain_ip));
        assertEquals("128000.00", text(home, R.id.home_bonus_previous_ac));
        assertEquals("36000.00", text(home, R.id.home_highest_gain_ac));

        // ads: the banner (type 1) holds its three pictures; the cards open the first banner page
        // under the titles of ads 2, 3 and 4
        assertEquals(3, ((ViewPager2) ((HomeFragment) activity.fragments.get(0)).banner.getChildAt(0)).getAdapter().getItemCount());
        click(home.findViewById(R.id.home_jade_custom));
        // getNextStartedActivity takes the started intents one at a time, so reading it right
        // after each click checks that click's intent alone.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("玉镯定制", page.getStringExtra(WebViewActivity.KEY_TITLE));
        // Only the path and query are checked, leaving the host part of the URL free.
        assertTrue(page.getStringExtra(WebViewActivity.KEY_URL).endsWith("wap/#/pages/goods/detail?id=1"));
        assertTrue(page.getBooleanExtra(WebViewActivity.KEY_FULL_URL, false));
        click(home.findViewById(R.id.home_jade_xinjiang));
        assertEquals("新疆玉", shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_TITLE));
        click(home.findViewById(R.id.home_jade_hetian));
        assertEquals("和田玉", shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_TITLE));

        // a product opens its detail, from the strip and from the grid
        click(strip.getChildAt(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("pid"));
        // In the grid the tap goes to the buy button of the first row, product 11, rather than to
        // the row.
        click(grid.getRecyclerView().getChildAt(0).findViewById(R.id.jade_best_buy));
        assertEquals("11", shadowOf(activity).getNextStartedActivity().getStringExtra("pid"));
    }

    @Test
    public void aGridPageThatFailsCanBeAskedForAgain() {
        MainActivity activity = (MainActivity) launch(MainActivity.class, launcherIntent());
        SmartRefreshView grid = activity.fragments.get(0).getView().findViewById(R.id.home_recyclerview_more);
        SmartRefreshLayout gridLayout = grid.findViewById(R.id.refreshLayout);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        waitForRequests();
        // in pages of five, page 2 (five products) is full, so page 3 may follow
        grid.setItemCount(5);
        grid.initData();
        waitForRequests();

        // With the server stopped, the next page request fails.
        server.stop();
        // This starts the load of page 3, which fails.
        assertTrue(gridLayout.autoLoadMore());
        // State None means the failed load has ended and the layout is idle; the second
        // autoLoadMore returning true shows that the failure did not mark the list as having no
        // more pages.
        waitFor(() -> gridLayout.getState() == RefreshState.None);
        assertTrue(gridLayout.autoLoadMore());
    }

    @Test
    public void jadeCardsDoNothingWhileThereIsNoBannerAd() {
        MainActivity activity = (MainActivity) launch(MainActivity.class, launcherIntent());
        HomeFragment home = (HomeFragment) activity.fragments.get(0);
        waitForRequests();

        // The ad callback is called directly with type 1 and an empty list, leaving no banner page
        // for the card to open.
        home.getAdSucceed(1, new ArrayList<>()); // a refresh answers no banner ads
        click(home.getView().findViewById(R.id.home_jade_custom));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEmptyImageAdKeepsTheCardAsItWas() {
        MainActivity activity = (MainActivity) launch(MainActivity.class, launcherIntent());
        HomeFragment home = (HomeFragment) activity.fragments.get(0);
        waitForRequests();

        // Type 2 with an empty list must leave the card alone, so the click still opens the page
        // under the title from the first load.
        home.getAdSucceed(2, new ArrayList<>());
        click(home.getView().findViewById(R.id.home_jade_custom));
        assertEquals("玉镯定制", shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_TITLE));
    }

    @Test
    public void videoEntriesPostEventsToTheVideoTab() {
        MainActivity activity = (MainActivity) launch(MainActivity.class, launcherIntent());
        View home = activity.fragments.get(0).getView();
        waitForRequests();

        // The video entry switches the activity to page 2; waitForRequests lets the event and the
        // loads it starts finish.
        click(home.findViewById(R.id.home_tb_video));
        waitForRequests();
        assertEquals(2, activity.mViewPager.getCurrentItem());
        // Going back to home first makes the second entry's switch to page 2 observable.
        activity.setCurrentItem(0);
        click(home.findViewById(R.id.home_tb_ls_center));
        waitForRequests();
        assertEquals(2, activity.mViewPager.getCurrentItem());
        // The live-center entry also selects the first page of VideoFragment's inner pager.
        assertEquals(0, ((VideoFragment) activity.fragments.get(2)).mViewPager2.getCurrentItem());
    }

    /**
     * Reads items through getItem, so every item is covered, not only the rows that are laid out.
     */
    private static List<String> ids(EasyAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ids.add(((ProductBean) adapter.getItem(i)).getId());
        }
        return ids;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
