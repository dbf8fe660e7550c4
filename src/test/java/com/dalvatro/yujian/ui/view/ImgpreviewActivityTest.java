/*
 * Opens ImgpreviewActivity with three image URLs and a start position, as a comment image tap
 * does. It then checks the counter, the pager position, the page fragment's url argument, that the
 * image really loads from the server, and that the counter follows a page change.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvatro.yujian.BackendTestSupport;
import com.dalvatro.yujian.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.senab.photoview.PhotoView;

public class ImgpreviewActivityTest extends BackendTestSupport {

    @Test
    public void showsTheTappedImageOfTheList() {
        // The extras a comment image tap sends (CommentImgAdapter).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgpreviewActivity.class);
        intent.putStringArrayListExtra("urlList", new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:18080/files/jade-a.png",
                "http://127.0.0.1:18080/files/detail.png",
                "http://127.0.0.1:18080/files/jade-b.png")));
        // The position is zero-based, so 1 selects the second URL, which the counter shows as 2 of
        // 3.
        intent.putExtra("position", 1);
        ImgpreviewActivity activity = Robolectric.buildActivity(ImgpreviewActivity.class, intent).setup().get();
        // Idling runs the work posted during setup, so the counter and the pager's current item
        // are set.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_current)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        ViewPager2 pager = activity.findViewById(R.id.vp);
        assertEquals(1, pager.getCurrentItem());
        // FragmentStateAdapter tags each fragment "f" plus its item id, and by default the item id
        // is the position, so f1 is the page at position 1.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f1");
        assertEquals("http://127.0.0.1:18080/files/detail.png", page.getArguments().getString("url"));
        PhotoView photo = page.getView().findViewById(R.id.photoView);
        // Glide replaces the placeholder with the image fetched from the server.
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);

        // Passing false skips the smooth scroll, so one idle is enough for the page-change
        // callback to set the counter to 3.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_current)).getText().toString());
    }
}
