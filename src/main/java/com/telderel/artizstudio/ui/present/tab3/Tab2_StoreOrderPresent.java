/*
 * Handles store orders for Tab2_StoreOrderFragment: paging the order list, paying again, checking
 * a payment result and deleting an order. onCreate registers four requests under ids 1 to 4. Each
 * request pairs a ServerAPIModel factory with a handler that forwards a code-0 reply to the
 * fragment. The public methods write their arguments into fields and start the matching id, and
 * the factories read those fields when they run. No handler has an error branch, so rejected
 * replies produce no fragment callback from this code.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.OrderEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab2_StoreOrderContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_StoreOrderFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab2_StoreOrderPresent extends MyBasePresenter<Tab2_StoreOrderFragment> implements Tab2_StoreOrderContract.UserActionsListener{
    /**
     * Arguments for the order list (uid, phone, pageIndex, pageSize) and for repayment (userId,
     * orderNum, payModeCode), all Strings, written by the public methods and read by the
     * factories.
     */
    private String uid ,phone ,pageIndex , pageSize,orderNum,payModeCode,userId;
    /**
     * Separate fields for the payment-result and delete requests, so getPayResult does not
     * overwrite the userId and orderNum used by againPay, and the reverse.
     */
    private String orderNum2,userId2,deleteOrderNum;
    /**
     * Id of the order-list request; together with the three ids below, the values 1 to 4 keep each
     * registered request separate.
     */
    private static int ORDER_LIST = 1 ;

    public static final int  GET_PAY_RESULT = 3;
    private static final int  REPAY = 2;
    private static final int  DELETE = 4;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initOrderList();
        initRepay();
        initGetOrderResult();
        initDelete();
    }

    private void initOrderList() {
        Action2<Tab2_StoreOrderFragment, BaseDTO<PageData<OrderEntity>>> onSuccess = new Action2<Tab2_StoreOrderFragment, BaseDTO<PageData<OrderEntity>>>() {
            @Override
            public void call(Tab2_StoreOrderFragment fragment, BaseDTO<PageData<OrderEntity>> getUserOrders) {
                // Success needs code 0 and non-null content; otherwise nothing reaches the
                // fragment.
                if (getUserOrders != null && getUserOrders.getCode() == 0 && getUserOrders.getContent() != null) {
                    fragment.getUserOrdersSuccess(getUserOrders.getContent());
                }
            }
        };
        Func0<Observable<BaseDTO<PageData<OrderEntity>>>> onStart = new Func0<Observable<BaseDTO<PageData<OrderEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<OrderEntity>>> call() {
                return ServerAPIModel.getUserOrders(uid, phone, pageIndex, pageSize)
                        .compose(new FilterCodeTransformer<PageData<OrderEntity>>())
                        .compose(new SchedulerTransformer<PageData<OrderEntity>>());
            }
        };
        restartableFirst(ORDER_LIST, onStart, onSuccess, new OnErrorTransformer().onError());
    }

    private void initDelete() {
        Action2<Tab2_StoreOrderFragment, BaseDTO<Boolean>> onSuccess = new Action2<Tab2_StoreOrderFragment, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab2_StoreOrderFragment fragment, BaseDTO<Boolean> deleteOrder) {
                // Only the code is checked here, so a null Boolean content is passed to
                // deleteOrderSuccess as is.
                if(deleteOrder != null && deleteOrder.getCode() == 0 ){
                    fragment.deleteOrderSuccess(deleteOrder.getContent());
                }
            }
        };
        Func0<Observable<BaseDTO<Boolean>>> onStart = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.deleteOrder(deleteOrderNum)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<Boolean>());
            }
        };
        restartableFirst(DELETE, onStart, onSuccess, new OnErrorTransformer().onError());
    }

    private void initRepay() {
        Action2<Tab2_StoreOrderFragment, BaseDTO<RepayEntity>> SUCCESS = new Action2<Tab2_StoreOrderFragment, BaseDTO<RepayEntity>>() {
            @Override
            public void call(Tab2_StoreOrderFragment fragment, BaseDTO<RepayEntity> againPay) {
                // As with delete, content is not null-checked, so againPaySuccess can receive
                // null.
                if(againPay != null && againPay.getCode() == 0 ){
                    fragment.againPaySuccess(againPay.getContent());
                }
            }
        };
        Func0<Observable<BaseDTO<RepayEntity>>> STarT = new Func0<Observable<BaseDTO<RepayEntity>>>() {
            @Override
            public Observable<BaseDTO<RepayEntity>> call() {
                // Reads userId, orderNum and payModeCode as last set by againPay.
                return ServerAPIModel.againPay(userId, orderNum, payModeCode)
                        .compose(new FilterCodeTransformer<RepayEntity>())
                        .compose(new SchedulerTransformer<RepayEntity>());
            }
        };
        restartableFirst(REPAY, STarT, SUCCESS, new OnErrorTransformer().onError());
    }

    private void initGetOrderResult() {
        Action2<Tab2_StoreOrderFragment, BaseDTO<Boolean>> onSuccess = new Action2<Tab2_StoreOrderFragment, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab2_StoreOrderFragment fragment, BaseDTO<Boolean> getPayResult) {
                // Content may be null here too; getPayResultSuccess gets whatever Boolean the
                // reply held.
                if(getPayResult !=null && getPayResult.getCode() == 0 ){
                    fragment.getPayResultSuccess(getPayResult.getContent());
                }
            }
        };
        Func0<Observable<BaseDTO<Boolean>>> onStart = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // Uses userId2 and orderNum2, not the repayment fields.
                return ServerAPIModel.getPayResult(userId2,orderNum2)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<Boolean>());
            }
        };
        restartableFirst(GET_PAY_RESULT, onStart, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void getUserOrders(String uid, String phone, String pageSize ,String pageIndex) {
        this.uid = uid;
        this.phone = phone;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        start(ORDER_LIST,true);
    }

    @Override
    public void againPay(String userId,String orderNum , String payModeCode) {
        this.userId = userId;
        this.orderNum = orderNum;
        this.payModeCode = payModeCode;
        start(REPAY,true);
    }

    @Override
    public void getPayResult(String userId2, String orderNum2) {
        this.userId2 = userId2;
        this.orderNum2 = orderNum2;
        start(GET_PAY_RESULT,true);
    }

    @Override
    public void deleteOrder(String deleteOrderNum) {
        this.deleteOrderNum = deleteOrderNum;
        // Delete is the only request in this presenter started with false.
        start(DELETE,false);
    }

}
