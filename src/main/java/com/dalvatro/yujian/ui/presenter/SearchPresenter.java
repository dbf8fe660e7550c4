/*
 * Keeps search history in step between model and view: adding a key and reading the history both
 * pass the model's returned records to onRecord.
 */
package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.ui.contract.SearchContract;
import com.dalvatro.yujian.ui.model.SearchModel;

public class SearchPresenter extends BasePresenter<SearchModel, SearchContract.ISearchView> implements SearchContract.ISearchPresenter {

    @Override
    public void addRecord(String key) {
        // The model's addRecord returns the updated records, so the view refreshes right after
        // adding, without another read.
        getView().onRecord(mModel.addRecord(key));
    }

    @Override
    public void getRecord() {
        getView().onRecord(mModel.getRecord());
    }

}
