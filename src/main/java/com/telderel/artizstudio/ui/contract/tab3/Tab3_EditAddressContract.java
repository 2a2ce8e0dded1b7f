package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * 编辑地址
 */
public interface Tab3_EditAddressContract {
    interface View extends BaseContract.View{
        void editUserAddressSuccess();
        void delUserAddressSuccess();
        void addUserAddressSuccess(BaseDTO<Boolean> dto);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        /**
         * Long positional parameter lists of mostly Strings, so swapped arguments compile
         * silently. Edit takes an id, add does not.
         */
        void editUserAddress(String city,String detail,String district,String name,String phone,String province,String id,String userId,String zipCode,boolean isDefault);
        /**
         * Deletion needs userId, addressId and a type.
         */
        void delUserAddress(String userId,String addressId,String type);
        void addUserAddress(String city,String detail,String district,String name,String phone,String province,String userId ,String zipCode,boolean isDefault);
    }
}
