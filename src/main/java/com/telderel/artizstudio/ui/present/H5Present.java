/*
 * Runs the server requests behind the web view screen: loading stores, updating the car user,
 * checking two kinds of payment result, uploading a template attachment, and reporting news share
 * and browse tasks. onCreate registers seven restartable requests, each under its own id from 0 to
 * 6. Each public action method copies its arguments into fields and then starts the matching id.
 * The request factory reads those fields only when it runs, so the fields are the hand-off between
 * action and request. Results go back to WebViewActivity through callbacks keyed on response code
 * 0.
 */
package com.telderel.artizstudio.ui.present;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.StoreEntity;
import com.telderel.artizstudio.ui.contract.H5Contract;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class H5Present extends MyBasePresenter<WebViewActivity> implements H5Contract.UserActionsListener {

    /**
     * Restartable ids. All seven values, 0 to 6, must stay distinct, since each start call picks
     * its request by id alone.
     */
    private int REQUEST_LOAD_STORES = 0;
    private int REQUEST_UPDATE_USER = 1;
    private int PAY_RESULT = 2;
    private int COUPON_PAY_RESULT = 3;
    private int HAPPINESS_ADD_PIC = 4;
    public static final int SHARE = 5;
    public static final int LOOK = 6;

    /**
     * Inputs for the store request, all written by loadStores right before it starts that request.
     */
    private int provinceId;
    private int cityId;
    private int jumpType;
    private String storeStyle;
    /**
     * orderNum and couponOrderNum are kept apart so the integral and discount payment checks each
     * keep their own order number.
     */
    private String orderNum;
    private String couponOrderNum;
    /**
     * Arguments for the attachment upload, including the multipart file part, held until the
     * HAPPINESS_ADD_PIC request runs.
     */
    private String useTemplateID;
    private String customType;
    private MultipartBody.Part part;
    /**
     * News ids read by the SHARE and LOOK requests respectively.
     */
    private String shareId;
    private String lookId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // All seven registrations happen here, before any action method can call start with one of
        // their ids.
        initTakeCode();
        initUpdateCarUser();
        initPayResult();
        initCouponPayResult();
        initHappinessAddPic();
        initShare();
        initLook();
    }

    private void initShare() {
        Action2<WebViewActivity, BaseDTO<Boolean>> onSuccess = new Action2<WebViewActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(WebViewActivity view, BaseDTO<Boolean> baseEntity) {
                // This request is built without FilterCodeTransformer, and this callback handles
                // the other outcome itself. A null response or any code other than 0 calls
                // newsShareTaskError, so the view hears back either way.
                if (baseEntity != null && baseEntity.getCode() == 0) {
                    view.newsShareTaskSuccess();
                } else {
                    view.newsShareTaskError();
                }
            }
        };
        Func0<Observable<BaseDTO<Boolean>>> request = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // Reads shareId when the request runs, so newsShareTask must set it before
                // starting.
                return ServerAPIModel.newsShareTask(shareId).compose(new SchedulerTransformer<>());
            }
        };
        restartableFirst(SHARE, request, onSuccess, new OnErrorTransformer().onError());
    }

    private void initLook() {
        Action2<WebViewActivity, BaseDTO<Boolean>> onSuccess = new Action2<WebViewActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(WebViewActivity view, BaseDTO<Boolean> baseEntity) {
                // Same shape as the share callback: code 0 calls browseNewsTaskSuccess, while a
                // null response or any other code calls browseNewsTaskError.
                if (baseEntity != null && baseEntity.getCode() == 0) {
                    view.browseNewsTaskSuccess();
                } else {
                    view.browseNewsTaskError();
                }
            }
        };
        Func0<Observable<BaseDTO<Boolean>>> request = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.browseNewsTask(lookId).compose(new SchedulerTransformer<>());
            }
        };
        restartableFirst(LOOK, request, onSuccess, new OnErrorTransformer().onError());
    }

    public void initTakeCode() {
        Action2<WebViewActivity, BaseDTO<List<StoreEntity>>> onSuccess = new Action2<WebViewActivity, BaseDTO<List<StoreEntity>>>() {
            @Override
            public void call(WebViewActivity view, BaseDTO<List<StoreEntity>> baseEntity) {
                // The store list is passed on with no null check on the content, so
                // loadStoresSuccess receives null if code is 0 and no content is sent.
                if (baseEntity != null && baseEntity.getCode() == 0) {
                    view.loadStoresSuccess(baseEntity.getContent());
                }
            }
        };
        Func0<Observable<BaseDTO<List<StoreEntity>>>> request = new Func0<Observable<BaseDTO<List<StoreEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<StoreEntity>>> call() {
                // All four store filters are read from fields at run time; loadStores writes every
                // one of them before starting.
                return ServerAPIModel.loadStores(provinceId, cityId, jumpType, storeStyle).compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        };
        restartableFirst(REQUEST_LOAD_STORES, request, onSuccess, new OnErrorTransformer().onError());
    }

    public void initHappinessAddPic() {
        Action2<WebViewActivity, BaseDTO<String>> onSuccess = new Action2<WebViewActivity, BaseDTO<String>>() {
            @Override
            public void call(WebViewActivity view, BaseDTO<String> baseEntity) {
                // Only code 0 with non-null content reaches addTemplateAttachSuccess; any other
                // response produces no callback.
                if (baseEntity != null && baseEntity.getCode() == 0) {
                    if (baseEntity.getContent() != null) {
                        view.addTemplateAttachSuccess(baseEntity.getContent());
                    }
                }
            }
        };
        Func0<Observable<BaseDTO<String>>> request = new Func0<Observable<BaseDTO<String>>>() {
            @Override
            public Observable<BaseDTO<String>> call() {
                // The multipart part stored by addTemplateAttach is sent together with the
                // template id and custom type.
                return ServerAPIModel.addTemplateAttach(useTemplateID, customType, part).compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        };
        restartableFirst(HAPPINESS_ADD_PIC, request, onSuccess, new OnErrorTransformer().onError());
    }

    public void initPayResult() {
        Action2<WebViewActivity, BaseDTO<Boolean>> onSuccess = new Action2<WebViewActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(WebViewActivity view, BaseDTO<Boolean> baseEntity) {
                // The Boolean content is passed on only when present. For example, code 0 with
                // content false still calls getPayResultManyIntegralSuccess, with false.
                if (baseEntity != null && baseEntity.getCode() == 0) {
                    if (baseEntity.getContent() != null) {
                        view.getPayResultManyIntegralSuccess(baseEntity.getContent());
                    }
                }
            }
        };
        Func0<Observable<BaseDTO<Boolean>>> request = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.getPayResultManyIntegral(orderNum).compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        };
        restartableFirst(PAY_RESULT, request, onSuccess, new OnErrorTransformer().onError());
    }

    public void initCouponPayResult() {
        Action2<WebViewActivity, BaseDTO<Boolean>> onSuccess = new Action2<WebViewActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(WebViewActivity view, BaseDTO<Boolean> baseEntity) {
                if (baseEntity != null && baseEntity.getCode() == 0) {
                    if (baseEntity.getContent() != null) {
                        view.getDiscountPayResultManySuccess(baseEntity.getContent());
                    }
                }
            }
        };
        Func0<Observable<BaseDTO<Boolean>>> request = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // Reads couponOrderNum, which only getDiscountPayResultMany writes, so an integral
                // payment check never changes which order this request asks about.
                return ServerAPIModel.getDiscountPayResultMany(couponOrderNum).compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        };
        restartableFirst(COUPON_PAY_RESULT, request, onSuccess, new OnErrorTransformer().onError());
    }


    public void initUpdateCarUser() {
        Action2<WebViewActivity, BaseDTO<String>> onSuccess = new Action2<WebViewActivity, BaseDTO<String>>() {
            @Override
            public void call(WebViewActivity view, BaseDTO<String> baseEntity) {
                // Success is signalled from code 0 alone, without reading the response content.
                if (baseEntity != null && baseEntity.getCode() == 0) {
                    view.updateCarUserSuccess();
                }
            }
        };
        Func0<Observable<BaseDTO<String>>> request = new Func0<Observable<BaseDTO<String>>>() {
            @Override
            public Observable<BaseDTO<String>> call() {
                // Takes no arguments, so updateCarUser has no fields to set before starting.
                return ServerAPIModel.updateCarUser().compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        };
        restartableFirst(REQUEST_UPDATE_USER, request, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void loadStores(int provinceId, int cityId, int jumpType, String storeStyle) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.jumpType = jumpType;
        this.storeStyle = storeStyle;
        // Starts only after all four fields are set, so the request sends this call's filters.
        start(REQUEST_LOAD_STORES, true);
    }

    @Override
    public void updateCarUser() {
        start(REQUEST_UPDATE_USER, true);
    }

    @Override
    public void getPayResultManyIntegral(String orderNum) {
        this.orderNum = orderNum;
        // Passes false to start, as do the coupon, share and browse actions; the store, update and
        // upload actions pass true.
        start(PAY_RESULT, false);
    }

    @Override
    public void getDiscountPayResultMany(String orderNum) {
        this.couponOrderNum = orderNum;
        // The argument is named orderNum but is stored in couponOrderNum, leaving the integral
        // check's order number untouched.
        start(COUPON_PAY_RESULT, false);
    }

    @Override
    public void addTemplateAttach(String useTemplateID, String customType, MultipartBody.Part part) {
        this.useTemplateID = useTemplateID;
        this.customType = customType;
        this.part = part;
        start(HAPPINESS_ADD_PIC, true);
    }

    @Override
    public void newsShareTask(String newsId) {
        // The news id goes into shareId, the field the SHARE request reads.
        this.shareId = newsId;
        start(SHARE, false);
    }

    @Override
    public void browseNewsTask(String id) {
        // lookId is read by the LOOK request when it runs.
        this.lookId = id;
        start(LOOK, false);
    }
}
