/*
 * Handles the storage-permission result for an image save that the page asked for. If granted, it
 * parses the JSON into ImageBean and asks the activity's presenter to download the image into
 * imgs/ on external storage with type 0, which sends the result to the image branch of
 * WebViewActivity's callbacks. If refused, it shows the permission confirm popup.
 */
package com.dalvatro.yujian.ui.view;

import android.os.Environment;
import android.util.Log;

import com.lxj.xpopup.XPopup;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.ImageBean;

import io.reactivex.functions.Consumer;

import java.io.File;

public class SaveImageConsumer implements Consumer<Boolean> {
    final WebViewActivity activity;
    final String jsonStr;

    SaveImageConsumer(WebViewActivity activity, String jsonStr) {
        this.activity = activity;
        this.jsonStr = jsonStr;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            ImageBean bean = ImageBean.fromJson(jsonStr, ImageBean.class);
            // The file name is the URL's last path segment, so .../a/b.jpg is saved as imgs/b.jpg.
            // With no slash, lastIndexOf gives -1 and the whole URL becomes the name.
            String downloadPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "imgs/" + bean.imageURL.substring(bean.imageURL.lastIndexOf("/") + 1);
            Log.d("test", "downloadPath:" + downloadPath);
            activity.mPresenter.downloadFile(bean.imageURL, downloadPath, activity, 0);
        } else {
            new XPopup.Builder(activity)
                    .asConfirm(null,
                            activity.getString(R.string.toast_permission),
                            null,
                            null,
                            new SaveImageConfirmListener(this),
                            null,
                            true)
                    .show();
        }
    }
}
