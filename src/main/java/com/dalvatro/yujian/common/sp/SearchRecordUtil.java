/*
 * Keeps the search history as a most-recent-first list of strings. The list is stored as one JSON
 * string through UserPreferences and parsed again on every call. addRecord reads the list, puts
 * the text at index 0 and writes the whole list back.
 */
package com.dalvatro.yujian.common.sp;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvatro.yujian.utils.JsonConverter;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordUtil {
    private static final int MAX_NUM = 30;
    public static List<String> addRecord(String text) {
        List<String> recordList = getRecordList();
        // A repeated search is taken out first, so it moves to the front instead of appearing
        // twice.
        if (recordList.contains(text)) {
            recordList.remove(text);
        } else if (recordList.size() > MAX_NUM) {
            recordList.remove(recordList.size() - 1);
        }
        // 添加到第一位
        recordList.add(0, text);

        UserPreferences.setSearchRecord(JsonConverter.getInstance().toJson(recordList));
        return recordList;
    }

    public static List<String> getRecordList() {
        String json = UserPreferences.getSearchRecord();
        if (TextUtils.isEmpty(json))return new ArrayList<>();
        return JsonConverter.getInstance().fromJson(json, new TypeToken<List<String>>(){}.getType());
    }
}
