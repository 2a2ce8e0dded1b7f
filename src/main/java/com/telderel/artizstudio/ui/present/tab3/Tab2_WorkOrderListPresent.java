/*
 * Lists work orders page by page and closes a work order for Tab2_WorkOrderListFragment. onCreate
 * registers two requests, WORK_ORDER_LIST and DELETE_ORDER, each pairing a ServerAPIModel factory
 * with a success handler. getWorkOrders and closeWorkOrder store their argument in a field and
 * start the matching id, and the factories read those fields when they run. Neither handler has an
 * error branch, so a rejected reply produces no fragment callback from this code.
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
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_WorkOrderListFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab2_WorkOrderListPresent extends MyBasePresenter<Tab2_WorkOrderListFragment> implements Tab3_WorkOrderListContract.UserActionsListener{

    /**
     * Ids 1 and 2; DELETE_ORDER is the id under which the closeWorkOrder request is registered and
     * started.
     */
    public static final int
            WORK_ORDER_LIST = 1,
            DELETE_ORDER = 2;

    /**
     * Page index for the list request; it stays 0 until getWorkOrders sets it.
     */
    private int  pageIndex ;
    /**
     * Work order number for the close request; it stays null until closeWorkOrder sets it.
     */
    private String workNumber;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initWorkOrderList();
        initDeleteOrder();
    }

    private void initDeleteOrder() {
        Action2<Tab2_WorkOrderListFragment, BaseDTO<Boolean>> onSuccess = new Action2<Tab2_WorkOrderListFragment, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab2_WorkOrderListFragment fragment, BaseDTO<Boolean> closeWorkOrder) {
                // Content must be non-null, but its Boolean value is not read, so a reply holding
                // false still calls closeWorkOrderSuccess.
                if(closeWorkOrder != null && closeWorkOrder.getCode() == 0 && closeWorkOrder.getContent() != null){
                    fragment.closeWorkOrderSuccess();
                }
            }
        };
        Func0<Observable<BaseDTO<Boolean>>> onStart = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // workNumber is read when the factory runs, so it carries the number from the
                // latest closeWorkOrder call.
                return ServerAPIModel.closeWorkOrder(workNumber)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<Boolean>());
            }
        };
        restartableFirst(DELETE_ORDER, onStart, onSuccess, new OnErrorTransformer().onError());
    }

    private void initWorkOrderList() {
        Action2<Tab2_WorkOrderListFragment, BaseDTO<PageData<WorkOrderListEntity>>> onSuccess = new Action2<Tab2_WorkOrderListFragment, BaseDTO<PageData<WorkOrderListEntity>>>() {
            @Override
            public void call(Tab2_WorkOrderListFragment fragment, BaseDTO<PageData<WorkOrderListEntity>> getWorkOrders) {
                // Code 0 with non-null page data goes to getWorkOrdersSuccess; any other reply is
                // ignored.
                if(getWorkOrders != null && getWorkOrders.getCode() == 0 && getWorkOrders.getContent() != null){
                    fragment.getWorkOrdersSuccess(getWorkOrders.getContent());
                }
            }
        };
        Func0<Observable<BaseDTO<PageData<WorkOrderListEntity>>>> onStart = new Func0<Observable<BaseDTO<PageData<WorkOrderListEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<WorkOrderListEntity>>> call() {
                // pageIndex is read at run time, so each start sends the page stored by the latest
                // getWorkOrders call.
                return ServerAPIModel.getWorkOrders(pageIndex)
                        .compose(new FilterCodeTransformer<PageData<WorkOrderListEntity>>())
                        .compose(new SchedulerTransformer<PageData<WorkOrderListEntity>>());
            }
        };
        restartableFirst(WORK_ORDER_LIST, onStart, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void getWorkOrders(int pageIndex) {
        // Assigned before start so the factory picks up this page; the list request is started
        // with false and the close request with true.
        this.pageIndex = pageIndex;
        start(WORK_ORDER_LIST,false);
    }

    @Override
    public void closeWorkOrder(String workNumber) {
        // Stored first so that the close request started next uses this work number.
        this.workNumber = workNumber;
        start(DELETE_ORDER,true);
    }
}
