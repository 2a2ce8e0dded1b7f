/*
 * Loads the unread message total and one page of work orders for Tab2_CustomSetFragment. onCreate
 * registers MESSAGE_COUNT and WORK_ORDER_LIST, and getMessageTotal and getWorkOrders start them.
 * getWorkOrders first stores the page number in pageIndex, which the work-order factory reads when
 * it runs, so the page the caller passes is the page requested. The two requests succeed
 * independently and report to separate fragment callbacks.
 */
package com.telderel.artizstudio.ui.present.tab4;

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
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_CustomSetFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab4_CustomSetPresent extends MyBasePresenter<Tab2_CustomSetFragment>
        implements Tab4_CustomSetContract.UserActionsListener {
    /**
     * Ids 9 and 1 only need to differ from each other within this presenter.
     */
    public static final int MESSAGE_COUNT = 9;
    public static final int WORK_ORDER_LIST = 1;
    /**
     * Defaults to 0 until getWorkOrders sets it; holds the page most recently asked for.
     */
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initMessageCount();
        initWorkOrderList();
    }

    private void initWorkOrderList() {
        Action2<Tab2_CustomSetFragment, BaseDTO<PageData<WorkOrderListEntity>>> onSuccess = new Action2<Tab2_CustomSetFragment, BaseDTO<PageData<WorkOrderListEntity>>>() {
            @Override
            public void call(Tab2_CustomSetFragment customSetFragment, BaseDTO<PageData<WorkOrderListEntity>> pageDataBaseDTO) {
                // A null reply, a non-zero code or null page data is dropped without a callback.
                if (pageDataBaseDTO != null && pageDataBaseDTO.getCode() == 0 && pageDataBaseDTO.getContent() != null){
                    customSetFragment.getWorkOrdersSuccess(pageDataBaseDTO.getContent());
                }
            }
        };

        restartableFirst(WORK_ORDER_LIST, new Func0<Observable<BaseDTO<PageData<WorkOrderListEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<WorkOrderListEntity>>> call() {
                // Reads pageIndex at call time: after getWorkOrders(3) the request asks for page
                // 3.
                return ServerAPIModel.getWorkOrders(pageIndex)
                        .compose(new FilterCodeTransformer<BaseDTO<PageData<WorkOrderListEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<PageData<WorkOrderListEntity>>>());
            }
        }, onSuccess,new OnErrorTransformer().onError());
    }

    private void initMessageCount() {
        Action2<Tab2_CustomSetFragment, BaseDTO<MessageCountEntity>> onSuccess = new Action2<Tab2_CustomSetFragment, BaseDTO<MessageCountEntity>>() {
            @Override
            public void call(Tab2_CustomSetFragment tab2_customSetFragment, BaseDTO<MessageCountEntity> messageTotalBaseDTO) {
                // The whole DTO is passed on without a content check, unlike the work-order
                // action.
                if (messageTotalBaseDTO != null && messageTotalBaseDTO.getCode() == 0 ){
                    tab2_customSetFragment.getMessageTotalSuccess(messageTotalBaseDTO);
                }
            }
        };

        restartableFirst(MESSAGE_COUNT, new Func0<Observable<BaseDTO<MessageCountEntity>>>() {
            @Override
            public Observable<BaseDTO<MessageCountEntity>> call() {
                return ServerAPIModel.getMessageTotal()
                        .compose(new FilterCodeTransformer<BaseDTO<MessageCountEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<MessageCountEntity>>());
            }
        }, onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void getMessageTotal() {
        start(MESSAGE_COUNT, false);
    }

    @Override
    public void getWorkOrders(int page) {
        // Must be stored before start, because the factory reads pageIndex rather than receiving
        // the page as an argument.
        pageIndex = page;
        start(WORK_ORDER_LIST, false);
    }
}
