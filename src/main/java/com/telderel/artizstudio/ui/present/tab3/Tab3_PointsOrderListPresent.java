/*
 * Runs four server requests for the points-order list screen and hands each reply to the matching
 * Tab3_PointsOrderListActivity method: the paged order list, order resubmission, repayment and the
 * payment-result lookup. onCreate registers each request with restartableFirst under its id
 * constant. Each contract method then copies its arguments into fields and calls start with that
 * id. The request factories read those fields only when they build the request, so the fields are
 * the state shared between a call and its request, and each must be set before start. Every reply
 * passes through FilterCodeTransformer and then SchedulerTransformer, and errors go to
 * OnErrorTransformer's handler.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.GalleryPayResultEntity;
import com.telderel.artizstudio.model.entity.PointsOrderEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_PointsOrderListContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_PointsOrderListActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_PointsOrderListPresent extends MyBasePresenter<Tab3_PointsOrderListActivity> implements Tab3_PointsOrderListContract.UserActionsListener {
    /**
     * Each id is used once in restartableFirst and once in start, which pairs a contract method
     * with its request, so the four values must stay distinct.
     */
    public static final int POINTS_ORDER = 0;
    public static final int POINTS_REPLAY = 1;
    public static final int MONEY_RE_PAY = 2;
    public static final int PAY_RESULT = 3;

    /**
     * These hold the arguments of the latest contract call for the factories to read: the list
     * query uses userId, phone and pageIndex, resubmission uses orderID, repayment uses orderNum
     * and payModeCode, and the result lookup uses resultOrderNumber.
     */
    private String userId;
    private String phone;
    private int pageIndex;
    private String orderID;
    private String orderNum;
    private String payModeCode;
    private String resultOrderNumber;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Each call registers a separate id, so the order of these four registrations does not
        // matter.
        initPointsOrder();
        initReplay();
        initMoneyRepay();
        initPayResult();
    }

    private void initPayResult() {
        Action2<Tab3_PointsOrderListActivity, BaseDTO<Boolean>> success = new Action2<Tab3_PointsOrderListActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab3_PointsOrderListActivity activity, BaseDTO<Boolean> baseDTO) {
                // A reply reaches the activity only when it has code 0 and non-null content. Any
                // other reply is dropped without a callback, unlike the list request, which
                // reports an error instead.
                if(baseDTO != null &&
                        baseDTO.getCode() == 0 &&
                        baseDTO.getContent()!=null){
                    activity.getPayResultManyIntegralSuccess(baseDTO.getContent());
                }
            }
        };

        restartableFirst(PAY_RESULT, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // resultOrderNumber is read when this factory runs, so the query uses the number
                // stored by the latest getPayResultManyIntegral.
                return ServerAPIModel.getPayResultManyIntegral(resultOrderNumber)
                        .compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, success, new OnErrorTransformer().onError());
    }

    private void initMoneyRepay() {
        Action2<Tab3_PointsOrderListActivity, BaseDTO<GalleryPayResultEntity>> success = new Action2<Tab3_PointsOrderListActivity, BaseDTO<GalleryPayResultEntity>>() {
            @Override
            public void call(Tab3_PointsOrderListActivity activity, BaseDTO<GalleryPayResultEntity> baseDTO) {
                if(baseDTO != null &&
                        baseDTO.getCode() == 0 &&
                        baseDTO.getContent()!=null){
                    activity.againPayManyIntegralSuccess(baseDTO.getContent());
                }
            }
        };
        restartableFirst(MONEY_RE_PAY, new Func0<Observable<BaseDTO<GalleryPayResultEntity>>>() {
            @Override
            public Observable<BaseDTO<GalleryPayResultEntity>> call() {
                // orderNum and payModeCode are read here, after againPayManyIntegral has stored
                // them.
                return ServerAPIModel.againPayManyIntegral(orderNum,payModeCode)
                        .compose(new FilterCodeTransformer<BaseDTO<GalleryPayResultEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<GalleryPayResultEntity>>());
            }
        }, success, new OnErrorTransformer().onError());
    }

    private void initReplay() {
        Action2<Tab3_PointsOrderListActivity, BaseDTO<Boolean>> success = new Action2<Tab3_PointsOrderListActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab3_PointsOrderListActivity activity, BaseDTO<Boolean> baseDTO) {
                // The Boolean content is only checked for null and is not passed on, so a content
                // of false still calls shoppingSubmissionOrderSuccess.
                if(baseDTO != null &&
                        baseDTO.getCode() == 0 &&
                        baseDTO.getContent()!=null){
                    activity.shoppingSubmissionOrderSuccess();
                }
            }
        };
        restartableFirst(POINTS_REPLAY, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.shoppingSubmissionOrder(orderID)
                        .compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, success, new OnErrorTransformer().onError());

    }

    private void initPointsOrder() {
        Action2<Tab3_PointsOrderListActivity, BaseDTO<PageData<PointsOrderEntity>>> success = new Action2<Tab3_PointsOrderListActivity, BaseDTO<PageData<PointsOrderEntity>>>() {
            @Override
            public void call(Tab3_PointsOrderListActivity activity, BaseDTO<PageData<PointsOrderEntity>> baseDTO) {
                // A failed check calls getMallUserOrdersErr: a null reply, a nonzero code, or code
                // 0 with no content. Each reply that arrives here therefore produces exactly one
                // activity callback.
                if(baseDTO != null &&
                        baseDTO.getCode() == 0 &&
                        baseDTO.getContent()!=null){
                    activity.getMallUserOrdersSuccess(baseDTO.getContent());
                }else {
                    activity.getMallUserOrdersErr();
                }
            }
        };
        restartableFirst(POINTS_ORDER, new Func0<Observable<BaseDTO<PageData<PointsOrderEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<PointsOrderEntity>>> call() {
                // pageIndex is sent as the caller passed it, because this presenter keeps no page
                // count of its own.
                return ServerAPIModel.getMallUserOrders(userId,phone,pageIndex)
                        .compose(new FilterCodeTransformer<BaseDTO<PageData<PointsOrderEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<PageData<PointsOrderEntity>>>());
            }
        }, success, new OnErrorTransformer().onError());
    }


    @Override
    public void getMallUserOrders(String uid, String phone, int pageIndex) {
        // All three fields are assigned before start because the POINTS_ORDER factory reads them,
        // not these parameters.
        this.userId = uid;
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
        // Repayment is the only request in this presenter whose start receives false; the other
        // three pass true.
        start(MONEY_RE_PAY,false);
    }

    @Override
    public void getPayResultManyIntegral(String orderNum) {
        // The lookup number has its own field, separate from the orderNum used by repayment, so a
        // result lookup does not overwrite the repayment order number.
        this.resultOrderNumber = orderNum;
        start(PAY_RESULT,true);
    }
}
