/*
 * Performs a one-shot image download over HttpURLConnection: the connect and read steps each time
 * out after ten seconds, BitmapFactory decodes the body, and the finally block closes the stream
 * and disconnects whether decoding worked or not.
 */
package com.dalvatro.yujian.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {

    /**
     * Downloads and decodes an image. Blocking: call it off the main thread. Null on any failure.
     */
    public static Bitmap netToLoacalBitmap(String url) {
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            // decodeStream returns null for bytes it cannot decode as an image, so null also
            // covers a response that is not a picture.
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtil.closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
