/*
 * Checks the video tab of the main screen against the test backend: its tab list, one server tab's
 * video list, the player a video opens, the live room list, and how the pages survive recreation.
 * Most tests go through openVideoTab, which stores the launched activity in a field. shownList
 * then searches that activity's fragments for the page on screen and unwraps its list. Requests
 * are awaited after each click, so assertions read views that already hold the server's answers.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.recyclerview.SmartRefreshView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class VideoFragmentTest extends MainScreenTestSupport {

    /**
     * Set by openVideoTab or by the recreation test; shownList reads this activity's fragment
     * manager, so it must be set before shownList is called.
     */
    private MainActivity activity;

    /**
     * Opens the main screen, switches to the third bottom item and returns that page's root view
     * once the server's tabs have arrived.
     */
    private View openVideoTab() {
        activity = (MainActivity) launch(MainActivity.class, launcherIntent());
        PageNavigationView bar = activity.findViewById(R.id.tab_bar);
        // The bar's first child holds the items; child 2 is the third item, which pairs with
        // fragments.get(2) on the next line.
        click(((ViewGroup) bar.getChildAt(0)).getChildAt(2));
        View video = activity.fragments.get(2).getView();
        TabLayout tabs = video.findViewById(R.id.video_tablayout);
        // Tabs come from the server, so the test waits for a non-zero count and then for
        // outstanding requests; otherwise later assertions could see a half-filled page.
        waitFor(() -> tabs.getTabCount() > 0);
        waitForRequests();
        return video;
    }

    @Test
    public void videoTabListsTheServersTabsAndVideosAndAVideoOpensThePlayerWithItsProduct() {
        View video = openVideoTab();
        TabLayout tabs = video.findViewById(R.id.video_tablayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // the live list first, then the server's tabs
        assertEquals(Arrays.asList("热门直播", "鉴赏", "工艺", "直播回放"), titles);

        // Index 2 is the third title in the list above, and the toolbar title follows whichever
        // tab is chosen.
        click(tabs.getTabAt(2).view);
        waitForRequests();
        assertEquals("工艺", ((TextView) video.findViewById(R.id.video_toolbar_title)).getText().toString());
        RecyclerView list = shownList(VideoFindFragment.class);
        assertEquals(4, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("玉石鉴赏第13期", ((TextView) first.findViewById(R.id.video_find_desc)).getText().toString());
        assertEquals("玉石讲堂", ((TextView) first.findViewById(R.id.video_find_prolname)).getText().toString());
        // The list shows the like count with a suffix, while the player later shows the bare
        // number 269.
        assertEquals("269点赞", ((TextView) first.findViewById(R.id.video_find_like_num)).getText().toString());

        click(first);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        // The extra carries the video id as a string; the product id asserted at the end is a
        // different value.
        assertEquals("13", open.getStringExtra("id"));
        VideoPlayerActivity player = (VideoPlayerActivity) launch(VideoPlayerActivity.class, open);
        // Waiting until the product name is non-empty lets the player's request answer before any
        // of its fields are read.
        waitFor(() -> player.tvProductName.getText().length() > 0);
        // video 13 presents product 14
        assertEquals("玉石鉴赏第13期", player.tvDes.getText().toString());
        assertEquals("玉石讲堂", player.tvTitle.getText().toString());
        assertEquals("269", player.tvLikeNum.getText().toString());
        // The player's url is built on the port the test server listens on, so the expected value
        // is built from server.port() as well.
        assertEquals("http://127.0.0.1:" + server.port() + "/files/sample.mp4", player.videoPlayer.jzDataSource.getCurrentUrl().toString());
        assertEquals("碧玉福寿茶杯", player.tvProductName.getText().toString());
        assertEquals("¥1980.00", player.tvPrice.getText().toString());
        // shared only from the first server tab
        assertEquals(View.GONE, player.video_player_cl_share.getVisibility());

        click(player.findViewById(R.id.video_player_cl_desc));
        Intent detail = shadowOf(player).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // pid is 14, the product the video presents, not the video's own id 13.
        assertEquals("14", detail.getStringExtra("pid"));
    }

    @Test
    public void playerTapsBeforeTheVideoHasLoadedDoNothing() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("id", "0").putExtra("index", 0); // a video the server doesn't know
        VideoPlayerActivity player = (VideoPlayerActivity) launch(VideoPlayerActivity.class, open);
        waitForRequests();

        click(player.findViewById(R.id.video_player_cl_desc));
        click(player.findViewById(R.id.video_player_cl_share));
        waitForRequests();
        assertNull(shadowOf(player).getNextStartedActivity());
        assertNull(player.getBitmap());
    }

    @Test
    public void videoPagesKeepTheirTabWhenRecreated() {
        // An ActivityController is kept here instead of using launch, so the test can recreate the
        // activity and later step it through its lifecycle.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().visible();
        activity = controller.get();
        click(((ViewGroup) ((PageNavigationView) activity.findViewById(R.id.tab_bar)).getChildAt(0)).getChildAt(2));
        waitForRequests();
        // e.g. a rotation: the system re-creates the pages with their no-argument constructors
        controller.recreate();
        // recreate replaces the activity instance, so the field is read again before any lookup.
        activity = controller.get();
        waitForRequests();
        // The tab layout is looked up from the new activity directly, because the re-created pages
        // have new views.
        TabLayout tabs = activity.findViewById(R.id.video_tablayout);
        click(tabs.getTabAt(2).view);
        waitForRequests();
        // Four items again shows that the re-created page still loads its tab's videos.
        assertEquals(4, shownList(VideoFindFragment.class).getAdapter().getItemCount());
        // Drives the activity through its remaining lifecycle steps so it does not stay resumed
        // after the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void liveListShowsTheRooms() {
        openVideoTab();
        RecyclerView rooms = shownList(LsFragment.class);

        // Three rooms are expected; each row's title, host name and state text are checked in
        // order.
        assertEquals(3, rooms.getAdapter().getItemCount());
        String[][] expected = {{"和田玉原石开箱", "主播小玉", "直播中"}, {"翡翠手镯专场", "翡翠姐", "预告"}, {"玉雕工艺讲解", "玉雕师老李", "已结束"}};
        for (int i = 0; i < expected.length; i++) {
            View room = itemView(rooms, i);
            assertEquals(expected[i][0], ((TextView) room.findViewById(R.id.video_find_desc)).getText().toString());
            assertEquals(expected[i][1], ((TextView) room.findViewById(R.id.video_find_prolname)).getText().toString());
            assertEquals(expected[i][2], ((TextView) room.findViewById(R.id.video_state)).getText().toString());
        }
        // a room opens the WeChat mini program, which is not installed here: nothing opens in the app
        click(rooms.getChildAt(0));
        // Tapping a room starts no activity inside the app.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The list of the page of type cls the video tab shows. */
    private RecyclerView shownList(Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // When more than one fragment of cls is attached, isResumed narrows the match to the
            // page on screen; the first such fragment is used.
            if (cls.isInstance(f) && f.isResumed()) {
                SmartRefreshView view = f.getView().findViewById(R.id.video_recyclerview);
                // The page's list id names a SmartRefreshView that wraps the RecyclerView, so the
                // inner list is returned.
                return view.getRecyclerView();
            }
        }
        // Failing with the class name here reports a missing page directly, instead of as a null
        // pointer later.
        throw new AssertionError("no " + cls.getSimpleName() + " shown");
    }
}
