/*
 * Static overloads that read or write one typed value under a key in Android SharedPreferences,
 * for String, boolean, int, long, float and string-set values. Each setter takes an editor, puts
 * the value and calls apply. Callers such as UserPreferences get a new editor for each write.
 */
package com.dalvatro.yujian.common.sp;

import android.content.SharedPreferences;

import java.util.Set;

public class SharedPreferencesImpl {

    // setter
    public static void setValue(SharedPreferences.Editor editor, String key, String value) {
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure; any other edits pending on this editor are saved with it.
        editor.apply();
    }

    public static SharedPreferences.Editor getEditor(SharedPreferences preferences) {
        // edit() gives a new editor, whose changes stay unsaved until commit or apply.
        return preferences.edit();
    }

    // getter
    public static String getValue(SharedPreferences preferences, String key, String defaultValue) {
        // Returns defaultValue when the key is absent; if the key holds a value of another type,
        // the platform throws ClassCastException.
        return preferences.getString(key, defaultValue);
    }

    public static void setValue(SharedPreferences.Editor editor, String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }
    // getter
    public static boolean getValue(SharedPreferences preferences, String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void setValue(SharedPreferences.Editor editor, String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    // getter
    public static int getValue(SharedPreferences preferences, String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static void setValue(SharedPreferences.Editor editor, String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    // getter
    public static long getValue(SharedPreferences preferences, String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static void setValue(SharedPreferences.Editor editor, String key, float value) {
        editor.putFloat(key, value);
        editor.apply();
    }

    // getter
    public static float getValue(SharedPreferences preferences, String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    // Stringset
    public static void setValue(SharedPreferences.Editor editor, String key, Set<String> value) {
        editor.putStringSet(key, value);
        editor.apply();
    }

    public static Set<String> getValue(SharedPreferences preferences, String key, Set<String> defaultValue) {
        // When the key is absent, the default set passed in is returned.
        return preferences.getStringSet(key, defaultValue);
    }
}
