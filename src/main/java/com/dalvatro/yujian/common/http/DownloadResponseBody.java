/*
 * Passes the content type, length and byte source straight through to the wrapped body, and adds
 * only the target directory and file name, fixed at construction.
 */
package com.dalvatro.yujian.common.http;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Wraps a download's body and carries where FileConverter is to write it: downloadPath/filename.
 */
public class DownloadResponseBody extends ResponseBody {

    private final ResponseBody responseBody;

    private final String downloadPath;

    private final String filename;

    public DownloadResponseBody(ResponseBody responseBody, String downloadPath, String filename) {
        this.responseBody = responseBody;
        this.downloadPath = downloadPath;
        this.filename = filename;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getFilename() {
        return filename;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        // FileConverter checks the saved length against this announced length, which OkHttp gives
        // as -1 when the response does not state it.
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        return responseBody.source();
    }
}
