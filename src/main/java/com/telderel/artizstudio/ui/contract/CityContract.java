/*
 * Pairs a parameterless merchant-shop-area request with a view callback receiving one CityEntity;
 * only a success callback is declared here.
 */
package com.telderel.artizstudio.ui.contract;

import com.telderel.artizstudio.model.entity.CityEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface CityContract {
    interface UserActionsListener extends BaseContract.UserActionsListener {


        void getMerchantShopAreas();
    }

    interface View extends BaseContract.View {

        void getMerchantShopAreasSuccess(CityEntity cityEntity);
    }

}
