/*
 * Binds CategoryModel to the category view through BasePresenter and adds no methods of its own.
 */
package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.ui.contract.CategoryContract;
import com.dalvatro.yujian.ui.model.CategoryModel;

public class CategoryPresenter extends BasePresenter<CategoryModel, CategoryContract.ICategoryView> implements CategoryContract.ICategoryPresenter {

}
