package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.model.entity.ResourceDataEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab0_OrderCreateChoiceResourceContract {

    /**
     * category is an int and storeId a long. The whole resource set comes back as one
     * ResourceDataEntity.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 加载商户资源
         *
         * @param category 资源归口
         * @param storeId  门店id
         */
        void loadStoreResources(int category, long storeId);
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
