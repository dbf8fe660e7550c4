/*
 * Checks that a string is exactly an 11-digit mainland mobile number; null, or any extra
 * character, fails.
 */
package com.dalvatro.yujian.utils;

import java.util.regex.Pattern;

public class ValidatePhoneUtil {

    /** Mainland mobile numbers: 11 digits, "1" then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean validateMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
