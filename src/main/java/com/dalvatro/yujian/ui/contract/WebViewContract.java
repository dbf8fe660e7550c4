/*
 * Declares a file download whose model reports through a Retrofit Callback<File>, while the
 * presenter also takes a Context and an int type. The view has two downloadFileSuccessfully
 * overloads, one taking a path and type, the other a File.
 */
package com.dalvatro.yujian.ui.contract;

import android.content.Context;

import com.cyralix.mvp.IBaseView;

import java.io.File;

import retrofit2.Callback;

public interface WebViewContract {

    interface IWebViewModel {

        void downloadFile(String url, String destination, Callback<File> callback);

    }

    interface IWebViewPresenter {

        void downloadFile(String url, String path, Context mContext, int type);

    }

    interface IWebViewView extends IBaseView {

        void downloadFileSuccessfully(String mPath, int type);

        void downloadFileSuccessfully(File mFile);

        /**
         * Only type reaches the view on failure, with no message.
         */
        void downloadFileFailed(int type);

    }
}
