/*
 * Loads one product by a long id, optionally with its resources. It also records a user operation
 * on the product by a String id and reports a product share. Loading returns an unwrapped
 * GoodsEntity, and sharing has separate success and error callbacks with no payload.
 */
package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab0_ProductContract {

    interface UserActionsListener extends BaseContract.UserActionsListener {

        /**
         * 加载产品
         *
         * @param productId    产品id
         * @param withResource 是否加载使用者资源
         */
        void loadProduct(long productId, boolean withResource);

        /**
         * user Operation
         *
         * @param productId 产品id
         */
        void userOperation(String productId);

        /**
         * 产品分享上报
         *
         * @param id
         */
        void productShareTask(String id);
    }

    interface View extends BaseContract.View {

        /**
         * Unlike the other callbacks here, it keeps the BaseDTO wrapper around LikeCollectEntity;
         * the product id it answers to is a String, while loadProduct takes a long.
         */
        void userOperationSuccess(BaseDTO<LikeCollectEntity> response);

        /**
         * 加载产品成功
         *
         * @param product 产品
         */
        void loadProductSuccess(GoodsEntity product);

        /*
  产品分享上报成功
   */
        void productShareTaskSuccess();


        /*
产品分享上报失败
*/
        void productShareTaskError();
    }

}
