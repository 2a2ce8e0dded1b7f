/*
 * Loads one work order's details for the work order details activity. onCreate registers the
 * request under ORDER_DETAILS; workOrderDetail stores the id and starts it, and the factory builds
 * the request from that field.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.WorkOrderListEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_WorkOrderDetailsContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_WorkOrderDetailsActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_WorkOrderDetailsPresent extends MyBasePresenter<Tab3_WorkOrderDetailsActivity> implements Tab3_WorkOrderDetailsContract.UserActionsListener {

    public static final int ORDER_DETAILS = 1;
    /**
     * Written by workOrderDetail and read by the factory, so it must be set before start.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initOrderDetails();
    }

    private void initOrderDetails() {
        restartableFirst(ORDER_DETAILS,
                new Func0<Observable<BaseDTO<WorkOrderListEntity>>>() {
                    @Override
                    public Observable<BaseDTO<WorkOrderListEntity>> call() {
                        return ServerAPIModel.workOrderDetail(id)
                                .compose(new FilterCodeTransformer<WorkOrderListEntity>())
                                .compose(new SchedulerTransformer<BaseDTO<WorkOrderListEntity>>());
                    }
                },
                new Action2<Tab3_WorkOrderDetailsActivity, BaseDTO<WorkOrderListEntity>>() {
                    @Override
                    public void call(Tab3_WorkOrderDetailsActivity tab3_workOrderDetailsActivity, BaseDTO<WorkOrderListEntity> newsEntityBaseDTO) {
                        // Only the code is checked, and the whole DTO is handed to the activity
                        // rather than its content, so the activity has to cope with null content
                        // itself.
                        if (newsEntityBaseDTO != null && newsEntityBaseDTO.getCode() == 0)
                            tab3_workOrderDetailsActivity.workOrderDetailSuccess(newsEntityBaseDTO);
                    }
                },
                new OnErrorTransformer().onError());
    }

    @Override
    public void workOrderDetail(String id) {
        // Stores the id before start so that the factory requests this order and not the previous
        // one.
        this.id = id;
        start(ORDER_DETAILS,true);
    }
}
