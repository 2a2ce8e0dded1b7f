package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.StoreInfoAllEntity;
import com.telderel.artizstudio.model.entity.StoreInfoEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab3_StoreInfoContract {

    interface View extends BaseContract.View {
        void getMerchantAreasSuccess(StoreInfoAllEntity data);

        void getMerchantShopListSuccess(List<StoreInfoEntity> data);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * The ids and the coordinates are all passed as Strings. longitude comes before latitude
         * here, the reverse of getMerchantAreas.
         */
        void getMerchantShopList(String cityID, String merchantIDs, String longitude, String latitude);

        /**
         * Areas are looked up by latitude and longitude and come back as one StoreInfoAllEntity.
         */
        void getMerchantAreas(String latitude, String longitude);

    }


}
