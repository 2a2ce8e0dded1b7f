/*
 * Handles the last step of order creation: submitting the order, then querying the payment result.
 * submissionOrder copies fifteen form values into fields and starts CREATE_ORDER, whose factory
 * passes them to ServerAPIModel.submissionOrderMany. getPayResult stores an order number and
 * starts GET_PAY_RESULT, whose factory queries ServerAPIModel.getPayResultMany with it. Both
 * success actions pass the whole DTO to the view, not just its content, and only when the code is
 * 0.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_OrderCreateContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateLastActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 订单创建
 */
public class Tab0_OrderCreatePresent extends MyBasePresenter<Tab0_OrderCreateLastActivity> implements Tab0_OrderCreateContract.UserActionsListener {
    /**
     * Ids that link each restartableFirst registration to the start call that triggers it.
     */
    public static final int CREATE_ORDER=0; //创建订单
    public static final int GET_PAY_RESULT=1;  //获取支付结果

    /**
     * Order form values, all strings, including the amounts and table count. They are assigned
     * together in submissionOrder and read only by the CREATE_ORDER factory.
     */
    private String marryTime,
            budgetAmount,
            mobile,
            tableNumber,
            merchantShopID,
            remarks,
            groomName,
            groomMobile,
            brideName,
            brideMobile,
            couponID,
            payModeCode,
            payAmount,
            banquetTypeValue;
    /**
     * Passed to the server as the list object it was given, so changes the caller makes before the
     * factory runs are included in the request.
     */
    private List<String> productIds ;  //商品ID集合
    /**
     * Set by getPayResult; the GET_PAY_RESULT factory builds its request from orderNum2.
     */
    private String userId2,orderNum2,  //用户ID，订单号
                    userID;

    /**
     * Registers both requests after super.onCreate; nothing is sent until start is called.
     */
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initCreateOrder();  //创建订单
        initGetOrderResult(); //获取支付结果
    }

    /**
     * Submits the order. The response carries a RepayEntity, and the view receives the full DTO on
     * code 0.
     */
    private void initCreateOrder() {
        Action2<Tab0_OrderCreateLastActivity, BaseDTO<RepayEntity>> onSuccess = new Action2<Tab0_OrderCreateLastActivity, BaseDTO<RepayEntity>>() {
                    @Override
                    public void call(Tab0_OrderCreateLastActivity view, BaseDTO<RepayEntity> dto) {
                        if(dto!=null && dto.getCode()==0)
                            view.submissionOrderSuccess(dto);   //提交订单成功
                    }
        };
        restartableFirst(CREATE_ORDER, new Func0<Observable<BaseDTO<RepayEntity>>>() {
            @Override
            public Observable<BaseDTO<RepayEntity>> call() {
                // The argument order must match submissionOrderMany exactly; the two trailing
                // parameters are always null from this presenter.
                return ServerAPIModel.submissionOrderMany(
                        marryTime, //婚期
                        budgetAmount,   //预算
                        mobile, //新人联系方式
                        tableNumber,    //桌数
                        merchantShopID, //商家id
                        remarks,//备注
                        groomName,  //新郎姓名
                        groomMobile,    //新郎手机
                        brideName,  //新娘姓名
                        brideMobile,    //新娘手机
                        couponID,   //优惠券ID
                        payModeCode,    //支付方式
                        productIds, //产品id集合
                        payAmount,  //支付金额
                        banquetTypeValue,   //宴会类型
                        null,
                        null
                ).compose(new FilterCodeTransformer<RepayEntity>())
                        .compose(new SchedulerTransformer<RepayEntity>());
            }
        },onSuccess,new OnErrorTransformer().onError());
    }

    /**
     * Queries the payment result for an order. A null DTO or a nonzero code never reaches the
     * view.
     */
    private void initGetOrderResult() {
        Action2<Tab0_OrderCreateLastActivity, BaseDTO<Boolean>> onSuccess = new Action2<Tab0_OrderCreateLastActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab0_OrderCreateLastActivity view, BaseDTO<Boolean> dto) {
                if(dto!=null && dto.getCode()==0)
                    view.getPayResultSuccess(dto);  //获取支付结果成功
            }
        };

        restartableFirst(GET_PAY_RESULT, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // Reads orderNum2 when the factory runs, so getPayResult must set it before
                // starting.
                return ServerAPIModel.getPayResultMany(
                        orderNum2
                ).compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<Boolean>());
            }
        },onSuccess,new OnErrorTransformer().onError());
    }

    /**
     * Every parameter is copied in before start, because the factory reads all fifteen fields when
     * it runs.
     */
    @Override
    public void submissionOrder(String marryTime, String budgetAmount, String mobile, String tableNumber, String merchantShopID, String remarks, String groomName, String groomMobile, String brideName, String brideMobile, String couponID, String payModeCode, List<String> productIds, String payAmount, String banquetTypeValue) {
        this.marryTime=marryTime;
        this.budgetAmount=budgetAmount;
        this.mobile=mobile;
        this.tableNumber=tableNumber;
        this.merchantShopID=merchantShopID;
        this.remarks=remarks;
        this.groomName=groomName;
        this.groomMobile=groomMobile;
        this.brideName=brideName;
        this.brideMobile=brideMobile;
        this.couponID=couponID;
        this.payModeCode=payModeCode;
        this.productIds=productIds;
        this.payAmount=payAmount;
        this.banquetTypeValue=banquetTypeValue;

        // Starts order submission with true, the same flag getPayResult uses.
        this.start(CREATE_ORDER,true);
    }

    /**
     * Stores both values and starts the payment-result query for orderNum2.
     */
    @Override
    public void getPayResult(String userId2, String orderNum2) {
        this.userId2 = userId2;
        this.orderNum2 = orderNum2;
       this.start(GET_PAY_RESULT,true);
    }
}
