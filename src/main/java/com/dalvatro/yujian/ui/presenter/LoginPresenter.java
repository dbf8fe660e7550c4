/*
 * Handles login and in-app updates. login stores the returned token and uid in UserPreferences
 * before telling the view. checkVersion asks the server for versions and compares the first entry
 * with the installed one. If that entry is newer, it shows an update dialog. Choosing upgrade runs
 * doUpdate, which requests storage permission and downloads the APK with FileDownloader under a
 * progress dialog. initApk then checks the file's package name and signatures against the
 * installed app before opening the system installer. checkVersion must run before any download,
 * since it creates the RxPermissions instance the permission step uses.
 */
package com.dalvatro.yujian.ui.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.cyralix.mvp.BasePresenter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.UserInfoBean;
import com.dalvatro.yujian.common.bean.VersionBean;
import com.dalvatro.yujian.common.constants.PermissionConstant;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.HttpObserver;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.LoginContract;
import com.dalvatro.yujian.ui.model.LoginModel;
import com.dalvatro.yujian.utils.LogUtil;
import com.dalvatro.yujian.utils.ScreenUtils;
import com.dalvatro.yujian.utils.VersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import io.reactivex.functions.Consumer;

public class LoginPresenter
        extends BasePresenter<LoginModel, LoginContract.ILoginView>
        implements LoginContract.ILoginPresenter {

    /**
     * The token and uid are saved before loginSucceed, so whatever the view does next already sees
     * them. The failure callback passes the network-error flag on, so the view can tell a
     * connection problem from a server refusal.
     */
    @Override
    public void login(String username, String password) {

        mModel.login(username, password, new HttpObserver<UserInfoBean>() {
            @Override
            protected void requestDataSuccess(UserInfoBean bean, String message) {
                LogUtil.d("" + bean.toString());
                UserPreferences.setToken(bean.getToken());
                UserPreferences.setUid(bean.getUid());
                getView().loginSucceed();
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String message) {
                getView().loginFailed(isNetworkError, message);
            }

            @Override
            protected void showLoadingDialog() {
                getView().showLoadingDialog();
            }

            @Override
            protected void hideLoadingDialog() {
                getView().hideLoadingDialog();

            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_LOGIN;
            }
        });
    }

    /**
     * Held in a field so the skip and upgrade listeners can dismiss it. A second update dialog
     * replaces the reference to the first.
     */
    private Dialog dialog;
    /**
     * Assigned only in checkVersion. doPermission calls request on it, so checkVersion must have
     * run on this presenter first.
     */
    private RxPermissions rxPermissions;
    /**
     * Folder the APK is saved in. Each file is named after its version, e.g. version 1.2.0 becomes
     * apk/1.2.0.apk under external storage.
     */
    private String path = Environment.getExternalStorageDirectory() + File.separator + "apk" + File.separator;

    /**
     * context must be a FragmentActivity: it is cast here for RxPermissions before the request is
     * sent, and cast to Activity again in doPermission.
     */
    public void checkVersion(String version, Context context) {
        rxPermissions = new RxPermissions((FragmentActivity) context);
        mModel.checkVerison(version, new HttpObserver<ArrayList<VersionBean>>() {
            @Override
            protected void requestDataSuccess(ArrayList<VersionBean> versionBeans, String message) {
                // The local version below shadows the parameter, so the installed version is kept
                // as user_version. Only the first entry is read as the latest, and the dialog
                // appears only when the installed version is older, compared part by part as
                // numbers.
                String user_version = version;
                //最新版本
                String version = versionBeans.get(0).getVersion();
                // 比较版本号
                if (VersionUtils.compare(user_version, version) < 0) {
                    // The dialog is sized to 280 by 360 dp, centred, and lifted 20 dp by the
                    // negative y offset. setCancelable(false) keeps back presses and outside taps
                    // from closing it, so the user has to tap skip or upgrade.
                    dialog = new Dialog(context, R.style.style_loading_dialog);
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_update, null);
                    TextView tv_version = view.findViewById(R.id.tv_version);
                    TextView tv_skip =    view.findViewById(R.id.tv_skip);
                    tv_version.setText(versionBeans.get(0).getVersion());
                    TextView btn_commit = view.findViewById(R.id.tv_upgrade);
                    Window dialogWindow = dialog.getWindow();
                    WindowManager.LayoutParams params = dialogWindow.getAttributes();
                    params.width = ScreenUtils.dp2px(context, 280);
                    params.height = ScreenUtils.dp2px(context, 360);
                    dialogWindow.setGravity(Gravity.CENTER);
                    params.y = -ScreenUtils.dp2px(context, 20);
                    dialogWindow.setAttributes(params);
                    dialog.setContentView(view);
                    dialog.setCancelable(false);
                    dialog.show();
                    tv_skip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // Upgrade closes the dialog, builds the target file from the path folder and
                    // the first entry's version, and downloads from that entry's URL.
                    btn_commit.setOnClickListener(v -> {
                        dialog.dismiss();
                        String apkPath = path + versionBeans.get(0).getVersion() + ".apk";
                        doUpdate(versionBeans.get(0).getUrl(), apkPath, context);
                    });
                }
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String message) {

            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_VERSION;
            }
        });
    }

    /**
     * Only forwards to doPermission. Here path is the full APK file name, shadowing the folder
     * field of the same name.
     */
    private void doUpdate(final String url, final String path, final Context context) {
        doPermission(url, path, context);
    }

    /**
     * The permission request is posted to the UI thread. When storage access is granted the
     * download starts. Otherwise a confirm popup shows the permission message, its confirm action
     * does nothing, and no download happens.
     */
    private void doPermission(String url, String path, Context context) {
        final Activity activity = (Activity) context;
        activity.runOnUiThread(() ->
                rxPermissions
                        .request(PermissionConstant.EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    download(url, path, context);

                                } else {

                                    new XPopup.Builder(activity)
                                            .asConfirm(null, activity.getString(R.string.toast_permission), null, null, new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                }
                                            }, null, true).show();
                                }
                            }
                        }))
        ;
    }

    /**
     * Shows a non-cancelable progress dialog, then starts a FileDownloader task that writes to
     * path. Only the progress, completed and error callbacks act. Each one touches the dialog and
     * views built here, which the listener captures.
     */
    final void download(final String url, final String path, Context context) {
        Log.d("test", "download");
        // A non-cancelable progress dialog stays up until the download completes or fails.
        final Dialog progressDialog = new Dialog(context, R.style.style_loading_dialog);
        progressDialog.setCancelable(false);
        View progressView = LayoutInflater.from(context).inflate(R.layout.dialog_down_progress, null);
        ProgressBar progressBar = progressView.findViewById(R.id.progressbar);
        progressBar.setProgressDrawable(context.getDrawable(R.drawable.progressbar_drawable_blue));//设置水平的ProgressBar加载样式
        TextView tv_number = progressView.findViewById(R.id.update_number_tv);
        tv_number.setTextColor(context.getColor(R.color.colorPrimary));
        TextView tv_progrss = progressView.findViewById(R.id.update_number_progress);
        tv_progrss.setTextColor(context.getColor(R.color.colorPrimary));
        progressDialog.setContentView(progressView);
        progressDialog.show();
        progressDialog.setCancelable(false);
        // FileDownloader needs setup before getImpl() can be used, so it runs at the start of
        // every download.
        FileDownloader.setup(context);
        FileDownloader.getImpl().create(url).setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("test", "progress:" + soFarBytes + "," + totalBytes);
                        // Float division keeps the fraction from truncating to zero: 512 of 2048
                        // bytes gives 25, shown as "25%" and "25/100".
                        // An unknown total (0 or less) leaves it at 0.
                        int progress = totalBytes > 0 ? (int) ((float) soFarBytes / (float) totalBytes * 100.f) : 0;
                        progressBar.setProgress(progress);
                        tv_number.setText(progress + "%");
                        tv_progrss.setText(progress + "/100");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {

                        // Closing the dialog first means the installer, or a logged mismatch,
                        // follows a cleared screen.
                        progressDialog.dismiss();
                        initApk(context, path);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // On error the dialog closes and the failure goes only to the log. No
                        // message is shown to the user.
                        progressDialog.dismiss();
                        Log.d("test", "error: task" + e.getMessage());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                    }
                })
                .start();
    }

    /**
     * Opens the system installer only after the signature check passes. From Android N it passes a
     * FileProvider content URI; on older versions it passes a plain file URI. Each branch catches
     * and logs its own exception, so a failure to launch leaves the caller unaffected.
     */
    public void initApk(Context ctx, String fileName) {
        if (!isSignedLikeInstalledApp(ctx, fileName)) {
            Log.d("test", "apk package or signature mismatch");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The authority is the package name plus ".provider", which has to match the
                // FileProvider declared for the app. The read-permission flag lets the installer
                // open the content URI.
                Uri contentUri = FileProvider.getUriForFile(ctx, ctx.getApplicationContext().getPackageName() + ".provider", new File(fileName));
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                ctx.startActivity(install);
            } catch (Exception e) {
                Log.d("test", "e:" + e.getMessage());
            }

        } else {
            // Below N the file URI is handed over as is, so no read-permission flag is added.
            try {
                Uri uri = Uri.fromFile(new File(fileName));
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 设置flag
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                ctx.startActivity(install);
            } catch (Exception e) {
                Log.d("test", "e111:" + e.getMessage());
            }
        }
    }

    /**
     * Returns true only when the archive parses, its package name equals this app's, both
     * signature arrays exist, the archive has at least one signature, and the two signature sets
     * are equal. Any exception counts as a mismatch and yields false.
     */
    private static boolean isSignedLikeInstalledApp(Context ctx, String fileName) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(fileName, PackageManager.GET_SIGNATURES);
            if (archive == null || !ctx.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archive.signatures;
            Signature[] installedSigs = installed.signatures;
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0) {
                return false;
            }
            // Comparing as sets ignores order and repeats, so signatures [A, B] match [B, A],
            // while an extra or missing signer fails the check.
            return new HashSet<>(Arrays.asList(archiveSigs)).equals(new HashSet<>(Arrays.asList(installedSigs)));
        } catch (Exception e) {
            Log.d("test", "e:" + e.getMessage());
            return false;
        }
    }


}
