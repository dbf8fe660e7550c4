/*
 * Full-screen image gallery. The launching intent supplies a "urlList" of image addresses and a
 * start "position". initView makes one ImgPreviewFragment per address, pages them in a ViewPager2
 * and keeps a current/total counter in two TextViews. The counter is set once from the start
 * position, then again on each page selection.
 */
package com.dalvatro.yujian.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.cyralix.mvp.BaseActivity;
import com.jaeger.library.StatusBarUtil;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.fragment.ViewPager2Adapter;
import com.dalvatro.yujian.ui.contract.WebViewContract;
import com.dalvatro.yujian.ui.presenter.WebViewPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgpreviewActivity extends BaseActivity<WebViewPresenter> implements WebViewContract.IWebViewView {

    @BindView(R.id.vp)
    ViewPager2 viewPager2;
    @BindView(R.id.tv_current)
    TextView tv_current;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Filled in the same order as urlList, so page index i shows urlList.get(i).
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager2Adapter mAdapter;

    private ArrayList<String> urlList = new ArrayList<>();

    private int position = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.act_img_preview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.black));
        Intent mIntent = getIntent();
        // Without an intent the pager gets no adapter and both counters keep their layout text.
        if (mIntent == null) {
            return;
        }
        urlList = mIntent.getStringArrayListExtra("urlList");
        position = mIntent.getIntExtra("position", 0);
        for (int i = 0; i < urlList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("url", urlList.get(i));
            fragments.add(ImgPreviewFragment.getInstance(bundle));
        }
        // The counter is 1-based: start position 2 in a list of 5 shows 3 and 5. With an empty
        // list both TextViews keep their layout text.
        if (urlList.size() > 0) {
            tv_current.setText(position + 1 + "");
            tv_total.setText(urlList.size() + "");
        }
        mAdapter = new ViewPager2Adapter(this, fragments);
        viewPager2.setAdapter(mAdapter);
        // Jumps to the start page after the pager has been laid out, with no scroll animation; the
        // lambda reads the position field, not any callback parameter.
        viewPager2.post(() -> runOnUiThread(() -> {
            viewPager2.setCurrentItem(position, false);
        }));

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tv_current.setText(position + 1 + "");
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void downloadFileSuccessfully(File file) {
    }

    @Override
    public void downloadFileSuccessfully(String path, int type) {
    }

    @Override
    public void downloadFileFailed(int type) {
    }
}
