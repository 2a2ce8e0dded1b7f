/*
 * Creates a product order and then queries whether it was paid, for the last step of product
 * ordering. onCreate registers two restartables, CREATE_ORDER and GET_PAY_RESULT, whose factories
 * read the presenter's fields when invoked. createOrder stores the shop, remark, coupon, pay type
 * and goods ids, then starts the order request, and its RepayEntity result goes to
 * onCreateOrderSuccess. getPayResult stores the user id and order number, then starts the status
 * query, and its boolean goes to onGetPayResultSuccess. The two requests share no fields; the
 * caller passes the order number to getPayResult itself.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_ProductOrderCreateContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductOrderCreateLastActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * @see com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductOrderCreateLastActivity
 */
public class Tab0_ProductOrderCreatePresent extends MyBasePresenter<Tab0_ProductOrderCreateLastActivity> implements Tab0_ProductOrderCreateContract.UserActionsListener {

    /**
     * 生成订单
     */
    public static final int CREATE_ORDER = 0;
    /**
     * 支付结果获取
     */
    public static final int GET_PAY_RESULT = 1;

    private long shopId;
    private String remark;
    private String couponId;
    private String payType;
    /**
     * Holds only goods ids, built from the GoodsEntity list in createOrder. It keeps its previous
     * value, null before the first call, when that list is null.
     */
    private long[] products;

    private String userId;
    private String orderNumber;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initCreateOrder();
        initGetOrderResult();
    }

    /**
     * 创建订单
     */
    private void initCreateOrder() {
        Action2<Tab0_ProductOrderCreateLastActivity,BaseDTO<RepayEntity>> onNext = new Action2<Tab0_ProductOrderCreateLastActivity, BaseDTO<RepayEntity>>() {
            @Override
            public void call(Tab0_ProductOrderCreateLastActivity view, BaseDTO<RepayEntity> entityBaseDTO) {
                if(entityBaseDTO!=null && entityBaseDTO.getCode() == 0){
                    RepayEntity repayEntity = entityBaseDTO.getContent();
                    // The RepayEntity is passed on even if null; only a null DTO or a non-zero
                    // code skips the callback.
                    view.onCreateOrderSuccess(repayEntity);
                }
            }
        };
        restartableFirst(CREATE_ORDER, new Func0<Observable<BaseDTO<RepayEntity>>>() {
            @Override
            public Observable<BaseDTO<RepayEntity>> call() {
                return ServerAPIModel.createProductOrder(shopId,remark,couponId,payType,products)
                        .compose(new FilterCodeTransformer<RepayEntity>())
                        .compose(new SchedulerTransformer<BaseDTO<RepayEntity>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }

    /**
     * 获取支付结果
     */
    private void initGetOrderResult() {
        Action2<Tab0_ProductOrderCreateLastActivity, BaseDTO<Boolean>> onNext = new Action2<Tab0_ProductOrderCreateLastActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab0_ProductOrderCreateLastActivity view, BaseDTO<Boolean> entityBaseDTO) {
                if(entityBaseDTO!=null && entityBaseDTO.getCode()==0){
                    boolean result = entityBaseDTO.getContent();
                    view.onGetPayResultSuccess(result);
                }
            }
        };
        restartableFirst(GET_PAY_RESULT, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.getPayResult(userId,orderNumber)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }

    @Override
    public void createOrder(long shopId,String remark,String couponId,String payType,List<GoodsEntity> products) {
        this.shopId = shopId;
        this.remark = remark;
        this.couponId = couponId;
        this.payType = payType;
        // A null list skips the conversion and leaves products untouched, so the ids from an
        // earlier createOrder call are sent again.
        if(products!=null){
            // One slot per list entry, in list order, with duplicates kept. Example: two goods
            // with goodsId 5 and 9 give params {5, 9}.
            long[] params = new long[products.size()];
            int index = 0;
            for (GoodsEntity product:products) {
                params[index] = product.goodsId;
                index++;
            }
            this.products = params;
        }
        // All five fields are written above before start, because the factory reads them only when
        // it runs.
        start(CREATE_ORDER,true);
    }

    @Override
    public void getPayResult(String userId,String orderNumber) {
        // Kept as fields so the GET_PAY_RESULT factory can read them when started.
        this.userId = userId;
        this.orderNumber = orderNumber;
        start(GET_PAY_RESULT,true);
    }
}
