package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.ResourceEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab0_ProductOrderChoiceResourceContract {

    /**
     * productId and typeId are longs, and section is an int.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 加载门店资源
         *
         * @param productId 产品id
         */
        void loadResources(long productId);

        /**
         * 加载产品
         *
         * @param productId 产品id
         * @param typeId    类别id
         * @param section   the list section the products are loaded into
         */
        void loadProducts(long productId, long typeId, int section);
    }

    /**
     * The section given to loadProducts comes back alongside the product list, so the view knows
     * which section to fill.
     */
    interface View extends BaseContract.View {
        /**
         * 加载门店资源成功
         */
        void loadResourcesSuccess(List<ResourceEntity> response);

        /**
         * 加载产品成功
         */
        void loadProductsSuccess(List<GoodsEntity> products, int section);
    }

}
