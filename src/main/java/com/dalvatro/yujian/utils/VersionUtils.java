package com.dalvatro.yujian.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

    /**
     * The installed versionName, e.g. "1.0.0", which the presenters compare with the server's
     * VersionBean.getVersion(); "" if the package can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Compares two dotted versions part by part as numbers, so "1.9.0" comes before "1.10.0"; a
     * missing part counts as 0 and a part's non-digit tail is ignored. Below 0 when a is older.
     */
    public static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = part(x, i), q = part(y, i);
            int d = p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** The part's leading digits without leading zeros ("" for 0). */
    private static String part(String[] parts, int i) {
        return i < parts.length ? parts[i].replaceFirst("^0*(\\d*).*$", "$1") : "";
    }
}
