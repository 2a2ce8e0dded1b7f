/*
 * Contract for the delivery address list: a request with no arguments returns a BaseDTO that wraps
 * a list of AddressListEntity.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.AddressListEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

/**
 * 收货地址
 */
public interface Tab3_AddressListContract {
    interface View extends BaseContract.View{
        void getReceiveAddressSuccess(BaseDTO<List<AddressListEntity>> dto);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        /**
         * Takes no user id or phone, unlike the address edit calls.
         */
        void getReceiveAddress();
    }
}
