/*
 * Backs the quick order-creation screen with five server requests: the user's coupons, receiving
 * addresses, a shop's store addresses, order submission and a payment-result lookup. onCreate
 * registers each request with restartableFirst under its id. Each contract method copies its
 * arguments into fields and calls start with the matching id, and the factory reads those fields
 * when it builds the request. Replies pass through FilterCodeTransformer and then
 * SchedulerTransformer and go on to Tab3_QuickCreateOrderActivity, while errors go to
 * OnErrorTransformer's handler. The largest shared state is the submission: seventeen fields that
 * submissionOrder fills and that are sent together to submissionOrderMany.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.AddressListEntity;
import com.telderel.artizstudio.model.entity.CouponEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.telderel.artizstudio.model.entity.StoreAddressEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_QuickCreateOrderContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_QuickCreateOrderActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_QuickCreateOrderPresent extends MyBasePresenter<Tab3_QuickCreateOrderActivity> implements Tab3_QuickCreateOrderContract.UserActionsListener {
    /**
     * The ids are 0 to 4, one per request, and each start call reaches the request registered
     * under the same value, so they must stay distinct.
     */
    private static int COUPON_LIST = 1;
    public static final int CREATE_ORDER = 0;
    public static final int GET_PAY_RESULT = 2;
    public static final int ADDRESS_LIST = 3;
    public static final int STORE_ADDRESS_LIST = 4;
    /**
     * uid, phone and storeId feed the coupon query. The request sends them in the order storeId,
     * phone, uid, which is the reverse of the getUserCoupon parameter order.
     */
    private String uid;
    private String phone;
    private String storeId;
    /**
     * submissionOrder fills these order fields together and the CREATE_ORDER factory reads them.
     * productIds keeps the list reference passed in, so if the caller changes that list before the
     * request is built, the change is sent.
     */
    private String marryTime;
    private String budgetAmount;
    private String mobile;
    private String tableNumber;
    private String merchantShopID;
    private String remarks;
    private String groomName;
    private String groomMobile;
    private String brideName;
    private String brideMobile;
    private String couponID;
    private String payModeCode;
    private List<String> productIds;
    private String payAmount;
    private String banquetTypeValue;
    private String distributionType;
    private String tableID;
    private String userId2;
    /**
     * orderNum2 carries the payment-result lookup key and merchantShopID2 carries the
     * store-address key. They are kept apart from the order fields, so a store lookup does not
     * overwrite the merchantShopID chosen for the order.
     */
    private String orderNum2;
    private String merchantShopID2;


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // These are five independent registrations, one per id, and their order does not matter.
        initCoupon();
        initGetOrderResult();
        initCreateOrder();
        initAddress();
        initStoreAddress();
    }

    private void initAddress() {
        Action2<Tab3_QuickCreateOrderActivity, BaseDTO<List<AddressListEntity>>> success = new Action2<Tab3_QuickCreateOrderActivity, BaseDTO<List<AddressListEntity>>>() {
            @Override
            public void call(Tab3_QuickCreateOrderActivity activity, BaseDTO<List<AddressListEntity>> baseDTO) {
                // Only a reply with code 0 and a non-null list is passed to the activity; any
                // other reply is dropped without a callback.
                if (baseDTO != null &&
                        baseDTO.getCode() == 0 &&
                        baseDTO.getContent() != null) {
                    activity.getReceiveAddressSuccess(baseDTO.getContent());
                }
            }
        };
        restartableFirst(ADDRESS_LIST, new Func0<Observable<BaseDTO<List<AddressListEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<AddressListEntity>>> call() {
                return ServerAPIModel.getReceiveAddress()
                        .compose(new FilterCodeTransformer<BaseDTO<List<AddressListEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<AddressListEntity>>>());
            }
        }, success, new OnErrorTransformer().onError());
    }

    private void initStoreAddress() {
        Action2<Tab3_QuickCreateOrderActivity, BaseDTO<List<StoreAddressEntity>>> success = new Action2<Tab3_QuickCreateOrderActivity, BaseDTO<List<StoreAddressEntity>>>() {
            @Override
            public void call(Tab3_QuickCreateOrderActivity activity, BaseDTO<List<StoreAddressEntity>> baseDTO) {
                if (baseDTO != null &&
                        baseDTO.getCode() == 0 &&
                        baseDTO.getContent() != null) {
                    activity.getShopAddressSuccess(baseDTO.getContent());
                }
            }
        };
        restartableFirst(STORE_ADDRESS_LIST, new Func0<Observable<BaseDTO<List<StoreAddressEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<StoreAddressEntity>>> call() {
                // merchantShopID2 is read when this factory runs, so getShopAddress must set it
                // before calling start.
                return ServerAPIModel.getShopAddress(merchantShopID2)
                        .compose(new FilterCodeTransformer<BaseDTO<List<StoreAddressEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<StoreAddressEntity>>>());
            }
        }, success, new OnErrorTransformer().onError());
    }

    private void initCreateOrder() {
        Action2<Tab3_QuickCreateOrderActivity, BaseDTO<RepayEntity>> success = new Action2<Tab3_QuickCreateOrderActivity, BaseDTO<RepayEntity>>() {
            @Override
            public void call(Tab3_QuickCreateOrderActivity activity, BaseDTO<RepayEntity> baseDTO) {
                // Only the code is checked, and the whole BaseDTO is handed over, so a reply with
                // code 0 and null content still reaches submissionOrderSuccess.
                if (baseDTO != null &&
                        baseDTO.getCode() == 0) {
                    activity.submissionOrderSuccess(baseDTO);
                }
            }
        };
        restartableFirst(CREATE_ORDER, new Func0<Observable<BaseDTO<RepayEntity>>>() {
            @Override
            public Observable<BaseDTO<RepayEntity>> call() {
                // All seventeen order fields are read at this point and passed in the same order
                // in which submissionOrder received them.
                return ServerAPIModel.submissionOrderMany(marryTime, budgetAmount, mobile, tableNumber, merchantShopID, remarks, groomName, groomMobile, brideName, brideMobile, couponID, payModeCode, productIds, payAmount, banquetTypeValue, distributionType, tableID)
                        .compose(new FilterCodeTransformer<BaseDTO<RepayEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<RepayEntity>>());
            }
        }, success, new OnErrorTransformer().onError());
    }

    private void initGetOrderResult() {
        Action2<Tab3_QuickCreateOrderActivity, BaseDTO<Boolean>> success = new Action2<Tab3_QuickCreateOrderActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab3_QuickCreateOrderActivity activity, BaseDTO<Boolean> baseDTO) {
                // As with order creation, the full BaseDTO is passed on without a content check,
                // so the activity reads the Boolean result itself.
                if (baseDTO != null &&
                        baseDTO.getCode() == 0) {
                    activity.getPayResultSuccess(baseDTO);
                }
            }
        };
        restartableFirst(GET_PAY_RESULT, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // The lookup is keyed by orderNum2, which getPayResult stores before calling
                // start.
                return ServerAPIModel.getPayResultMany(orderNum2)
                        .compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, success, new OnErrorTransformer().onError());
    }

    private void initCoupon() {
        Action2<Tab3_QuickCreateOrderActivity, BaseDTO<List<CouponEntity>>> success = new Action2<Tab3_QuickCreateOrderActivity, BaseDTO<List<CouponEntity>>>() {
            @Override
            public void call(Tab3_QuickCreateOrderActivity activity, BaseDTO<List<CouponEntity>> baseDTO) {
                if (baseDTO != null &&
                        baseDTO.getCode() == 0 &&
                        baseDTO.getContent() != null) {
                    activity.getUserCouponSuccess(baseDTO.getContent());
                }
            }
        };

        // Here the factory is built as a local variable and then registered, which works the same
        // way as the inline factories of the other requests.
        Func0<Observable<BaseDTO<List<CouponEntity>>>> request = new Func0<Observable<BaseDTO<List<CouponEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<CouponEntity>>> call() {
                // Arguments are sent as storeId, phone, uid; for example, getUserCoupon("7",
                // "555", "3") sends "3", "555", "7" in that order.
                return ServerAPIModel.getUserCoupon(storeId, phone, uid)
                        .compose(new FilterCodeTransformer<BaseDTO<List<CouponEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<CouponEntity>>>());
            }
        };
        restartableFirst(COUPON_LIST, request, success, new OnErrorTransformer().onError());
    }

    @Override
    public void getUserCoupon(String uid, String phone, String storeId) {
        this.uid = uid;
        this.phone = phone;
        this.storeId = storeId;
        start(COUPON_LIST, true);
    }

    @Override
    public void submissionOrder(String marryTime,
                                String budgetAmount,
                                String mobile,
                                String tableNumber,
                                String merchantShopID,
                                String remarks,
                                String groomName,
                                String groomMobile,
                                String brideName,
                                String brideMobile,
                                String couponID,
                                String payModeCode,
                                List<String> productIds,
                                String payAmount,
                                String banquetTypeValue,
                                String distributionType,
                                String tableID) {
        // Every argument is copied before start because the CREATE_ORDER factory reads the fields
        // rather than these parameters.
        this.marryTime = marryTime;
        this.budgetAmount = budgetAmount;
        this.mobile = mobile;
        this.tableNumber = tableNumber;
        this.merchantShopID = merchantShopID;
        this.remarks = remarks;
        this.groomName = groomName;
        this.groomMobile = groomMobile;
        this.brideName = brideName;
        this.brideMobile = brideMobile;
        this.couponID = couponID;
        this.payModeCode = payModeCode;
        this.productIds = productIds;
        this.payAmount = payAmount;
        this.banquetTypeValue = banquetTypeValue;
        this.distributionType = distributionType;
        this.tableID = tableID;
        start(CREATE_ORDER, true);
    }

    @Override
    public void getPayResult(String userID, String orderNumber) {
        this.userId2 = userID;
        this.orderNum2 = orderNumber;
        start(GET_PAY_RESULT, true);
    }

    @Override
    public void getReceiveAddress() {
        // No arguments are needed, so this only starts ADDRESS_LIST. Both address requests pass
        // false to start, while coupons, creation and the result lookup pass true.
        start(ADDRESS_LIST, false);
    }

    @Override
    public void getShopAddress(String merchantShopID) {
        // The shop id goes into merchantShopID2, not merchantShopID, so the shop held for
        // submissionOrder is kept.
        merchantShopID2 = merchantShopID;
        start(STORE_ADDRESS_LIST, false);
    }
}
