/*
 * Sends a schedule query for a product, a user and a date, and tells the view when it succeeds.
 * onCreate registers one restartable under QUERY_SCHEDULE, whose factory sends productId, userId
 * and scheduleDate as they stand when it runs. querySchedule writes all three fields and then
 * starts it. Errors go to the handler from OnErrorTransformer.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_ScheduleQueryContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ScheduleQueryActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * @see com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ScheduleQueryActivity
 */
public class Tab0_ScheduleQueryPresent extends MyBasePresenter<Tab0_ScheduleQueryActivity> implements Tab0_ScheduleQueryContract.UserActionsListener {

    /**
     * 档期查询
     */
    public static final int QUERY_SCHEDULE = 0;

    private long productId;
    private long userId;
    /**
     * Passed to the server as given; no format check happens in this presenter.
     */
    private String scheduleDate;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        initQuery();
    }

    private void initQuery() {
        Action2<Tab0_ScheduleQueryActivity,BaseDTO<String>> onNext = new Action2<Tab0_ScheduleQueryActivity, BaseDTO<String>>() {
            @Override
            public void call(Tab0_ScheduleQueryActivity view, BaseDTO<String> entityBaseDTO) {
                // Only the code matters here: a zero code calls queryScheduleSuccess and the
                // string content is ignored. A null DTO or any other code produces no view
                // callback from this branch.
                if(entityBaseDTO!=null && entityBaseDTO.getCode() == 0){
                    view.queryScheduleSuccess();
                }
            }
        };
        restartableFirst(QUERY_SCHEDULE, new Func0<Observable<BaseDTO<String>>>() {
            @Override
            public Observable<BaseDTO<String>> call() {
                return ServerAPIModel.querySchedule(productId,userId,scheduleDate)
                        .compose(new FilterCodeTransformer<String>())
                        .compose(new SchedulerTransformer<BaseDTO<String>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }

    @Override
    public void querySchedule(long productId,long userId,String scheduleDate) {
        this.productId = productId;
        this.userId = userId;
        // Set before start because the factory reads these fields only when it is invoked.
        this.scheduleDate = scheduleDate;
        start(QUERY_SCHEDULE,true);
    }
}
