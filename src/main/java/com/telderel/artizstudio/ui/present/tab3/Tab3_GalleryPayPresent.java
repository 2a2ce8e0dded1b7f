/*
 * Drives the payment screen through five separate server requests. They record a payment from a
 * JSON string, check a payment by order key, send an order message, pay again with a pay mode and
 * an amount, and check the result of that repayment. onCreate registers each request under its own
 * id, and each contract method writes its own fields and then starts its id. Each factory reads
 * its fields only when it runs. The success callbacks pass the content to the matching view
 * method, except the order message, which passes the response message.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.GalleryPayResultEntity;
import com.telderel.artizstudio.model.entity.OrderMessageEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_GalleryPayContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GalleryPayActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 博物馆云支付
 */
public class Tab3_GalleryPayPresent extends MyBasePresenter<Tab3_GalleryPayActivity> implements Tab3_GalleryPayContract.UserActionsListener {

    /**
     * Ids for the five requests, with the values 0, 1, 2, 4 and 5. Each one appears once in a
     * restartableFirst call and once in a start call.
     */
    public static final int PAY = 0x00;
    public static final int CHECK_PAY = 0x01;
    public static final int ORDER_MESSAGE = 0x02;
    public static final int STORE_PAY = 0x04;
    public static final int STORE_CHECK = 0x05;
    /**
     * JSON body for the PAY request, set by addRegisterRecord.
     */
    private String json;

