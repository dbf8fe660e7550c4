package com.cyralix.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter named by a view class's generic superclass, e.g. LoginPresenter for
 * {@code LoginActivity extends BaseDefineActivity<LoginPresenter>}.
 */
final class PresenterFactory {

    private PresenterFactory() {
    }

    /**
     * Walks up from viewClass to base and takes the first type argument that is a BasePresenter
     * class, created through its no-argument constructor. Returns null when there is none.
     */
    static BasePresenter create(Class<?> viewClass, Class<?> base) {
        Class<?> cls = viewClass;
        while (cls != null && cls != base) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            return (BasePresenter) ((Class<?>) arg).newInstance();
                        } catch (InstantiationException | IllegalAccessException e) {
                            throw new IllegalStateException("cannot create presenter " + arg, e);
                        }
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
