/*
 * Checks the search history. Each search adds its term at the front, a repeated term moves forward
 * without a duplicate, and blank input adds nothing. Tapping a record fills the box and moves the
 * record to the front, and the history appears again in a newly built SearchActivity. shownRecords
 * reads the rendered rows top to bottom.
 */
package com.dalvatro.yujian.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvatro.yujian.BackendTestSupport;
import com.dalvatro.yujian.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivityTest extends BackendTestSupport {

    @Test
    public void searchedTermsShowNewestFirstWithoutDuplicatesAndStay() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, "和田玉");
        search(activity, "手镯");
        search(activity, "和田玉");
        // Whitespace-only input adds no record.
        search(activity, "   ");
        // After 和田玉, 手镯 and 和田玉 again, the repeat has moved to the front and appears only once.
        assertEquals(Arrays.asList("和田玉", "手镯"), shownRecords(activity));

        // Tapping a record puts it into the box and moves it to the front.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Row 1 is 手镯 in the order just asserted.
        click(list.getChildAt(1));
        assertEquals("手镯", ((EditText) activity.findViewById(R.id.search_et)).getText().toString());
        assertEquals(Arrays.asList("手镯", "和田玉"), shownRecords(activity));

        // A second instance shows the same order, so the history is kept beyond the activity that
        // recorded it.
        SearchActivity reopened = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(Arrays.asList("手镯", "和田玉"), shownRecords(reopened));
    }

    private void search(SearchActivity activity, String term) {
        ((EditText) activity.findViewById(R.id.search_et)).setText(term);
        click(activity.findViewById(R.id.record_search_btn));
    }

    /**
     * Reads only attached row views, so it sees every record only while all of them fit on screen.
     */
    private static List<String> shownRecords(SearchActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.record_item_tv)).getText().toString());
        }
        return texts;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