    /**
     * Key sent by the CHECK_PAY request, set by queryRegisterRecord.
     */
    private String OrderNumberKey;
    private OrderMessageEntity entity;
    /**
     * payModeCode, storePayOrderNum and payAmount are sent together by STORE_PAY.
     * storeCheckOrderNum belongs to STORE_CHECK, so a repayment and its result check keep separate
     * order numbers.
     */
    private String payModeCode;
    private String storePayOrderNum;
    private String payAmount;
    private String storeCheckOrderNum;
    /**
     * Registers all five requests before any contract method can start one.
     */
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initPay();
        initCheckPay();
        initOrderMessage();
        initStorePay();
        initStoreCheck();
    }

    private void initPay(){
        Action2<Tab3_GalleryPayActivity,BaseDTO<GalleryPayResultEntity>> onSuccess =
                new Action2<Tab3_GalleryPayActivity, BaseDTO<GalleryPayResultEntity>>() {
                    @Override
                    public void call(Tab3_GalleryPayActivity view, BaseDTO<GalleryPayResultEntity> result) {
                        // The payment result is shown only when the response is non-null, has code
                        // 0 and carries content.
                        if (result == null || result.getCode() != 0 || result.getContent() == null){
                            return;
                        }
                        view.addRegisterRecordSuccess(result.getContent());
                    }
                };
        restartableFirst(PAY, new Func0<Observable<BaseDTO<GalleryPayResultEntity>>>() {
            @Override
            public Observable<BaseDTO<GalleryPayResultEntity>> call() {
                // Sends the JSON string stored by addRegisterRecord at the moment the request
                // runs.
                return ServerAPIModel.insertPaymentContentApp(json).compose(new FilterCodeTransformer<BaseDTO<GalleryPayResultEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<GalleryPayResultEntity>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initStoreCheck(){
        Action2<Tab3_GalleryPayActivity,BaseDTO<Boolean>> onSuccess =
                new Action2<Tab3_GalleryPayActivity, BaseDTO<Boolean>>() {
                    @Override
                    public void call(Tab3_GalleryPayActivity view, BaseDTO<Boolean> result) {
                        // The content is a Boolean here. A null Boolean is dropped, so the view
                        // receives only a definite true or false.
                        if (result == null || result.getCode() != 0 || result.getContent() == null){
                            return;
                        }
                        view.getPayResultMany(result.getContent());
                    }
                };
        restartableFirst(STORE_CHECK, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // Checks the result using the order number stored by getPayResultMany, not the one
                // used for the repayment.
                return ServerAPIModel.getPayResultMany(storeCheckOrderNum).compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initStorePay(){
        Action2<Tab3_GalleryPayActivity,BaseDTO<RepayEntity>> onSuccess =
                new Action2<Tab3_GalleryPayActivity, BaseDTO<RepayEntity>>() {
                    @Override
                    public void call(Tab3_GalleryPayActivity view, BaseDTO<RepayEntity> result) {
                        // A repayment response reaches againPayManySuccess only when it has code 0
                        // and non-null content.
                        if (result == null || result.getCode() != 0 || result.getContent() == null){
                            return;
                        }
                        view.againPayManySuccess(result.getContent());
                    }
                };
        restartableFirst(STORE_PAY, new Func0<Observable<BaseDTO<RepayEntity>>>() {
            @Override
            public Observable<BaseDTO<RepayEntity>> call() {
                // The pay mode, order number and amount are passed in that order, all three read
                // from fields at run time.
                return ServerAPIModel.againPayMany(payModeCode,storePayOrderNum,payAmount).compose(new FilterCodeTransformer<BaseDTO<RepayEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<RepayEntity>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initCheckPay(){
        Action2<Tab3_GalleryPayActivity,BaseDTO<String>> onSuccess =
                new Action2<Tab3_GalleryPayActivity, BaseDTO<String>>() {
                    @Override
                    public void call(Tab3_GalleryPayActivity view, BaseDTO<String> result) {
                        // Only the response and its code are checked. A code-0 response with null
                        // content therefore still reaches the view, as null.
                        if (result == null || result.getCode() != 0)
                            return;
                        // The activity's queryRegisterRecord shares its name with this presenter's
                        // contract method, but it receives the content of the result.
                        view.queryRegisterRecord(result.getContent());
                    }
                };
        restartableFirst(CHECK_PAY, new Func0<Observable<BaseDTO<String>>>() {
            @Override
            public Observable<BaseDTO<String>> call() {
                return ServerAPIModel.queryRegisterRecord2(OrderNumberKey).compose(new FilterCodeTransformer<BaseDTO<String>>())
                        .compose(new SchedulerTransformer<BaseDTO<String>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initOrderMessage(){
        Action2<Tab3_GalleryPayActivity,BaseDTO<String>> onSuccess =
                new Action2<Tab3_GalleryPayActivity, BaseDTO<String>>() {
                    @Override
                    public void call(Tab3_GalleryPayActivity view, BaseDTO<String> result) {
                        if (result == null || result.getCode() != 0)
                            return;
                        // Passes the response message, not its content, and it is passed even when
                        // that message is null.
                        view.orderMessageSuccess(result.getMessage());
                    }
                };
        restartableFirst(ORDER_MESSAGE, new Func0<Observable<BaseDTO<String>>>() {
            @Override
            public Observable<BaseDTO<String>> call() {
                // Sends the entity object stored by orderMessage, read when the request runs.
                return ServerAPIModel.orderMessage(entity).compose(new FilterCodeTransformer<BaseDTO<String>>())
                        .compose(new SchedulerTransformer<BaseDTO<String>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }


    // 添加付款记录
    @Override
    public void addRegisterRecord(String json) {
        this.json = json;
        start(PAY, true);
    }

    // 查询我的 订单支付信息
    @Override
    public void queryRegisterRecord(String s) {
        // No this. prefix is needed here, because the field name differs from the parameter s.
        OrderNumberKey = s;
        start(CHECK_PAY, true);
    }

    @Override
    public void orderMessage(OrderMessageEntity entity) {
        this.entity = entity;
        start(ORDER_MESSAGE, true);
    }

    @Override
    public void againPayMany(String payModeCode, String orderNum, String payAmount) {
        // All three repayment fields are written before start, because the STORE_PAY factory reads
        // them together when it runs.
        this.payModeCode = payModeCode;
        this.storePayOrderNum = orderNum;
        this.payAmount = payAmount;
        start(STORE_PAY, true);
    }

    @Override
    public void getPayResultMany(String orderNum) {
        // Stored in its own field so that a result check does not change the order number of a
        // pending repayment.
        this.storeCheckOrderNum = orderNum;
        start(STORE_CHECK, true);
    }

}
