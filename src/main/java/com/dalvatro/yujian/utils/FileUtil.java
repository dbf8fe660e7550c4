package com.dalvatro.yujian.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class FileUtil {

    /**
     * Creates the folder and its missing parents; an existing folder is left as it is.
     */
    public static void createFolder(String dir) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Asks the media scanner for a downloaded video, so the gallery lists it; the scanner fills
     * the media store (apps may not write its _data column themselves).
     */
    public static void saveVideo(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
