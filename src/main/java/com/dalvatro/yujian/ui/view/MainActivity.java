/*
 * Main screen that hosts five fragments in a swipe-disabled ViewPager and keeps the pager, the
 * bottom navigation bar and the TabGroup showing the same page. A tap on either bar calls
 * setCurrentItem, and onPageSelected copies the new page back to the navigation bar. Other screens
 * steer it through EventBus MessageEvents and through toMe and toHome intent extras, which select
 * a page and may refresh the Me or identity fragment. initView must run before those paths, since
 * it registers for events and creates the fragments they call.
 */
package com.dalvatro.yujian.ui.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyralix.mvp.BaseActivity;
import com.cyralix.tab.TabGroup;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.MessageEvent;
import com.dalvatro.yujian.common.fragment.ViewPagerAdapter;
import com.dalvatro.yujian.ui.contract.MainContract;
import com.dalvatro.yujian.ui.presenter.MainPresenter;
import com.dalvatro.yujian.utils.VersionUtils;
import com.dalvatro.yujian.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.IMainView, TabGroup.OnTabChangedListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.main_viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.main_tab_group)
    TabGroup mTabGroup;
    @BindView(R.id.tab_bar)
    PageNavigationView pageNavigationView;

    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private VideoFragment videoFragment;
    private IdentityFragment identityFragment;
    private MeFragment meFragment;


    private NavigationController navigationController;

    /**
     * initFragments fixes the page order: 0 home, 1 category, 2 video, 3 identity, 4 me. The
     * bottom bar items in initBottom and the literal indices in onResume, onNewIntent and onEvent
     * all rely on this order.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter mAdapter;

    /**
     * Stays true for two seconds after the first back press; a second press within that window
     * closes the activity.
     */
    private boolean isExit = false;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // 判断是否有新版本
        mPresenter.checkVersion(VersionUtils.getVersionName(this), this);
        // Paired with unregister in onDestroy. EventBus rejects registering the same subscriber
        // twice, so this must run only once per instance.
        EventBus.getDefault().register(this);
        //将Fragment容纳到viewpager中
        initFragments();
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(mAdapter);
        // A limit of 5 covers all four neighbours of any of the five pages, so switching pages
        // never tears down another page's fragment view.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);
        mTabGroup.setOnTabChangedListener(this);
        initBottom();
    }

    private void initBottom() {
        navigationController = pageNavigationView.custom()
                .addItem(newItem(R.drawable.ic_home_n, R.drawable.ic_home_s, "首页"))
                .addItem(newItem(R.drawable.ic_category_n, R.drawable.ic_category_s, "分类"))
                .addItem(newItem(R.drawable.ic_video_n, R.drawable.ic_video_s, "直播"))
                .addItem(newItem(R.drawable.ic_id_n, R.drawable.ic_id_s, "职务"))
                .addItem(newItem(R.drawable.ic_profile_n, R.drawable.ic_profile_s, "我的"))
                .build();
        // Bar selection moves the pager, and onPageSelected then calls setSelect with the same
        // index.
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                mViewPager.setCurrentItem(index);
            }

            @Override
            public void onRepeat(int index) {

            }
        });
    }

    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        // Each item swaps between its two drawables, and between a fixed grey text colour and
        // R.color.tab_text_selected, when it is selected.
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(Color.parseColor("#333333"));
        normalItemView.setTextCheckedColor(ContextCompat.getColor(this, R.color.tab_text_selected));
        return normalItemView;
    }

    /**
     * Public way to change the page by index, using the order set in initFragments.
     */
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    private void initFragments() {
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        categoryFragment = new CategoryFragment();
        fragments.add(categoryFragment);
        videoFragment = new VideoFragment();
        fragments.add(videoFragment);
        identityFragment = new IdentityFragment();
        fragments.add(identityFragment);
        meFragment = new MeFragment();
        fragments.add(meFragment);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit) {
                finish();
            } else {
                Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                isExit = true;
                // Handler() binds to the current thread's looper, here the main thread, so the
                // reset runs on the same thread that reads the flag.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
            }
            // Returning true consumes the back key, so the first press does not fall through to
            // the default handling that closes the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // onNewIntent never calls setIntent, so getIntent here keeps returning the starting
        // intent. Its toMe and toHome flags are applied on the first resume only: they are removed
        // then, so later resumes keep the page the user or a newer intent chose.
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("toMe", false)) {
            mViewPager.setCurrentItem(4);
            meFragment.refresh();
        }
        if (intent != null && intent.getBooleanExtra("toHome", false)) {
            mViewPager.setCurrentItem(0);
        }
        if (intent != null) {
            intent.removeExtra("toMe");
            intent.removeExtra("toHome");
        }
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null && intent.getBooleanExtra("toMe", false)) {
            mViewPager.setCurrentItem(4);
            meFragment.refresh();
        }
        if (intent != null && intent.getBooleanExtra("toHome", false)) {
            mViewPager.setCurrentItem(0);
        }
        super.onNewIntent(intent);
    }

    /**
     * Events are delivered on the main thread because every case drives the pager or calls into
     * fragments. EVENT_VIDEO_LS sets the video fragment's inner tab to 0 before showing page 2.
     * GOTO_LOGIN forwards event.arg1 to meFragment.weiXinLogin. Unknown events fall to default and
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.event) {
            // 跳转到视频
            case MessageEvent.EVENT_VIDEO:
                mViewPager.setCurrentItem(2);
                break;
            // 跳转到视频的第一个标签
            case MessageEvent.EVENT_VIDEO_LS:
                videoFragment.setCurrentItem(0);
                mViewPager.setCurrentItem(2);
                break;
            // 跳转到首页
            case MessageEvent.EVENT_HOME:
                mViewPager.setCurrentItem(0);
                break;
            // 跳转到 身份认证
            case MessageEvent.EVENT_IDENTIFIER:
                mViewPager.setCurrentItem(3);
                break;
            // 跳转到我的
            case MessageEvent.EVENT_MIME:
                mViewPager.setCurrentItem(4);
                break;
            // 刷新我的
            case MessageEvent.REFRESH_MINE:
                meFragment.refresh();
                break;
            // 刷新职务状态
            case MessageEvent.REFRESH_IDENTITY:
                identityFragment.refreshState();
                break;
            // 刷新职务数据
            case MessageEvent.REFRESH_PARTNER:
                identityFragment.refreshData();
                break;
            // 微信登录回调成功
            case MessageEvent.GOTO_LOGIN:
               meFragment.weiXinLogin(event.arg1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabChanged(View v, int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the bottom bar highlight on the page being shown, whichever path changed it,
        // including setCurrentItem calls from events and intents.
        navigationController.setSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super ends event delivery to this activity, so no later event
        // reaches its fragments.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
