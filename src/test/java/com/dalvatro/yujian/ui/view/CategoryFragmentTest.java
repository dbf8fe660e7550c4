/*
 * Opens MainActivity and checks that the category tab's WebView loads nothing until its tab is
 * tapped. It then loads the classify page on the test server's base URL with JavaScript enabled.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalvatro.yujian.R;

import org.junit.Test;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class CategoryFragmentTest extends MainScreenTestSupport {

    @Test
    public void categoryTabLoadsTheCategoryPageOnTheBaseUrl() {
        MainActivity activity = (MainActivity) launch(MainActivity.class, launcherIntent());
        WebView web = activity.fragments.get(1).getView().findViewById(R.id.web_view);
        // The page is loaded only when the tab is chosen, not when the fragment is created.
        assertNull(shadowOf(web).getLastLoadedUrl());

        PageNavigationView bar = activity.findViewById(R.id.tab_bar);
        // The tab bar's first child holds the tab items, and index 1 is the category tab.
        click(((ViewGroup) bar.getChildAt(0)).getChildAt(1));

        assertEquals("http://127.0.0.1:" + server.port() + "/wap//#/pages/classify/classify", shadowOf(web).getLastLoadedUrl());
        assertEquals(true, web.getSettings().getJavaScriptEnabled());
    }
}
