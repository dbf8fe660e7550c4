package com.cyralix.mvp;

/**
 *	父类 View
 */
public interface IBaseView {

}
