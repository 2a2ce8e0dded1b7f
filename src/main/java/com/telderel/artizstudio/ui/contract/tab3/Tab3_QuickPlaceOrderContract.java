package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.ResourceDataEntity;
import com.telderel.artizstudio.model.entity.StoreEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

/**
 * description: 快捷下单
 */
public interface Tab3_QuickPlaceOrderContract {

    interface View extends BaseContract.View {

        void loadStoresSuccess(List<StoreEntity> data);
        void loadStoreResourcesSuccess(ResourceDataEntity data);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        void loadStores();
        /**
         * merchantShopID is an int and productID is a long. The result comes back through
         * loadStoreResourcesSuccess.
         */
        void loadStoreResources(int merchantShopID,long productID);
    }


}
