/*
 * Backs the customer-service activity with two requests: the message total and a page of work
 * orders. onCreate registers them under MESSAGE_COUNT and WORK_ORDER_LIST, and getMessageTotal and
 * getWorkOrders start them. The page number reaches the work-order factory through the pageIndex
 * field, which getWorkOrders writes before start. Both success actions report to the activity only
 * when the code is 0.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.telderel.artizstudio.model.entity.WorkOrderListEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_CustomSetContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_KFActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 客服Present
 */

public class Tab0_KFPresent extends MyBasePresenter<Tab0_KFActivity>//
        implements Tab4_CustomSetContract.UserActionsListener {

    /**
     * Keys pairing each registration with its trigger method.
     */
    public static final int WORK_ORDER_LIST = 1;
    public static final int MESSAGE_COUNT = 9;

    /* 我的问题页码数 */
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initMessageCount();
        initWorkOrderList();
    }

    private void initWorkOrderList() {
        Action2<Tab0_KFActivity, BaseDTO<PageData<WorkOrderListEntity>>> onSuccess = //
                new Action2<Tab0_KFActivity, BaseDTO<PageData<WorkOrderListEntity>>>() {
                    @Override
                    public void call(Tab0_KFActivity tab0KFActivity, //
                                     BaseDTO<PageData<WorkOrderListEntity>> baseDTO) {
                        if (baseDTO != null && baseDTO.getCode() == 0 //
                                && baseDTO.getContent() != null) {
                            // Passes only the page content; a null DTO, a nonzero code or null
                            // content leaves the activity untouched.
                            tab0KFActivity.getWorkOrdersSuccess(baseDTO.getContent());
                        }
                    }
                };

        restartableFirst(WORK_ORDER_LIST, //
                new Func0<Observable<BaseDTO<PageData<WorkOrderListEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<PageData<WorkOrderListEntity>>> call() {
                        // Sends the page last stored by getWorkOrders; before any call it is 0,
                        // the default for an int field.
                        return ServerAPIModel.getWorkOrders( //
                                pageIndex) //
                                .compose(new FilterCodeTransformer<BaseDTO<PageData<WorkOrderListEntity>>>()) //
                                .compose(new SchedulerTransformer<BaseDTO<PageData<WorkOrderListEntity>>>());
                    }
                }, onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * 获取消息数量
     */
    private void initMessageCount() {
        Action2<Tab0_KFActivity, BaseDTO<MessageCountEntity>> onSuccess = //
                new Action2<Tab0_KFActivity, BaseDTO<MessageCountEntity>>() {
                    @Override
                    public void call(Tab0_KFActivity tab0KFActivity, //
                                     BaseDTO<MessageCountEntity> baseDTO) {
                        if (baseDTO != null && baseDTO.getCode() == 0) {
                            // Hands over the whole DTO rather than its content and does not test
                            // the content for null.
                            tab0KFActivity.getMessageTotalSuccess(baseDTO);
                        }
                    }
                };
        restartableFirst(MESSAGE_COUNT, //
                new Func0<Observable<BaseDTO<MessageCountEntity>>>() {
                    @Override
                    public Observable<BaseDTO<MessageCountEntity>> call() {
                        return ServerAPIModel.getMessageTotal() //
                                .compose(new FilterCodeTransformer<BaseDTO<MessageCountEntity>>()) //
                                .compose(new SchedulerTransformer<BaseDTO<MessageCountEntity>>());
                    }
                }, onSuccess, //
                new OnErrorTransformer().onError());
    }

    @Override
    public void getMessageTotal() {
        start(MESSAGE_COUNT, false);
    }

    @Override
    public void getWorkOrders(int pageIndex) {
        // Stored before start so the factory reads this page; for example, getWorkOrders(2) makes
        // the request ask for page 2.
        this.pageIndex = pageIndex;
        start(WORK_ORDER_LIST, false);
    }
}
