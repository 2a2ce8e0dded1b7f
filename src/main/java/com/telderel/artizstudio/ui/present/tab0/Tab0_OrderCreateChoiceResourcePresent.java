/*
 * Loads a merchant's resources for a product during order creation. loadStoreResources stores the
 * store and product ids, then starts the single RESOURCE_DATA request registered in onCreate,
 * whose factory reads those fields and calls ServerAPIModel.loadStoreResources. On a code 0
 * response, the content is passed to the view.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.ResourceDataEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_OrderCreateChoiceResourceContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateChoiceResourceActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 订单选取资源
 */
public class Tab0_OrderCreateChoiceResourcePresent extends MyBasePresenter<Tab0_OrderCreateChoiceResourceActivity> implements Tab0_OrderCreateChoiceResourceContract.UserActionsListener {
    /**
     * Id shared by restartableFirst in initResourceData and start in loadStoreResources.
     */
    public static final int RESOURCE_DATA = 0; //商家资源加载
    /**
     * Read by the factory when it runs, so both values must be set before start is called.
     */
    private int     storeId;   //商家ID
    private long productId; //产品ID

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initResourceData(); //商家资源数据的获取
    }

    /**
     * Registers the resource request. Stream errors go to the action returned by
     * OnErrorTransformer.onError.
     */
    private void initResourceData() {
        Action2<Tab0_OrderCreateChoiceResourceActivity, BaseDTO<ResourceDataEntity>> onSuccess = new Action2<Tab0_OrderCreateChoiceResourceActivity, BaseDTO<ResourceDataEntity>>() {
            @Override
            public void call(Tab0_OrderCreateChoiceResourceActivity view, BaseDTO<ResourceDataEntity> dto) {
                // Only the DTO and its code are checked, so loadStoreResourcesSuccess can receive
                // null content.
                if (dto != null && dto.getCode() == 0)
                    view.loadStoreResourcesSuccess(dto.getContent());
            }
        };
        restartableFirst(RESOURCE_DATA, new Func0<Observable<BaseDTO<ResourceDataEntity>>>() {
            @Override
            public Observable<BaseDTO<ResourceDataEntity>> call() {
                return ServerAPIModel.loadStoreResources(
                        storeId,    //商家ID
                        productId   //产品Id
                ).compose(new FilterCodeTransformer<ResourceDataEntity>())
                        .compose(new SchedulerTransformer<ResourceDataEntity>());
            }
        }, onSuccess, new OnErrorTransformer().onError());

    }

    /**
     * Stores both ids, then starts RESOURCE_DATA with true.
     */
    @Override
    public void loadStoreResources(int storeId, long productId) {
        this.storeId = storeId;
        this.productId = productId;
        this.start(RESOURCE_DATA, true);    //商家资源加载
    }
}
