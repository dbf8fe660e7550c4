/*
 * Plays one video by id and shows the product linked to it. start() puts the id and index into the
 * intent, and initData reads them back. Only index 0 shows the share area. initEvent asks the
 * presenter for the video, and getVideoSuccess fills the views and starts playback. Both
 * getVideoSuccess and the share button download the product image on a new thread and post it to
 * MyHandler on the main thread. Code 1000 only stores the bitmap, while code 1001 stores it and
 * then shares to WeChat. Pausing releases all videos.
 */
package com.dalvatro.yujian.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyralix.mvp.BaseActivity;
import com.jaeger.library.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.VideoDetailBean;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.common.http.response.VideoResponse;
import com.dalvatro.yujian.ui.contract.VideoPlayerContract;
import com.dalvatro.yujian.ui.presenter.VideoPlayerPresenter;
import com.dalvatro.yujian.utils.BitmapUtils;
import com.dalvatro.yujian.utils.WeChatShareUtils;
import com.dalvatro.yujian.widget.CustomJzvd.JzvdStdAutoCompleteAfterFullscreen;

import java.lang.ref.WeakReference;

public class VideoPlayerActivity extends BaseActivity<VideoPlayerPresenter> implements
        VideoPlayerContract.IVideoPlayerView {
    @BindView(R.id.video_player)
    JzvdStdAutoCompleteAfterFullscreen videoPlayer;
    @BindView(R.id.video_player_icon)
    RoundedImageView ivIcon;
    @BindView(R.id.video_player_desc)
    TextView tvProductName;
    @BindView(R.id.video_player_price)
    TextView tvPrice;
    @BindView(R.id.video_player_name)
    TextView tvTitle;
    @BindView(R.id.video_player_bi)
    TextView tvDes;
    @BindView(R.id.video_player_like_num)
    TextView tvLikeNum;
    @BindView(R.id.video_player_cl_share)
    ConstraintLayout video_player_cl_share;
    private static final String KEY_ID = "id";
    private static final String KEY_INDEX = "index";
    private String id;
    /**
     * Read from the intent with -1 as the default when the extra is absent; any value other than 0
     * hides the share area.
     */
    private int index;
    /**
     * videoDetail and product stay null until getVideoSuccess runs.
     */
    private VideoDetailBean videoDetail;
    private VideoResponse.Product product;
    /**
     * Written only by MyHandler, so it holds the bitmap from whichever download message arrived
     * last.
     */
    private Bitmap bitmap;
    /**
     * Created in initData with the default Handler constructor, so it handles messages on that
     * thread's looper, the main one here.
     */
    private MyHandler myHandler;

    public static void start(Context context, String id, int index) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.status_black));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra(KEY_ID);
        index = getIntent().getIntExtra(KEY_INDEX, -1);
        if (index == 0)
            video_player_cl_share.setVisibility(View.VISIBLE);
        else video_player_cl_share.setVisibility(View.GONE);
        // The handler holds the activity only through this weak reference.
        myHandler = new MyHandler(new WeakReference<VideoPlayerActivity>(this));
    }

    @Override
    protected void initEvent() {
        // Sends the id read from the intent in initData.
        mPresenter.getVideo(id);
    }

    @Override
    public void onBackPressed() {
        // When the player's static backPress() returns true, the press counts as handled and the
        // activity stays open.
        if (JzvdStdAutoCompleteAfterFullscreen.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is released on every pause; startVideo is called only from getVideoSuccess, so
        // returning to the screen does not restart it by itself.
        JzvdStdAutoCompleteAfterFullscreen.releaseAllVideos();
    }

    @OnClick({R.id.video_player_back, R.id.video_player_cl_share, R.id.video_player_cl_desc, R.id.home_btn_jade_custom})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_player_back:
                finish();
                break;
            case R.id.video_player_cl_share:
                // The image download runs off the main thread. Code 1001 makes the handler share
                // once the bitmap is stored. Before the video has loaded there is nothing to share.
                if (product == null) break;
                // Each tap starts a new download thread, so repeated taps can share more than
                // once.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap=BitmapUtils.netToLoacalBitmap(product.ImageUrl);
                        Message message=new Message();
                        message.obj=bitmap;
                        message.what=1001;
                        myHandler.sendMessage(message);
                    }
                }).start();
                break;
            case R.id.video_player_cl_desc:
            // Both ids lead to the same product detail screen.
            case R.id.home_btn_jade_custom:
                Log.d("test","123555");
                // product is set only by getVideoSuccess, so until the video has loaded both cases
                // do nothing.
                if (product == null) break;
                GoodDetailActivity.start(this,product.getId(),product.getImageUrl());
                break;
        }
    }

    @Override
    public void getVideoSuccess(VideoDetailBean videoDetailBean, VideoResponse.Product product) {
        videoDetail = videoDetailBean;
        this.product = product;
        // The player gets the video URL with an empty title.
        videoPlayer.setUp(videoDetailBean.videourl, "");
        videoPlayer.startVideo();
        ImageLoader.load(ivIcon, product.ImageUrl);
        tvPrice.setText("¥" + product.price);
        tvProductName.setText(product.ProductName);
        tvTitle.setText(videoDetailBean.fbname);
        tvLikeNum.setText(videoDetailBean.dznumber);
        tvDes.setText(videoDetailBean.title);
        // This preloads the product image under code 1000 so the bitmap field is filled before any
        // share; the handler only stores it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap=BitmapUtils.netToLoacalBitmap(product.ImageUrl);
                Message message=new Message();
                message.obj=bitmap;
                message.what=1000;
                myHandler.sendMessage(message);
            }
        }).start();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * MyHandler is an inner class, so handleMessage reads the enclosing activity's videoDetail and
     * bitmap fields directly.
     */
    class MyHandler extends Handler {

        WeakReference<VideoPlayerActivity> weakReference;

        MyHandler(WeakReference<VideoPlayerActivity> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message stores its bitmap first, so for 1001 the bitmap field read below is
            // the one just downloaded.
            weakReference.get().setBitmap((Bitmap) msg.obj);
            // 1001: the thumbnail was loaded for sharing, so share to WeChat now
            if (msg.what == 1001) {
                WeChatShareUtils.getInstance(weakReference.get())
                        .shareUrl(videoDetail.videourl, videoDetail.title, bitmap, videoDetail
                                .title, 0);
            }
            super.handleMessage(msg);
        }
    }
}
