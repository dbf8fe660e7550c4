/*
 * Receives a download's outcome: the saved file on success, or a failure signal.
 */
package com.dalvatro.yujian.common.http;

import java.io.File;

public interface DownloadCallback {

    void downloadSuccessfully(File result);

    void downloadFailed();
}
