/*
 * Handles the storage-permission result for a video save that the page asked for. If granted, it
 * reads the URL from the JSON through ImageBean and builds a target path under video/ on external
 * storage. It then asks the presenter to download with type 1, so WebViewActivity takes its video
 * branch on success or failure. If refused, it shows the permission confirm popup.
 */
package com.dalvatro.yujian.ui.view;

import android.os.Environment;
import android.util.Log;

import com.lxj.xpopup.XPopup;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.UIKit;
import com.dalvatro.yujian.common.bean.ImageBean;

import io.reactivex.functions.Consumer;

import java.io.File;

public class SaveVideoConsumer implements Consumer<Boolean> {
    final WebViewActivity activity;
    final String jsonStr;

    SaveVideoConsumer(WebViewActivity activity, String jsonStr) {
        this.activity = activity;
        this.jsonStr = jsonStr;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            ImageBean bean = ImageBean.fromJson(jsonStr, ImageBean.class);
            String downloadPath1 = UIKit.getExternalStorageDir() + "/images" + File.separator + "images/"+"456.jpg";
            // As with images, the name is the URL's final segment, so .../clip.mp4 is saved as
            // video/clip.mp4; only this path is passed to the download.
            String downloadPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "video/" + bean.imageURL.substring(bean.imageURL.lastIndexOf("/") + 1);
            Log.d("test", "downloadPath1:" + downloadPath1);
            Log.d("test", "downloadPath:" + downloadPath);
            activity.mPresenter.downloadFile(bean.imageURL, downloadPath, activity, 1);
        } else {
            new XPopup.Builder(activity)
                    .asConfirm(null,
                            activity.getString(R.string.toast_permission),
                            null,
                            null,
                            new SaveVideoConfirmListener(this),
                            null,
                            true)
                    .show();
        }
    }
}
