package com.cyralix.mvp;

/**
 * 懒加载 Fragment
 * <p>
 * lazyLoad() runs each time the fragment is resumed, which in a ViewPager with
 * ViewPagerAdapter or a ViewPager2 means each time its page becomes the current one (the other
 * pages are held at STARTED). isFirstLoadData() is true until the first lazyLoad() has returned.
 */
public abstract class LazyFragment<P extends BasePresenter> extends BaseFragment<P> {

    private boolean isFirstLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
        isFirstLoad = false;
    }

    /**
     * Called whenever the fragment is shown.
     */
    protected abstract void lazyLoad();

    /**
     * Whether the fragment is in its first lazyLoad() (or has not been shown yet).
     */
    public boolean isFirstLoadData() {
        return isFirstLoad;
    }

    /**
     * Loads the page's data; subclasses override it and call it from lazyLoad() or from outside.
     */
    public void loadData() {
    }
}
