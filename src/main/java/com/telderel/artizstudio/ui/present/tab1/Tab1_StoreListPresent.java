/*
 * Presenter used by the order date-choice activity to fetch a store list by province and city and
 * the details of one merchant shop. onCreate registers both requests under int ids with a factory,
 * a success action and an error handler. loadStores and getMerchantShopDetail copy their arguments
 * into fields and start the matching id, and each factory reads those fields when it builds the
 * call. Only replies with code 0 reach the activity; other codes produce no callback.
 */
package com.telderel.artizstudio.ui.present.tab1;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.MerchantShopDetailsEntity;
import com.telderel.artizstudio.model.entity.StoreEntity;
import com.telderel.artizstudio.ui.contract.tab1.Tab1_StoreListContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateChoiceDateActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab1_StoreListPresent extends MyBasePresenter<Tab0_OrderCreateChoiceDateActivity>
        implements Tab1_StoreListContract.UserActionsListener{

    /**
     * Ids for the two requests registered in onCreate; both are started with true.
     */
    public static final int STORE_LIST = 1;
    public static final int STORE_DETAILS = 2;

    /**
     * Store list filters; until loadStores runs, the int fields are 0 and storeStyle is null.
     */
    private int provinceId;
    private int cityId;
    private int jumpType;
    private String storeStyle;
    /**
     * Shop id for the details request, set by getMerchantShopDetail.
     */
    private String shopId;


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        initProduct();
        initStoreDetails();
    }

    /**
     * 根据省市获取门店列表
     */
    private void initProduct() {
        // Registers the store list request. The content is passed on even when it is null, because
        // only the code is checked.
        Action2<Tab0_OrderCreateChoiceDateActivity, BaseDTO<List<StoreEntity>>> successAction = new Action2<Tab0_OrderCreateChoiceDateActivity, BaseDTO<List<StoreEntity>>>() {
            @Override
            public void call(Tab0_OrderCreateChoiceDateActivity tab0_orderCreateChoiceDateActivity, BaseDTO<List<StoreEntity>> storeEntityBaseDTO) {
                if (storeEntityBaseDTO != null && storeEntityBaseDTO.getCode() == 0){
                    tab0_orderCreateChoiceDateActivity.loadStoresSuccess(storeEntityBaseDTO.getContent());
                }
            }
        };

        restartableFirst(STORE_LIST,
                new Func0<Observable<BaseDTO<List<StoreEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<List<StoreEntity>>> call() {
                        // Reads all four filter fields when the request is built, so loadStores
                        // must assign them before starting STORE_LIST.
                        return ServerAPIModel.loadStores(provinceId, cityId, jumpType, storeStyle)
                                .compose(new FilterCodeTransformer<BaseDTO<List<StoreEntity>>>())
                                .compose(new SchedulerTransformer<BaseDTO<List<StoreEntity>>>());
                    }
                },
                successAction,
                new OnErrorTransformer().onError()
        );
    }

    /**
     * 根据商家id获取商家详情
     */
    private void initStoreDetails() {
        Action2<Tab0_OrderCreateChoiceDateActivity, BaseDTO<MerchantShopDetailsEntity>> successAction = new Action2<Tab0_OrderCreateChoiceDateActivity, BaseDTO<MerchantShopDetailsEntity>>() {
            @Override
            public void call(Tab0_OrderCreateChoiceDateActivity tab0_orderCreateChoiceDateActivity, BaseDTO<MerchantShopDetailsEntity> merchantShopDetailsEntityBaseDTO) {
                if (merchantShopDetailsEntityBaseDTO != null && merchantShopDetailsEntityBaseDTO.getCode() == 0){
                    // The whole DTO is handed to the activity, not only its content.
                    tab0_orderCreateChoiceDateActivity.getMerchantShopDetailSuccess(merchantShopDetailsEntityBaseDTO);
                }
            }
        };

        restartableFirst(STORE_DETAILS,
                new Func0<Observable<BaseDTO<MerchantShopDetailsEntity>>>() {
                    @Override
                    public Observable<BaseDTO<MerchantShopDetailsEntity>> call() {
                        return ServerAPIModel.getMerchantShopDetail(shopId)
                                .compose(new FilterCodeTransformer<BaseDTO<MerchantShopDetailsEntity>>())
                                .compose(new SchedulerTransformer<BaseDTO<MerchantShopDetailsEntity>>());
                    }
                },
                successAction,
                new OnErrorTransformer().onError()
        );
    }

    @Override
    public void loadStores(int provinceId, int cityId, int jumpType, String storeStyle) {
        // The filters are assigned before start so the lazily built call uses this province, city,
        // jump type and style.
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.jumpType = jumpType;
        this.storeStyle = storeStyle;
        start(STORE_LIST, true);
    }

    @Override
    public void getMerchantShopDetail(String shopId) {
        // Stored before start so the details call is built for this shop.
        this.shopId = shopId;
        start(STORE_DETAILS, true);
    }
}
