/*
 * Drives the in-app update flow. checkVersion asks the model for version data and, if the first
 * entry is newer than the running version, shows an update dialog that cannot be cancelled.
 * Tapping upgrade builds the APK path inside the download folder and rejects any path that falls
 * outside it. It then requests storage permission on the UI thread and downloads the file with
 * FileDownloader while a progress dialog is shown. When the download completes, initApk launches
 * the system installer, but only if the APK's package name and signatures match the installed app.
 * The rxPermissions field is created in checkVersion, so the permission and download steps depend
 * on checkVersion having run first with the same activity.
 */
package com.dalvatro.yujian.ui.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.dalvatro.yujian.common.bean.VersionBean;
import com.dalvatro.yujian.common.constants.PermissionConstant;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.HttpObserver;
import com.dalvatro.yujian.ui.contract.MainContract;
import com.dalvatro.yujian.ui.model.MainModel;
import com.dalvatro.yujian.utils.ScreenUtils;
import com.dalvatro.yujian.utils.VersionUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import io.reactivex.functions.Consumer;

public class MainPresenter extends BasePresenter<MainModel, MainContract.IMainView> implements MainContract.IMainPresenter {

    /**
     * The download folder: the external storage root plus "apk" and a trailing separator. The
     * trailing separator is needed because file names are appended by plain concatenation, e.g.
     * ".../apk/" + "1.10.0" + ".apk".
     */
    private String path;
    /**
     * Set in checkVersion and read in doPermission. Calling doPermission before any checkVersion
     * would hit a null here.
     */
    private RxPermissions rxPermissions;
    /**
     * Holds the update dialog so that both click listeners can dismiss it. Each newer-version
     * response replaces it with a new dialog.
     */
    private Dialog dialog;

    public MainPresenter() {
        path=Environment.getExternalStorageDirectory() + File.separator + "apk"+File.separator;
    }

    /**
     * The context must be a FragmentActivity, because of the cast below. Later steps also cast it
     * to Activity, so passing a plain Context fails with a ClassCastException.
     */
    public void checkVersion(String versionName, Context context) {
        rxPermissions = new RxPermissions((FragmentActivity) context);

        // Failures are ignored by the empty requestFailed, so a network error shows nothing and no
        // dialog appears.
        mModel.checkVerison(versionName, new HttpObserver<ArrayList<VersionBean>>() {
            @Override
            protected void requestDataSuccess(ArrayList<VersionBean> versionBeans, String msg) {
                // Only the first entry is used. The versions are compared part by part as numbers,
                // and the dialog appears only when the server's version is newer, e.g. "1.9.0"
                // against "1.10.0".
                if (VersionUtils.compare(versionName, versionBeans.get(0).getVersion()) < 0) {
                    dialog = new Dialog(context, R.style.style_loading_dialog);
                    View layout = LayoutInflater.from(context).inflate(R.layout.dialog_app_update, null);

                    TextView tvVersion = layout.findViewById(R.id.tv_version);
                    TextView tvSkip = layout.findViewById(R.id.tv_skip);
                    tvVersion.setText(versionBeans.get(0).getVersion());
                    TextView tv_upgrade = layout.findViewById(R.id.tv_upgrade);

                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // The size is fixed at 280 x 360 dp, converted to pixels for this screen. With
                    // CENTER gravity, lp.y offsets the window by -20 dp from the vertical centre.
                    lp.width = ScreenUtils.dp2px(context, 280);
                    lp.height = ScreenUtils.dp2px(context, 360);
                    window.setGravity(Gravity.CENTER);
                    lp.y = -ScreenUtils.dp2px(context, 20);
                    window.setAttributes(lp);
                    dialog.setContentView(layout);
                    // Not cancellable, so back and outside taps do nothing. Only skip or upgrade
                    // closes it.
                    dialog.setCancelable(false);
                    dialog.show();
                    // Skip only dismisses the dialog. Nothing is stored here, so the same version
                    // is offered again on the next check.
                    tvSkip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    tv_upgrade.setOnClickListener(view -> {
                        dialog.dismiss();
                        // The file name is the server's version string, e.g. version "1.10.0"
                        // gives path + "1.10.0.apk".
                        String apkPath = path + versionBeans.get(0).getVersion() + ".apk";
                        Log.d("test","path:"+apkPath);
                        // A version string containing "..", such as "../../x", resolves outside
                        // the folder. In that case the update stops here with only a log line.
                        if (!isInsideFolder(new File(path), new File(apkPath))) {
                            Log.d("test", "invalid apk path:" + apkPath);
                            return;
                        }
                        doUpdate(versionBeans.get(0).getUrl(), apkPath, context);
                    });

                }
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String msg) {

            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_VERSION;
            }
        });

    }

