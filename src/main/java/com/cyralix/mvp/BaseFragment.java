package com.cyralix.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 父类 Fragment
 * <p>
 * The presenter named by the type argument is created and attached in onCreate and detached in
 * onDestroy, so it outlives the views: it stays null until onCreate has run. onCreateView inflates
 * getContentLayout() and binds the ButterKnife views; onViewCreated calls initView, initData and
 * initEvent in that order; onDestroyView unbinds.
 *
 * @param <P> the presenter; the fragment must implement the presenter's view interface
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseView {

    public P mPresenter;

    private Unbinder mUnbinder;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = (P) PresenterFactory.create(getClass(), BaseFragment.class);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        initData(savedInstanceState);
        initEvent();
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 布局文件
     */
    @LayoutRes
    protected abstract int getContentLayout();

    /**
     * 初始化控件; view is the inflated layout, already bound.
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 初始化数据; runs after initView.
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化事件; runs last.
     */
    protected abstract void initEvent();
}
