/*
 * Typed access to four string values (the search record, token, uid and phone) kept in the private
 * "user_info" preferences file of the context from UIKit. Every getter and setter opens that file
 * again and goes through SharedPreferencesImpl. Getters return the paired constant when the key is
 * unset.
 */
package com.dalvatro.yujian.common.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvatro.yujian.UIKit;

public class UserPreferences {

    /**
     * Each plain constant is the default returned for its KEY_ partner, and the KEY_ constant is
     * the name actually stored in the file.
     */
    public static final String PHONE = "";
    public static final String KEY_PHONE = "phone";

    public static final String UID = "";
    public static final String KEY_UID = "uid";

    public static final String SEARCH_RECORD = "";
    public static final String KEY_SEARCH_RECORD = "search_record";

    public static final String TOKEN = "";
    public static final String KEY_TOKEN = "token";

    private static SharedPreferences getSharedPreferences() {
        // MODE_PRIVATE limits the file to this app; every accessor uses the same file name, so all
        // of them read and write one store.
        return UIKit.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor() {
        // A new editor per setter means every set is applied on its own.
        return getSharedPreferences().edit();
    }

    public static String getSearchRecord() {
        return SharedPreferencesImpl.getValue(getSharedPreferences(), KEY_SEARCH_RECORD, SEARCH_RECORD);
    }
    public static void setSearchRecord(String value){
        SharedPreferencesImpl.setValue(getEditor(),KEY_SEARCH_RECORD,value);
    }

    public static String getToken() {
        return SharedPreferencesImpl.getValue(getSharedPreferences(), KEY_TOKEN, TOKEN);
    }
    public static void setToken(String value){
        SharedPreferencesImpl.setValue(getEditor(),KEY_TOKEN,value);
    }

    public static String getUid() {
        return SharedPreferencesImpl.getValue(getSharedPreferences(), KEY_UID, UID);
    }
    public static void setUid(String value){
        SharedPreferencesImpl.setValue(getEditor(),KEY_UID,value);
    }

    public static String getPhone() {
        return SharedPreferencesImpl.getValue(getSharedPreferences(), KEY_PHONE, PHONE);
    }
    public static void setPhone(String value){
        SharedPreferencesImpl.setValue(getEditor(),KEY_PHONE,value);
    }
}
