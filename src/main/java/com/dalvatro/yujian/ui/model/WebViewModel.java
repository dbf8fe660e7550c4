/*
 * Downloads a file by splitting its URL into a base URL and a file name, building a download
 * service for that base URL and destination, and queuing the request on the Retrofit callback.
 */
package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.ui.contract.WebViewContract;

import java.io.File;

import retrofit2.Callback;

public class WebViewModel extends BaseModel implements WebViewContract.IWebViewModel {
    @Override
    public void downloadFile(String url, String destination, retrofit2.Callback<File> callback) {
        // For "a/b/c.apk" the last slash is at index 3, so baseUrl is "a/b/" and filename "c.apk";
        // with no slash index is -1, baseUrl is empty and filename is the whole url.
        int index = url.lastIndexOf('/');
        String baseUrl = url.substring(0, index + 1);
        String filename = url.substring(index + 1);
        RetrofitClient.getInstance().getDownloadApiService(baseUrl, destination)
                .downloadFile(filename)
                .enqueue(callback);
    }
}
