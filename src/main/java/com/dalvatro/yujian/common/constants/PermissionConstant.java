/*
 * Holds Android permission names: a two-entry storage read and write array, and the single
 * phone-call permission.
 */
package com.dalvatro.yujian.common.constants;

public class PermissionConstant {

    //存储权限
    public static final String[] EXTERNAL_STORAGE = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    //拨号权限
    public static String CALL_PHONE = "android.permission.CALL_PHONE";
}
