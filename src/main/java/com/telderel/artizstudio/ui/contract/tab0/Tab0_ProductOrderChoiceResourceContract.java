package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.ResourceEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab0_ProductOrderChoiceResourceContract {

    /**
     * storeId and categoryId are longs, and page is an int.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 加载门店资源
         *
         * @param storeId 门店id
         */
        void loadResources(long storeId);

        /**
         * 加载产品
         *
         * @param storeId    门店id
         * @param categoryId 类别id
         * @param page       页码
         */
        void loadProducts(long storeId, long categoryId, int page);
    }

    /**
     * The total comes back alongside the page list, so the caller can compare it with the rows
     * loaded so far to tell whether more pages remain.
     */
    interface View extends BaseContract.View {
        /**
         * 加载门店资源成功
         */
        void loadResourcesSuccess(List<ResourceEntity> response);

        /**
         * 加载产品成功
         */
        void loadProductsSuccess(List<GoodsEntity> response, int total);
    }

}
