package com.cyralix.mvp;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 父类 Activity
 * <p>
 * onCreate sets the content layout, creates the presenter named by the type argument and attaches
 * this activity to it, binds the ButterKnife views, then calls initView, initData and initEvent
 * in that order. onDestroy detaches the view and unbinds.
 *
 * @param <P> the presenter; the activity must implement the presenter's view interface
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView {

    /**
     * Public so helpers in other packages that hold the activity can reach its presenter.
     */
    public P mPresenter;

    private Unbinder mUnbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        mPresenter = (P) PresenterFactory.create(getClass(), BaseActivity.class);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        mUnbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        initData(savedInstanceState);
        initEvent();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /**
     * 布局文件
     */
    @LayoutRes
    protected abstract int getContentLayout();

    /**
     * 初始化控件; the views are bound already.
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化数据; runs after initView.
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化事件; runs last.
     */
    protected abstract void initEvent();
}
