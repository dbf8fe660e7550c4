/*
 * Keeps search history by delegating to SearchRecordUtil with no network call; addRecord returns
 * whatever list SearchRecordUtil gives back after storing the keyword.
 */
package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.sp.SearchRecordUtil;
import com.dalvatro.yujian.ui.contract.SearchContract;

import java.util.List;

public class SearchModel extends BaseModel implements SearchContract.ISearchModel {

    @Override
    public List<String> addRecord(String keyword) {
        return SearchRecordUtil.addRecord(keyword);
    }

    @Override
    public List<String> getRecord() {
        return SearchRecordUtil.getRecordList();
    }
}
