package com.telderel.artizstudio.ui.contract.tab1;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.MerchantShopDetailsEntity;
import com.telderel.artizstudio.model.entity.StoreEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab1_StoreListContract {
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * limit comes before page here, the reverse of other contracts. isSpecification is an int,
         * not a boolean.
         */
        void loadStores(int limit, int isSpecification, int page, String merchantShopTypeId);

        void getMerchantShopDetail(String mMerchantShopId);
    }

    interface View extends BaseContract.View {
        void loadStoresSuccess(List<StoreEntity> storeDataEntities);

        /**
         * Receives the whole BaseDTO, leaving unpacking to the view.
         */
        void getMerchantShopDetailSuccess(BaseDTO<MerchantShopDetailsEntity> baseDTO);
    }
}
