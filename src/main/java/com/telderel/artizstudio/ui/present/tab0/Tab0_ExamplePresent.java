/*
 * Loads one example's details by id and passes them to Tab0_ExampleDetailActivity. loadExample
 * stores the id and starts the EXAMPLE_DETAIL request registered in onCreate. That request's
 * factory reads the stored id when it builds the server call.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.ExampleEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_ExampleContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ExampleDetailActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab0_ExamplePresent extends MyBasePresenter<Tab0_ExampleDetailActivity> implements Tab0_ExampleContract.DetailActionsListener {
    public static final int EXAMPLE_DETAIL=0;
    /**
     * Holds 0 until loadExample runs; the factory reads it at request time, so it must be set
     * before start.
     */
    private int exampleId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initExample();
    }

    private void initExample(){
        restartableFirst(EXAMPLE_DETAIL, new Func0<Observable<BaseDTO<ExampleEntity>>>() {
            @Override
            public Observable<BaseDTO<ExampleEntity>> call() {
                return ServerAPIModel.loadExample(exampleId)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, new Action2<Tab0_ExampleDetailActivity, BaseDTO<ExampleEntity>>() {
            @Override
            public void call(Tab0_ExampleDetailActivity tab0ExampleDetailActivity, BaseDTO<ExampleEntity> exampleEntityBaseDTO) {
                if (exampleEntityBaseDTO == null || exampleEntityBaseDTO.getCode() != 0)
                    return;
                // Content is passed without a null check, so a code 0 response without an entity
                // reaches the activity as null.
                tab0ExampleDetailActivity.loadExampleSuccess(exampleEntityBaseDTO.getContent());
            }
        },new OnErrorTransformer().onError());
    }

    @Override
    public void loadExample(int exampleId) {
        this.exampleId=exampleId;
        start(EXAMPLE_DETAIL,true);
    }
}
