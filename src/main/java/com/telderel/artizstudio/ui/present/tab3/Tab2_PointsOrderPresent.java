/*
 * Drives the points-mall orders shown by Tab2_PointsOrderFragment: listing a user's orders by
 * page, resubmitting an order, paying again, and fetching a payment result. onCreate registers
 * four requests, each under its own id, and each pairs a ServerAPIModel factory with a handler
 * that checks the reply and calls a fragment method. Each public method copies its arguments into
 * fields and starts the matching id, and the factories read those fields when they run. Only the
 * order list reports a failed reply back to the fragment.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.GalleryPayResultEntity;
import com.telderel.artizstudio.model.entity.PointsOrderEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab2_PointsOrderContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_PointsOrderFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab2_PointsOrderPresent  extends MyBasePresenter<Tab2_PointsOrderFragment> implements Tab2_PointsOrderContract.UserActionsListener{

    /**
     * Each value names one registered request and is used both in its restartableFirst
     * registration and in the matching start call.
     */
    public static final int
            POINTS_ORDER = 0 ,
            POINTS_REPLAY = 1,
            MONEY_RE_PAY = 2,
            PAY_RESULT = 3;

    /**
     * Request arguments written by the public methods and read by the factories: userId and phone
     * for the order list, orderID for resubmission, orderNum and payModeCode for repayment,
     * resultOrderNumber for the payment result. Each request has its own fields, so starting one
     * does not change another's arguments.
     */
    private String userId , phone , orderID ,orderNum , payModeCode ,resultOrderNumber;
    /**
     * Page number for the order list; it stays 0 until getMallUserOrders sets it.
     */
    private int pageIndex;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Each request is registered once here; the public methods below only start them by id.
        initPointsOrder();
        initReplay();
        initMoneyRepay();
        initPayResult();
    }

    private void initPayResult() {
        Action2<Tab2_PointsOrderFragment , BaseDTO<Boolean>> onSuccess = new Action2<Tab2_PointsOrderFragment, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab2_PointsOrderFragment fragment, BaseDTO<Boolean> getPayResultManyIntegral) {
                // Code 0 with non-null content passes the Boolean to the fragment; any other reply
                // is dropped with no callback.
                if(getPayResultManyIntegral !=null && getPayResultManyIntegral.getCode() == 0 && getPayResultManyIntegral.getContent() != null){
                    fragment.getPayResultManyIntegralSuccess(getPayResultManyIntegral.getContent());
                }
            }
        };
        Func0<Observable<BaseDTO<Boolean>>> func0 = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // resultOrderNumber is read at run time, as last set by getPayResultManyIntegral.
                return ServerAPIModel.getPayResultManyIntegral(resultOrderNumber)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<Boolean>());
            }
        };
        restartableFirst(PAY_RESULT, func0, onSuccess, new OnErrorTransformer().onError());
    }

    private void initPointsOrder() {
        Action2<Tab2_PointsOrderFragment,BaseDTO<PageData<PointsOrderEntity>>> onSucess = new Action2<Tab2_PointsOrderFragment, BaseDTO<PageData<PointsOrderEntity>>>() {
            @Override
            public void call(Tab2_PointsOrderFragment fragment, BaseDTO<PageData<PointsOrderEntity>> getMallUserOrders) {
                // Unlike the other three handlers in this class, this one has an else branch, so a
                // null reply, a non-zero code or null content all reach getMallUserOrdersErr.
                if (getMallUserOrders != null && getMallUserOrders.getCode() == 0 && getMallUserOrders.getContent() != null) {
                    fragment.getMallUserOrdersSuccess(getMallUserOrders.getContent());
                } else {
                    fragment.getMallUserOrdersErr();
                }
            }
        };
        Func0<Observable<BaseDTO<PageData<PointsOrderEntity>>>> func0 = new Func0<Observable<BaseDTO<PageData<PointsOrderEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<PointsOrderEntity>>> call() {
                // pageIndex is an int here, sent together with the user id and phone stored by
                // getMallUserOrders.
                return ServerAPIModel.getMallUserOrders(userId, phone, pageIndex)
                        .compose(new FilterCodeTransformer<PageData<PointsOrderEntity>>())
                        .compose(new SchedulerTransformer<PageData<PointsOrderEntity>>());
            }
        };
        restartableFirst(POINTS_ORDER, func0, onSucess, new OnErrorTransformer().onError());
    }

    private void initMoneyRepay() {
        Action2<Tab2_PointsOrderFragment, BaseDTO<GalleryPayResultEntity>> onSuccess = new Action2<Tab2_PointsOrderFragment, BaseDTO<GalleryPayResultEntity>>() {
            @Override
            public void call(Tab2_PointsOrderFragment fragment, BaseDTO<GalleryPayResultEntity> againPayManyIntegral) {
                // Only a reply with code 0 and content reaches againPayManyIntegralSuccess;
                // anything else is ignored.
                if(againPayManyIntegral !=null && againPayManyIntegral.getCode() == 0 && againPayManyIntegral.getContent() != null){
                    fragment.againPayManyIntegralSuccess(againPayManyIntegral.getContent());
                }
            }
        };
        Func0<Observable<BaseDTO<GalleryPayResultEntity>>> func0 = new Func0<Observable<BaseDTO<GalleryPayResultEntity>>>() {
            @Override
            public Observable<BaseDTO<GalleryPayResultEntity>> call() {
                return ServerAPIModel.againPayManyIntegral(orderNum, payModeCode)
                        .compose(new FilterCodeTransformer<GalleryPayResultEntity>())
                        .compose(new SchedulerTransformer<GalleryPayResultEntity>());
            }
        };
        restartableFirst(MONEY_RE_PAY, func0, onSuccess, new OnErrorTransformer().onError());
    }

    private void initReplay() {
        Action2<Tab2_PointsOrderFragment,BaseDTO<Boolean>> onSuccess = new Action2<Tab2_PointsOrderFragment, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab2_PointsOrderFragment fragment, BaseDTO<Boolean> shoppingSubmissionOrder) {
                if (shoppingSubmissionOrder !=null && shoppingSubmissionOrder.getCode() == 0 && shoppingSubmissionOrder.getContent() != null) {
                    // The Boolean content must be non-null, but its value is never read, so a
                    // reply holding false still counts as success.
                    fragment.shoppingSubmissionOrderSuccess();
                }
            }
        };
        Func0<Observable<BaseDTO<Boolean>>> func0= new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // orderID is the value last passed to shoppingSubmissionOrder.
                return ServerAPIModel.shoppingSubmissionOrder(orderID)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<Boolean>());
            }
        };
        restartableFirst(POINTS_REPLAY, func0, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void getMallUserOrders(String userId, String phone, int pageIndex) {
        // All three fields are set before starting, because the factory reads them together.
        this.userId = userId;
        this.phone = phone;
        this.pageIndex = pageIndex;
        start(POINTS_ORDER,true);
    }

    @Override
    public void shoppingSubmissionOrder(String orderID) {
        this.orderID = orderID;
        start(POINTS_REPLAY,true);
    }

    @Override
    public void againPayManyIntegral(String orderNum, String payModeCode) {
        this.orderNum = orderNum;
        this.payModeCode = payModeCode;
        // This is the only start call in this presenter that passes false; the other three pass
        // true.
        start(MONEY_RE_PAY,false);
    }

    @Override
    public void getPayResultManyIntegral(String resultOrderNumber) {
        this.resultOrderNumber = resultOrderNumber;
        start(PAY_RESULT,true);
    }

}
