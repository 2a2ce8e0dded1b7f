/*
 * Contract for the details of one order: it is fetched by orderNo and handed to the view as a
 * single ArtizOrderEntity.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.ArtizOrderEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * 订单详情
 */
public interface Tab3_GalleryOrderDetailsContract {
    interface View extends BaseContract.View{
        void getOrderDetailsModelAsyncSuccess(ArtizOrderEntity artizOrderEntity);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getOrderDetailsModelAsync(String orderNo);
    }
}
