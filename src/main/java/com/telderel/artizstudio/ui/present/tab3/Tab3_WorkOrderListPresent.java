/*
 * Pages through work orders and closes them for the work order list activity. onCreate registers
 * two request factories, WORK_ORDER_LIST for fetching a page and DELETE_ORDER for closing an
 * order. Each contract method stores its argument in a field and then starts the matching id, and
 * the factory reads the field when it builds the request. The list call starts with false and the
 * close call with true.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.WorkOrderListEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_WorkOrderListContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_WorkOrderListActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_WorkOrderListPresent extends MyBasePresenter<Tab3_WorkOrderListActivity> implements Tab3_WorkOrderListContract.UserActionsListener {

    /**
     * Keys for the two requests; DELETE_ORDER is the id used by closeWorkOrder.
     */
    public static final int WORK_ORDER_LIST = 1;
    public static final int DELETE_ORDER = 2;

    /**
     * pageIndex stays 0 until the first getWorkOrders call, and workNumber stays null until the
     * first closeWorkOrder call.
     */
    private int pageIndex;
    private String workNumber;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initWorkOrderList();
        initDeleteOrder();
    }

    private void initWorkOrderList() {
        restartableFirst(WORK_ORDER_LIST,
                new Func0<Observable<BaseDTO<PageData<WorkOrderListEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<PageData<WorkOrderListEntity>>> call() {
                        // Requests the page number last stored by getWorkOrders; for example,
                        // getWorkOrders(2) makes this call getWorkOrders(2) on ServerAPIModel.
                        return ServerAPIModel.getWorkOrders(pageIndex)
                                .compose(new FilterCodeTransformer<PageData<WorkOrderListEntity>>())
                                .compose(new SchedulerTransformer<BaseDTO<PageData<WorkOrderListEntity>>>());
                    }
                },
                new Action2<Tab3_WorkOrderListActivity, BaseDTO<PageData<WorkOrderListEntity>>>() {
                    @Override
                    public void call(Tab3_WorkOrderListActivity tab3_workOrderListActivity, BaseDTO<PageData<WorkOrderListEntity>> listBaseDTO) {
                        // The page is forwarded only on code 0 with non-null content; otherwise
                        // the activity receives no callback.
                        if (listBaseDTO != null && listBaseDTO.getCode() == 0 && listBaseDTO.getContent() != null)
                            tab3_workOrderListActivity.getWorkOrdersSuccess(listBaseDTO.getContent());
                    }
                },
                new OnErrorTransformer().onError());
    }

    private void initDeleteOrder() {
        restartableFirst(DELETE_ORDER,
                new Func0<Observable<BaseDTO<Boolean>>>() {
                    @Override
                    public Observable<BaseDTO<Boolean>> call() {
                        // Sends the stored work number to close that order.
                        return ServerAPIModel.closeWorkOrder(workNumber)
                                .compose(new FilterCodeTransformer<Boolean>())
                                .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
                    }
                },
                new Action2<Tab3_WorkOrderListActivity, BaseDTO<Boolean>>() {
                    @Override
                    public void call(Tab3_WorkOrderListActivity tab3_workOrderListActivity, BaseDTO<Boolean> booleanBaseDTO) {
                        // Content must be non-null, but its value is not passed on;
                        // closeWorkOrderSuccess takes no argument, so true and false content are
                        // treated alike.
                        if (booleanBaseDTO != null && booleanBaseDTO.getCode() == 0 && booleanBaseDTO.getContent() != null)
                            tab3_workOrderListActivity.closeWorkOrderSuccess();
                    }
                },
                new OnErrorTransformer().onError());
    }

    @Override
    public void getWorkOrders(int pageIndex) {
        // Stored before start so that the factory requests this page.
        this.pageIndex = pageIndex;
        start(WORK_ORDER_LIST,false);
    }

    @Override
    public void closeWorkOrder(String workNumber) {
        // Stored before start because the DELETE_ORDER factory reads it when it runs.
        this.workNumber = workNumber;
        start(DELETE_ORDER,true);
    }

}
