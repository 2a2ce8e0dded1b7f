/*
 * Presenter for the order list screen that covers four requests: loading a page of orders, paying
 * again for an order, querying a payment result and deleting an order. onCreate registers each
 * request under its own id with restartableFirst. Each public method stores its arguments in
 * fields of its own and then calls start. The request factory reads those fields when it builds
 * the call. For a response with code 0, the content is passed to the matching OrderListActivity
 * method.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.OrderEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_OrderContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.OrderListActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_OrderListPresent extends MyBasePresenter<OrderListActivity> implements Tab3_OrderContract.UserActionsListener {

    /**
     * The four request ids are shared by restartableFirst and start, and their values differ so
     * that each start reaches a single request.
     */
    private static int ORDER_LIST = 1;
    private static final int REPAY = 2;
    public static final int GET_PAY_RESULT = 3;
    private static final int DELETE = 4;

    /**
     * The paging and user arguments for getUserOrders are kept as strings and passed unchanged to
     * the server call.
     */
    private String uid;
    private String phone;
    private String pageSize;
    private String pageIndex;

    private String userId;
    private String orderNum;
    private String payModeCode;

    /**
     * againPay and getPayResult keep separate user and order fields, so starting one request does
     * not change the arguments the other reads.
     */
    private String userId2;
    private String orderNum2;

    private String deleteOrderNum;


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        initOrderList();
        initRepay();
        initGetOrderResult();
        initDelete();
    }

    private void initOrderList() {
        Action2<OrderListActivity, BaseDTO<PageData<OrderEntity>>> onSuccess = new Action2<OrderListActivity, BaseDTO<PageData<OrderEntity>>>() {
            @Override
            public void call(OrderListActivity activity, BaseDTO<PageData<OrderEntity>> data) {
                if (data != null && data.getCode() == 0) {
                    activity.getUserOrdersSuccess(data.getContent());
                }
            }
        };

        Func0 request = new Func0<Observable<BaseDTO<PageData<OrderEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<OrderEntity>>> call() {
                // The arguments go in the order pageIndex then pageSize, while getUserOrders
                // receives pageSize first; the named fields keep the two apart.
                return ServerAPIModel.getUserOrders(uid, phone, pageIndex, pageSize)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        };

        restartableFirst(ORDER_LIST, request, onSuccess, new OnErrorTransformer().onError());
    }

    private void initDelete() {
        Action2<OrderListActivity, BaseDTO<Boolean>> onSuccess = new Action2<OrderListActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(OrderListActivity activity, BaseDTO<Boolean> data) {
                if (data != null && data.getCode() == 0) {
                    activity.deleteOrderSuccess(data.getContent());
                }
            }
        };

        restartableFirst(DELETE, () -> ServerAPIModel.deleteOrder(deleteOrderNum)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>())
                , onSuccess, new OnErrorTransformer().onError());
    }


    /**
     * 支付
     */
    private void initRepay() {
        Action2<OrderListActivity, BaseDTO<RepayEntity>> onSuccess = new Action2<OrderListActivity, BaseDTO<RepayEntity>>() {
            @Override
            public void call(OrderListActivity activity, BaseDTO<RepayEntity> data) {
                if (data != null && data.getCode() == 0) {
                    activity.againPaySuccess(data.getContent());
                }
            }
        };

        restartableFirst(REPAY, () -> ServerAPIModel.againPay(userId, orderNum, payModeCode)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>())
                , onSuccess, new OnErrorTransformer().onError()
        );
    }


    /**
     * 查询支付结果
     */
    private void initGetOrderResult() {
        Action2<OrderListActivity, BaseDTO<Boolean>> onSuccess = new Action2<OrderListActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(OrderListActivity activity, BaseDTO<Boolean> data) {
                if (data != null && data.getCode() == 0) {
                    activity.getPayResultSuccess(data.getContent());
                }
            }
        };

        restartableFirst(GET_PAY_RESULT, () -> ServerAPIModel.getPayResult(userId2, orderNum2)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>())
                , onSuccess, new OnErrorTransformer().onError()
        );
    }

    @Override
    public void getUserOrders(String uid, String phone, String pageSize, String pageIndex) {
        this.uid = uid;
        this.phone = phone;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        // All four fields are set before start, so the factory builds the call from this call's
        // arguments.
        start(ORDER_LIST, true);
    }

    @Override
    public void againPay(String userId, String orderNum, String payModeCode) {
        this.userId = userId;
        this.orderNum = orderNum;
        this.payModeCode = payModeCode;
        start(REPAY, true);
    }

    @Override
    public void getPayResult(String userId, String orderNum) {
        this.userId2 = userId;
        this.orderNum2 = orderNum;
        start(GET_PAY_RESULT, true);
    }

    @Override
    public void deleteOrder(String orderNum) {
        this.deleteOrderNum = orderNum;
        // deleteOrder is the only request in this presenter started with false; the other three
        // pass true.
        start(DELETE, false);
    }
}
