/*
 * Loads a page of examples for a store and passes the page data to Tab0_ExampleListActivity.
 * loadExamples stores storeId and pageIndex, then starts the EXAMPLE_LIST request registered in
 * onCreate. The factory reads both fields and passes 10 as the third argument of every call.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.ExampleEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_ExampleContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ExampleListActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab0_ExampleListPresent extends MyBasePresenter<Tab0_ExampleListActivity> implements Tab0_ExampleContract.ListActionsListener {
    public static final int EXAMPLE_LIST=0;
    private int storeId;
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initExamples();
    }

    private void initExamples(){
        restartableFirst(EXAMPLE_LIST, new Func0<Observable<BaseDTO<PageData<ExampleEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<ExampleEntity>>> call() {
                // The third argument is fixed at 10 here, while pageIndex is passed exactly as the
                // caller gave it, with no offset.
                return ServerAPIModel.loadExamples(storeId,pageIndex,10)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, new Action2<Tab0_ExampleListActivity, BaseDTO<PageData<ExampleEntity>>>() {
            @Override
            public void call(Tab0_ExampleListActivity tab0ExampleListActivity, BaseDTO<PageData<ExampleEntity>> pageDataBaseDTO) {
                if (pageDataBaseDTO == null || pageDataBaseDTO.getCode() != 0)
                    return;
                // Content goes to the activity unchecked, so a response with code 0 and no content
                // arrives as null.
                tab0ExampleListActivity.loadExamplesSuccess(pageDataBaseDTO.getContent());
            }
        },new OnErrorTransformer().onError());
    }

    @Override
    public void loadExamples(int storeId, int pageIndex) {
        // Both fields are set before start so the request uses this call's values; for example,
        // storeId 12 and pageIndex 2 reach the server as 12 and 2 with 10.
        this.storeId=storeId;this.pageIndex=pageIndex;
        start(EXAMPLE_LIST,true);
    }
}
