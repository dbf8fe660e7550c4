/*
 * Checks two Android InputFilter classes by calling filter(source, start, end, dest, dstart, dend)
 * directly. A null result keeps the source as typed, and an empty result drops it. The length
 * filter counts a wide character as two units.
 */
package com.dalvatro.yujian.common.inputfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputFilterTest {

    @Test
    public void passwordFilterTakesOnlyLettersAndDigits() {
        PasswordInputFilter filter = new PasswordInputFilter();
        SpannedString dest = new SpannedString("ab");
        // Letters and digits pass unchanged, so the result is null. A space or a Chinese character
        // makes the whole source rejected as "".
        assertNull(filter.filter("Ab3", 0, 3, dest, 2, 2));
        assertEquals("", filter.filter("a b", 0, 3, dest, 2, 2));
        assertEquals("", filter.filter("密", 0, 1, dest, 2, 2));
    }

    @Test
    public void lengthFilterCountsWideCharactersTwice() {
        LengthInputFilter filter = new LengthInputFilter(4);
        // With a limit of 4, dest "ab" already uses 2 units and "中" takes the other 2, so "文" is
        // cut off.
        assertEquals("中", filter.filter("中文", 0, 2, new SpannedString("ab"), 2, 2).toString());
        assertEquals("cd", filter.filter("cde", 0, 3, new SpannedString("ab"), 2, 2).toString());
        // Dest already holds 4 units, so nothing more fits.
        assertEquals("", filter.filter("x", 0, 1, new SpannedString("abcd"), 4, 4).toString());
    }
}
