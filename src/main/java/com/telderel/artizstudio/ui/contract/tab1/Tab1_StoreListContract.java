/*
 * Declares the store list screen's two requests: loading stores for a province, city and style,
 * and fetching one merchant shop's details. Each is answered by a View success callback.
 */
package com.telderel.artizstudio.ui.contract.tab1;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.MerchantShopDetailsEntity;
import com.telderel.artizstudio.model.entity.StoreEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab1_StoreListContract {
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * provinceId, cityId and jumpType are ints, while storeStyle is a String. No page number is
         * given.
         */
        void loadStores(int provinceId, int cityId, int jumpType, String storeStyle);

        void getMerchantShopDetail(String shopId);
    }

    interface View extends BaseContract.View {
        void loadStoresSuccess(List<StoreEntity> storeDataEntities);

        /**
         * Receives the BaseDTO wrapper, while loadStoresSuccess gets the bare list.
         */
        void getMerchantShopDetailSuccess(BaseDTO<MerchantShopDetailsEntity> baseDTO);
    }
}
