/*
 * Downloads a file to a given path once external-storage permission is granted, and reports the
 * outcome to the view with the caller's type value. downloadFile asks for the permission on the UI
 * thread through RxPermissions. A grant starts a FileDownloader task, and a refusal only shows a
 * confirm popup with the permission message. The context passed in must be a FragmentActivity,
 * since it is cast both to FragmentActivity and to Activity. Only the completed and error events
 * reach the view; progress is logged and every other listener event does nothing.
 */
package com.dalvatro.yujian.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.cyralix.mvp.BasePresenter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.constants.PermissionConstant;
import com.dalvatro.yujian.ui.contract.WebViewContract;
import com.dalvatro.yujian.ui.model.WebViewModel;

import io.reactivex.functions.Consumer;

public class WebViewPresenter extends BasePresenter<WebViewModel, WebViewContract.IWebViewView>
        implements WebViewContract.IWebViewPresenter {

    /**
     * Replaced on each doPermission call with an instance bound to the activity passed in.
     */
    private RxPermissions rxPermissions;

    @Override
    public void downloadFile(final String url, final String path, final Context context, final int type) {
        doPermission(url,path,context,type);
    }

    private void doPermission(final String url, final String path, final Context context, final int type) {
         // A context that is not a FragmentActivity throws ClassCastException here, before any
         // permission is requested.
         rxPermissions=new RxPermissions((FragmentActivity) context);
        final Activity activity=(Activity)context;
        // runOnUiThread runs the request at once when already on the UI thread, and posts it to
        // that thread otherwise.
        activity.runOnUiThread(() -> rxPermissions
                .request(PermissionConstant.EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // On a grant the download starts. On a refusal the user only sees the
                        // popup, and nothing is reported to the view.
                        if (granted){
                            download(url, path, context, type);
                        }else{
                            new XPopup.Builder(activity)
                                    .asConfirm(null, activity.getString(R.string.toast_permission),
                                            null, null, new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                }
                                            }, null, true)
                                    .show();
                        }
                    }
                }));
    }

    final void download(String url, final String path, final Context context, final int type) {
        // setup runs before every download, so getImpl always has a context to work with.
        FileDownloader.setup(context);
        FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("test", "progress:" + soFarBytes + "," + totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.d("test", "completed");
                        // The type given to downloadFile comes back unchanged with the path, so
                        // the view can tell which download finished.
                        getView().downloadFileSuccessfully(path, type);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.d("test", "error: task" + e.getMessage());
                        // Failure reports only the type; the exception's message is logged and not
                        // passed on.
                        getView().downloadFileFailed(type);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                    }
                }).start();
    }
}
