package com.dalvatro.yujian.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson, so every bean is written and read with the same settings.
 */
public class JsonConverter {

    private static volatile JsonConverter mInstance;

    private final Gson gson = new Gson();

    private JsonConverter() {
    }

    public static JsonConverter getInstance() {
        if (mInstance == null) {
            synchronized (JsonConverter.class) {
                if (mInstance == null) {
                    mInstance = new JsonConverter();
                }
            }
        }
        return mInstance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * For generic types, e.g. new TypeToken&lt;List&lt;String&gt;&gt;(){}.getType().
     */
    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
