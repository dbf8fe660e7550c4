/*
 * Collects the app's directory paths as strings, each read from the App instance at construction,
 * so building one before App.onCreate has stored that instance fails.
 */
package com.dalvatro.yujian;

import java.io.File;

/**
 * 控制 UIKit 的行为
 */
public class UIKitOptions {

    public String nativeLibraryDir;

    public String externalStorageDir;

    public String externalCacheDir;

    public String filesDir;

    public String cacheDir;

    public String dbDir;

    public UIKitOptions() {
        this.nativeLibraryDir = App.getApplicationInstance().getApplicationInfo().nativeLibraryDir;
        this.externalStorageDir = App.getApplicationInstance().getExternalFilesDir("yujian").getPath();
        this.externalCacheDir = App.getApplicationInstance().getExternalCacheDir().getPath();
        this.filesDir = App.getApplicationInstance().getFilesDir().getPath();
        this.cacheDir = App.getApplicationInstance().getCacheDir().getPath();
        // The db directory is a sibling of the files directory: for a files dir
        // /data/data/pkg/files the result is /data/data/pkg/db.
        this.dbDir = App.getApplicationInstance().getFilesDir().getParent() + File.separator + "db";
    }

}
