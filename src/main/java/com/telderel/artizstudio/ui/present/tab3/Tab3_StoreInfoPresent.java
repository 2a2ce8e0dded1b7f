/*
 * Fetches store data for the store-info fragment: a store list filtered by city, merchant ids and
 * position, and a set of merchant areas for a position. onCreate registers both request factories
 * under STORE_LIST and ALL_INFO. Each contract method writes its arguments into fields and then
 * starts the matching id, and the factory reads those fields when it builds the request. The two
 * requests share the latitude and longitude fields, so each call overwrites the position that the
 * other request will use next.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.StoreInfoAllEntity;
import com.telderel.artizstudio.model.entity.StoreInfoEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_StoreInfoContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_StoreInfoFragment;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_StoreInfoPresent extends MyBasePresenter<Tab2_StoreInfoFragment> implements Tab3_StoreInfoContract.UserActionsListener {

    /**
     * Keys for the two registered requests; they must differ so that start picks the right
     * factory.
     */
    public static final int STORE_LIST = 0;
    public static final int ALL_INFO = 1;

    /**
     * cityID and merchantIDs are used only by the store list; longitude and latitude are written
     * by both contract methods.
     */
    private String cityID,merchantIDs,longitude,latitude;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initStoreList();
        initAllInfo();
    }

    /**
     * 获取店铺列表
     */
    private void initStoreList() {
        restartableFirst(STORE_LIST,
                new Func0<Observable<BaseDTO<List<StoreInfoEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<List<StoreInfoEntity>>> call() {
                        // Passes longitude before latitude here, while the area request below
                        // passes latitude first, so both orders must be kept when changing either
                        // call.
                        return ServerAPIModel.getMerchantShopList(cityID,merchantIDs,longitude,latitude)
                                .compose(new FilterCodeTransformer<List<StoreInfoEntity>>())
                                .compose(new SchedulerTransformer<BaseDTO<List<StoreInfoEntity>>>());
                    }
                },
                new Action2<Tab2_StoreInfoFragment, BaseDTO<List<StoreInfoEntity>>>() {
                    @Override
                    public void call(Tab2_StoreInfoFragment tab2_StoreInfoFragment, BaseDTO<List<StoreInfoEntity>> listBaseDTO) {
                        // The fragment gets the list only when the code is 0 and the content is
                        // non-null; any other response produces no callback.
                        if (listBaseDTO != null && listBaseDTO.getCode() == 0 && listBaseDTO.getContent() != null)
                            tab2_StoreInfoFragment.getMerchantShopListSuccess(listBaseDTO.getContent());
                    }
                },
                new OnErrorTransformer().onError());
    }

    private void initAllInfo() {
        restartableFirst(ALL_INFO,
                new Func0<Observable<BaseDTO<StoreInfoAllEntity>>>() {
                    @Override
                    public Observable<BaseDTO<StoreInfoAllEntity>> call() {
                        // Uses whatever position was last stored, whether by getMerchantAreas or
                        // by getMerchantShopList.
                        return ServerAPIModel.getMerchantAreas(latitude,longitude)
                                .compose(new FilterCodeTransformer<StoreInfoAllEntity>())
                                .compose(new SchedulerTransformer<BaseDTO<StoreInfoAllEntity>>());
                    }
                },
                new Action2<Tab2_StoreInfoFragment, BaseDTO<StoreInfoAllEntity>>() {
                    @Override
                    public void call(Tab2_StoreInfoFragment tab2_storeInfoFragment, BaseDTO<StoreInfoAllEntity> storeInfoAllEntityBaseDTO) {
                        // Same rule as the store list: code 0 and non-null content, otherwise
                        // nothing reaches the fragment.
                        if (storeInfoAllEntityBaseDTO != null && storeInfoAllEntityBaseDTO.getCode() == 0
                                && storeInfoAllEntityBaseDTO.getContent() != null)
                            tab2_storeInfoFragment.getMerchantAreasSuccess(storeInfoAllEntityBaseDTO.getContent());
                    }
                },
                new OnErrorTransformer().onError());
    }

    @Override
    public void getMerchantShopList(String cityID, String merchantIDs, String longitude, String latitude) {
        this.cityID = cityID;
        this.merchantIDs = merchantIDs;
        this.longitude = longitude;
        this.latitude = latitude;
        start(STORE_LIST, false);
    }

    @Override
    public void getMerchantAreas(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        start(ALL_INFO, false);
    }

}
