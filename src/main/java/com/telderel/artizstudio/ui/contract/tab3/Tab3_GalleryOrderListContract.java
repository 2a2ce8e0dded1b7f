/*
 * Contract for service orders fetched by mobile phone. Unlike the tab3 Tab2_ServiceOrderContract,
 * it declares no error callback.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.ArtizOrderEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

/**
 * 服务订单
 */
public interface Tab3_GalleryOrderListContract {
    interface View extends BaseContract.View{
        void getGalleryOrderListSuccess(List<ArtizOrderEntity> list);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getGalleryOrderList(String mobilePhone);
    }
}
