/*
 * Checks the stored search history: re-adding a term moves it to the front instead of repeating
 * it, and the list is capped.
 */
package com.dalvatro.yujian.common.sp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchRecordUtilTest {

    @Test
    public void keepsTermsNewestFirstWithoutDuplicatesAndCapped() {
        SearchRecordUtil.addRecord("jade");
        SearchRecordUtil.addRecord("ring");
        // The second "jade" is moved ahead of "ring" rather than added twice.
        SearchRecordUtil.addRecord("jade");
        assertEquals(Arrays.asList("jade", "ring"), SearchRecordUtil.getRecordList());

        for (int i = 0; i < 40; i++) {
            SearchRecordUtil.addRecord("t" + i);
        }
        List<String> records = SearchRecordUtil.getRecordList();
        // After 40 more terms the cap of 31 keeps t39 down to t9. That drops t0 to t8 along with
        // "jade" and "ring".
        assertEquals(31, records.size());
        assertEquals("t39", records.get(0));
        assertEquals("t9", records.get(30));
    }
}
