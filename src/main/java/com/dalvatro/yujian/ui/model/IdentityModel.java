package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.ui.contract.IdentityContract;

public class IdentityModel extends BaseModel implements IdentityContract.IIdentityModel {
}
