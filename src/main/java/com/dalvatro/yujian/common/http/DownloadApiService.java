/*
 * Declares a streamed GET whose address the caller supplies at call time, returning a Call typed
 * to a File.
 */
package com.dalvatro.yujian.common.http;

import java.io.File;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApiService {

    /**
     * 文件下载
     *
     * @param path 下载地址
     */
    @Streaming
    @GET
    Call<File> downloadFile(@Url String path);
}
