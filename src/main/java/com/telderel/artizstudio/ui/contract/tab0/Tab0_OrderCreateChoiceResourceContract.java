package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.model.entity.ResourceDataEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab0_OrderCreateChoiceResourceContract {

    /**
     * storeId is an int and productId a long. The whole resource set comes back as one
     * ResourceDataEntity.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 加载商户资源
         *
         * @param storeId   门店id
         * @param productId 产品id
         */
        void loadStoreResources(int storeId, long productId);
    }

    interface View extends BaseContract.View {
        /**
         * 加载商户资源成功
         *
         * @param resources 资源列表
         */
        void loadStoreResourcesSuccess(ResourceDataEntity resources);
    }
}
