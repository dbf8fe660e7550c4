/*
 * Base class that gives subclasses JSON conversion through the shared JsonConverter instance, plus
 * Java serialization.
 */
package com.dalvatro.yujian.common.bean;

import com.dalvatro.yujian.utils.JsonConverter;

import java.io.Serializable;

public class JsonBean implements Serializable {
    public JsonBean() {
    }

    public String toJsonString() {
        return JsonConverter.getInstance().toJson(this);
    }

    /**
     * The generic bound makes the returned object the requested subclass type, so callers need no
     * cast.
     */
    public static <T extends JsonBean> T fromJson(String json, Class<T> typeJavaBeanClass) {
        return JsonConverter.getInstance().fromJson(json, typeJavaBeanClass);
    }
}
