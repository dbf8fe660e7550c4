/*
 * Adds no members of its own: it implements ICategoryModel and inherits whatever BaseModel
 * provides.
 */
package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.ui.contract.CategoryContract;

public class CategoryModel extends BaseModel implements CategoryContract.ICategoryModel {
}
