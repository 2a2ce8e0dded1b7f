/*
 * Loads the list of stores, and the resource data for a given store and product, for the quick
 * place-order screen. onCreate registers both requests. loadStores starts the store list, and
 * loadStoreResources stores the shop and product ids before it starts the resource request, whose
 * factory reads those fields. Replies pass through FilterCodeTransformer and SchedulerTransformer
 * to Tab3_QuickPlaceOrderActivity, and errors go to OnErrorTransformer's handler.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.ResourceDataEntity;
import com.telderel.artizstudio.model.entity.StoreEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_QuickPlaceOrderContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_QuickPlaceOrderActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_QuickPlaceOrderPresent extends MyBasePresenter<Tab3_QuickPlaceOrderActivity> implements Tab3_QuickPlaceOrderContract.UserActionsListener {
    public static final int STORE_LIST = 1;
    public static final int RESOURCE_DATA = 2;
    /**
     * productId is a long and storeId an int, matching the loadStoreResources parameters. The
     * factory sends them to ServerAPIModel.loadStoreResources as storeId first, then productId.
     */
    private long productId;
    private int storeId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initProduct();
        initResourceData();
    }

    private void initResourceData() {
        Action2<Tab3_QuickPlaceOrderActivity, BaseDTO<ResourceDataEntity>> success = new Action2<Tab3_QuickPlaceOrderActivity, BaseDTO<ResourceDataEntity>>() {
            @Override
            public void call(Tab3_QuickPlaceOrderActivity activity, BaseDTO<ResourceDataEntity> baseDTO) {
                // Resources reach the activity only when the reply has code 0 and non-null
                // content; any other reply is ignored.
                if (baseDTO != null &&
                        baseDTO.getCode() == 0 &&
                        baseDTO.getContent() != null) {
                    activity.loadStoreResourcesSuccess(baseDTO.getContent());
                }
            }
        };
        restartableFirst(RESOURCE_DATA, new Func0<Observable<BaseDTO<ResourceDataEntity>>>() {
            @Override
            public Observable<BaseDTO<ResourceDataEntity>> call() {
                return ServerAPIModel.loadStoreResources(storeId, productId)
                        .compose(new FilterCodeTransformer<BaseDTO<ResourceDataEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<ResourceDataEntity>>());
            }
        }, success, new OnErrorTransformer().onError());
    }

    private void initProduct() {
        Action2<Tab3_QuickPlaceOrderActivity, BaseDTO<List<StoreEntity>>> success = new Action2<Tab3_QuickPlaceOrderActivity, BaseDTO<List<StoreEntity>>>() {
            @Override
            public void call(Tab3_QuickPlaceOrderActivity activity, BaseDTO<List<StoreEntity>> baseDTO) {
                // Only the code is checked, so a reply with code 0 and null content passes null to
                // loadStoresSuccess.
                if (baseDTO != null &&
                        baseDTO.getCode() == 0) {
                    activity.loadStoresSuccess(baseDTO.getContent());
                }
            }
        };
        restartableFirst(STORE_LIST, new Func0<Observable<BaseDTO<List<StoreEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<StoreEntity>>> call() {
                // The store list takes no arguments, so this request depends on no fields and can
                // start at any time.
                return ServerAPIModel.getOrderMerchantShop()
                        .compose(new FilterCodeTransformer<BaseDTO<List<StoreEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<StoreEntity>>>());
            }
        }, success, new OnErrorTransformer().onError());
    }

    @Override
    public void loadStores() {
        start(STORE_LIST, false);
    }

    @Override
    public void loadStoreResources(int merchantShopID, long productID) {
        // Both ids are stored before start so that the RESOURCE_DATA factory sees this pair; a
        // later call replaces them.
        this.storeId = merchantShopID;
        this.productId = productID;
        start(RESOURCE_DATA, false);
    }
}
