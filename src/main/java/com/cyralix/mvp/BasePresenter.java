package com.cyralix.mvp;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 父类 Presenter
 *
 * @param <M> the model, created from this type argument when the presenter is constructed
 * @param <V> the view, attached by BaseActivity/BaseFragment and detached when they are destroyed
 */
public abstract class BasePresenter<M extends BaseModel, V extends IBaseView> {

    protected M mModel;

    private WeakReference<V> mViewRef;

    public BasePresenter() {
        mModel = createModel();
    }

    /**
     * The model is the first type argument on the way up from the concrete presenter class, and it
     * is created through its no-argument constructor. No such argument leaves mModel null.
     */
    @SuppressWarnings("unchecked")
    private M createModel() {
        Class<?> cls = getClass();
        while (cls != null && cls != BasePresenter.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseModel.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            return (M) ((Class<?>) arg).newInstance();
                        } catch (InstantiationException | IllegalAccessException e) {
                            throw new IllegalStateException("cannot create model " + arg, e);
                        }
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * The attached view, or null once it has been detached.
     */
    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }
}
