package com.cyralix.mvp;

/**
 * 父类 Model
 */
public abstract class BaseModel {

}
