/*
 * Checks the identity tab, page 3 of MainActivity, whose ViewPager2 holds a PartnerFragment and a
 * CollectionFragment that two header views switch between. Most tests log in the seed user, open
 * the tab with openIdentityTab, which stores the activity in the field that page reads, and then
 * look up each page's view among the tab fragment's child fragments. List rows are rendered with
 * itemView, so a row can be checked even when it is not laid out. Without a login, opening the tab
 * shows a toast and starts LoginActivity.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvatro.yujian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class IdentityFragmentTest extends MainScreenTestSupport {

    /**
     * Set by openIdentityTab; page and the tests read it, so openIdentityTab must run first in
     * every test.
     */
    private MainActivity activity;

    private View openIdentityTab() {
        activity = (MainActivity) launch(MainActivity.class, launcherIntent());
        PageNavigationView bar = activity.findViewById(R.id.tab_bar);
        // The bar's first child is the row of tab items; the item at index 3 is the identity tab.
        click(((ViewGroup) bar.getChildAt(0)).getChildAt(3));
        // Waiting lets the tab's data requests finish, so the returned view already shows the
        // loaded data.
        waitForRequests();
        return activity.fragments.get(3).getView();
    }

    @Test
    public void identityTabShowsPartnerAndCollectorDataAndTheHeadersSwitchPages() {
        logInSeedUser();
        View identity = openIdentityTab();
        View partner = page(PartnerFragment.class);
        View collector = page(CollectionFragment.class);
        ViewPager2 pager = identity.findViewById(R.id.id_viewPager2);

        // The partner page is index 0 and is shown first.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("￥20000V", text(identity, R.id.id_sp_tv_level));
        assertEquals("体验官小张", text(partner, R.id.id_tv_nickname));
        assertEquals("￥20000V", text(partner, R.id.id_tv_level));
        assertEquals("23560.00", text(partner, R.id.id_tv_cumulative));
        assertEquals("4200.00", text(partner, R.id.id_tv_total_sales));
        assertEquals("3600.00", text(partner, R.id.id_tv_jackpot));
        assertEquals("已完成1/3", text(partner, R.id.id_tv_allocations));
        RecyclerView partnerList = partner.findViewById(R.id.rv);
        assertEquals(3, partnerList.getAdapter().getItemCount());
        assertEquals("初级合伙人", text(itemView(partnerList, 0), R.id.title));

        // The collector header moves the pager to page 1 and moves the selected state from one
        // header to the other.
        click(identity.findViewById(R.id.id_cl_collector));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(identity.findViewById(R.id.id_cl_collector).isSelected());
        assertFalse(identity.findViewById(R.id.id_cl_sales_partner).isSelected());
        assertEquals("￥20000V", text(identity, R.id.id_collector_tv_level));
        assertEquals("体验官小张", text(collector, R.id.id_tv_nickname));
        assertEquals("800.00", text(collector, R.id.id_tv_jackpot));
        assertEquals("已完成1/2", text(collector, R.id.id_tv_allocations));
        RecyclerView collectorList = collector.findViewById(R.id.rv);
        assertEquals(2, collectorList.getAdapter().getItemCount());
        assertEquals("收藏家一星", text(itemView(collectorList, 0), R.id.title));
        assertEquals("进行中 1/5", text(itemView(collectorList, 1), R.id.id_tv_task_state));

        click(identity.findViewById(R.id.id_cl_sales_partner));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(identity.findViewById(R.id.id_cl_sales_partner).isSelected());
    }

    @Test
    public void aTaskRowExpandsToItsMembersAndCollapses() {
        logInSeedUser();
        View identity = openIdentityTab();
        click(identity.findViewById(R.id.id_cl_collector));
        RecyclerView list = page(CollectionFragment.class).findViewById(R.id.rv);

        // The expand control on the second row loads that task's members; waitForRequests lets the
        // answer arrive before the row is rendered again.
        click(itemView(list, 1).findViewById(R.id.tv_spand));
        waitForRequests();
        // itemView binds a new holder each time, so the expanded state must be kept in the
        // adapter's data, not in an old view, for this row to show it.
        View row = itemView(list, 1);
        RecyclerView members = row.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, members.getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_collape).getVisibility());
        assertEquals(1, members.getAdapter().getItemCount());
        assertEquals("会员C201", text(itemView(members, 0), R.id.id_tv_item_nickname));

        // The collapse is checked on a freshly bound row: the member list is hidden and the expand
        // control is back.
        click(row.findViewById(R.id.tv_collape));
        row = itemView(list, 1);
        assertEquals(View.GONE, row.findViewById(R.id.rv).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_spand).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheShownPageAndEnds() {
        logInSeedUser();
        View identity = openIdentityTab();
        click(identity.findViewById(R.id.id_cl_collector));
        View collector = page(CollectionFragment.class);
        TextView nickname = collector.findViewById(R.id.id_tv_nickname);
        // Blanking the nickname means that seeing it filled again proves the refresh reloaded the
        // shown page.
        nickname.setText("");
        SmartRefreshLayout refresh = identity.findViewById(R.id.sr);

        refresh.autoRefresh();
        // Advancing the looper clock by a second lets the refresh's delayed steps run and its
        // requests go out; otherwise waitForRequests could find nothing pending and return early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForRequests();
        // the two answers post event 19, which ends the refresh
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // State None means the layout left the refreshing state instead of staying stuck in it.
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals("体验官小张", nickname.getText().toString());
    }

    @Test
    public void aRecreatedViewHoldsItsTwoPagesOnce() {
        logInSeedUser();
        openIdentityTab();
        Fragment tab = activity.fragments.get(3);
        // the view goes and comes back on the same fragment, as a pager does with far pages
        activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        waitForRequests();
        // Exactly two pages after the second setup shows the pages were not added again.
        assertEquals(2, ((ViewPager2) tab.getView().findViewById(R.id.id_viewPager2)).getAdapter().getItemCount());
        // the pages shown are the ones the tab loads
        assertEquals("体验官小张", text(page(PartnerFragment.class), R.id.id_tv_nickname));
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        openIdentityTab();

        // Both the toast and the started LoginActivity come from opening the tab with no logged-in
        // user.
        assertEquals("请先登录在进行其他操作", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The view of the identity tab's page of type cls (the identity fragment holds its pages). */
    private View page(Class<? extends Fragment> cls) {
        // The pages are searched in the tab's child fragment manager, where its pager hosts them;
        // the first fragment of class cls is returned.
        for (Fragment f : activity.fragments.get(3).getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        // The message names the missing page's class.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