    /**
     * Both files are resolved to canonical paths, which removes ".." and follows links. The file
     * is accepted only if its path begins with the base path plus a separator, so a sibling such
     * as ".../apk2/a.apk" does not match ".../apk". An IOException counts as outside.
     */
    private boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true only if the archive can be parsed, has at least one signature, declares this
     * app's package name, and has a signature array equal to the installed one. A missing
     * installed package also returns false.
     */
    private boolean isSignedLikeInstalledApp(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // getPackageArchiveInfo gives null when the file is not a readable APK, for example
            // after a partial or corrupt download.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            // Arrays.equals compares the signatures in order and requires the same count, so a
            // reordered or extra signature fails.
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * app更新
     */
    private void doUpdate(String url, String path, Context context) {
        doPermission(url, path, context);
    }


    /**
     * 授权
     */
    private void doPermission(String url, String path, Context context) {
        // Posts the permission request to the UI thread, since the download listener and popups
        // created from here touch views.
        Activity activity = (Activity) context;
        activity.runOnUiThread(() -> {
            rxPermissions.request(PermissionConstant.EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            // On grant the download starts. On refusal a confirm popup shows the
                            // permission text, and confirming does nothing else. The update dialog
                            // is already dismissed, so the update is only offered again by another
                            // checkVersion.
                            if (granted) {
                                download(url, path, context);
                            } else {
                                new XPopup.Builder(activity).asConfirm(null, activity.getString(R.string.toast_permission), null, null, new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                }, null, true).show();
                            }
                        }
                    });
        });
    }


    /**
     * 下载更新
     */
    final void download(String url, String path, Context context) {
        // The path parameter here is the full APK file path and shadows the folder field of the
        // same name.
        Log.d("test","download");
        // A new local dialog, separate from the update dialog field. It is dismissed in
        // completed() or error().
        Dialog dialog = new Dialog(context, R.style.style_loading_dialog);
        dialog.setCancelable(false);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_down_progress, null);
        ProgressBar progressbar = layout.findViewById(R.id.progressbar);
        progressbar.setProgressDrawable(context.getDrawable(R.drawable.progressbar_drawable_blue));
        TextView tv_number = layout.findViewById(R.id.update_number_tv);
        tv_number.setTextColor(context.getColor(R.color.colorPrimary));
        TextView tv_progrss = layout.findViewById(R.id.update_number_progress);
        tv_progrss.setTextColor(context.getColor(R.color.colorPrimary));
        dialog.setContentView(layout);
        dialog.show();
        dialog.setCancelable(false);
        // Initialises the downloader with this context before getImpl is used. It is called again
        // on every download.
        FileDownloader.setup(context);
        // The download goes straight to the APK file path. start() begins it, and the listener
        // callbacks below update the progress dialog.
        FileDownloader.getImpl().create(url).setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("test", "progress:" + soFarBytes + "," + totalBytes);
                        // Float division avoids integer truncation: 512 of 2048 bytes gives 25,
                        // shown as "25%" and "25/100".
                        // An unknown total (0 or less) leaves it at 0.
                        int progress = totalBytes > 0 ? (int) (((float) soFarBytes / (float) totalBytes) * 100) : 0;
                        progressbar.setProgress(progress);
                        tv_number.setText(progress + "%");
                        tv_progrss.setText(progress + "/100");
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        dialog.dismiss();
                        initApk(context, path);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        dialog.dismiss();
                        Log.d("test", "error: task" + e.getMessage());
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    /**
     * 安装apk
     */
    public void initApk(Context context, String path) {
        if (!isSignedLikeInstalledApp(context, path)) {
            Log.d("test", "apk signature mismatch:" + path);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Uri apkUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(path));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Grants the installer read access to the content URI. Without it, the installer
                // cannot open the file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            } catch (Exception e) {
                Log.d("test", "e:" + e.getMessage());
            }
        } else {
            try {
                // Below N, a direct file URI is accepted, so no provider or read grant is needed.
                Uri apkUri = Uri.fromFile(new File(path));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            } catch (Exception e) {
                Log.d("test", "e111:" + e.getMessage());
            }
        }
    }
}
