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
         * silently. Edit takes an addressID, add does not.
         */
        void editUserAddress(String userID,String phone,String addressID,String name,String mobile,String province,String city,String region,String address,boolean isDefault);
        /**
         * Deletion needs userID, phone and addressID.
         */
        void delUserAddress(String userID,String phone,String addressID);
        void addUserAddress(String userID,String phone,String name,String mobile,String province,String city,String region ,String address,boolean isDefault);
    }
}
