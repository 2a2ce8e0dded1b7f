/*
 * Contract for service orders fetched by mobile phone, with separate success and error callbacks
 * on the view.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.ArtizOrderEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

/**
 * 服务订单
 */
public interface Tab2_ServiceOrderContract {
    interface View extends BaseContract.View{
        void getGalleryOrderListSuccess(List<ArtizOrderEntity> list);
        /**
         * Takes no arguments, so the view gets no detail about the failure.
         */
        void getGalleryOrderListError();
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getGalleryOrderList(String mobilePhone);
    }
}
