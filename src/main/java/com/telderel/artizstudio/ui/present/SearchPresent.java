/*
 * Presenter for SearchActivity that loads hot search keywords and runs a paged global search.
 * onCreate registers both restartables. getKeyWord starts REQUEST_HOT_KEYWORDS directly, while
 * searchKeyWord first stores keyword and pageIndex for the search factory. Both use the
 * one-argument start, so MyBasePresenter posts a loading event each time. Only replies with code 0
 * reach the activity, passed as the whole DTO.
 */
package com.telderel.artizstudio.ui.present;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.HotSearchEntity;
import com.telderel.artizstudio.model.entity.NewSearchEntity;
import com.telderel.artizstudio.ui.contract.SearchContract;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.common.SearchActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * Description: 搜索 主界面
 */
public class SearchPresent extends MyBasePresenter<SearchActivity> implements SearchContract.UserActionsListener {

    /**
     * Private, so only this class starts the hot-keyword request; SEARCH is public.
     */
    private static final int REQUEST_HOT_KEYWORDS = 1;
    public static final int SEARCH = 2;

    private String keyword;
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initHotKeywords();
        initSearch();
    }

    public void initHotKeywords(){

        Action2<SearchActivity,BaseDTO<List<HotSearchEntity>>> onSuccess = new Action2<SearchActivity, BaseDTO<List<HotSearchEntity>>>() {

            @Override
            public void call(SearchActivity searchActivity, BaseDTO<List<HotSearchEntity>> baseDTO) {

                // Other replies are ignored and the activity gets no callback for them.
                if(baseDTO!=null && baseDTO.getCode() == 0) {
                    searchActivity.getKeyWordSuccess(baseDTO);
                }
            }
        };

        restartableFirst(REQUEST_HOT_KEYWORDS, new Func0<Observable<BaseDTO<List<HotSearchEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<List<HotSearchEntity>>> call() {

                        // Needs no field, so getKeyWord can start it without storing anything.
                        return ServerAPIModel.getKeyWord()
                                .compose(new FilterCodeTransformer<BaseDTO<List<HotSearchEntity>>>())
                                .compose(new SchedulerTransformer<BaseDTO<List<HotSearchEntity>>>());
                    }
                }, onSuccess
                , new OnErrorTransformer().onError());
    }

    public void initSearch(){

        Action2<SearchActivity,BaseDTO<NewSearchEntity>> onSuccess = new Action2<SearchActivity, BaseDTO<NewSearchEntity>>() {

            @Override
            public void call(SearchActivity searchActivity, BaseDTO<NewSearchEntity> baseDTO) {

                // As with hot keywords, a null DTO or nonzero code produces no callback.
                if(baseDTO!=null && baseDTO.getCode() == 0) {
                    searchActivity.searchKeyWordSuccess(baseDTO);
                }
            }
        };

        restartableFirst(SEARCH, new Func0<Observable<BaseDTO<NewSearchEntity>>>() {
                    @Override
                    public Observable<BaseDTO<NewSearchEntity>> call() {

                        // keyword and pageIndex are read at build time; before searchKeyWord runs
                        // they are null and 0.
                        return ServerAPIModel.globalRetrieval(keyword,pageIndex)
                                .compose(new FilterCodeTransformer<BaseDTO<NewSearchEntity>>())
                                .compose(new SchedulerTransformer<BaseDTO<NewSearchEntity>>());
                    }
                }, onSuccess
                , new OnErrorTransformer().onError());
    }


    @Override
    public void getKeyWord() {
        start(REQUEST_HOT_KEYWORDS);
    }

    @Override
    public void searchKeyWord(String keyword,int pageIndex) {
        // Both fields are set before start; e.g. searchKeyWord("oil", 2) makes the search factory
        // request "oil" on page 2.
        this.keyword = keyword;
        this.pageIndex = pageIndex;
        start(SEARCH);
    }
}
