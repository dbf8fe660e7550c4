/*
 * Declares search-history calls whose model returns its List<String> directly instead of through
 * an observer; addRecord also returns a list, and the view's only callback is onRecord.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;

import java.util.List;

public interface SearchContract {

    public interface ISearchModel {

        List<String> getRecord();

        List<String> addRecord(String key);
    }

    public interface ISearchPresenter {

        void getRecord();

        void addRecord(String key);
    }

    public interface ISearchView extends IBaseView {

        void onRecord(List<String> beans);
    }
}
