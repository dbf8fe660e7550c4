package com.dalvatro.yujian.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dalvatro.yujian.UIKitImpl;

/**
 * Reads &lt;meta-data&gt; of the &lt;application&gt; element in the manifest, e.g. SERVER_HOST.
 */
public class MetaDataUtil {

    /**
     * The value as a string, or null when the name is not there. UIKitImpl must hold its context.
     */
    public static String getValue(String name) {
        Context context = UIKitImpl.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            // A value that looks like a number is stored as one, so it is not read with getString.
            Object value = metaData.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
