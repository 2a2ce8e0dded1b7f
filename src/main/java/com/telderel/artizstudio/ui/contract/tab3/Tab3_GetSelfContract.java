/*
 * Contract for in-store pickup: the shop addresses for a merchantShopID come back to the view as a
 * list of StoreAddressEntity.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.StoreAddressEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

/**
 * 到店自取
 */
public interface Tab3_GetSelfContract {
    interface View extends BaseContract.View{
        void getShopAddressSuccess(List<StoreAddressEntity> entity);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getShopAddress(String merchantShopID);
    }
}
