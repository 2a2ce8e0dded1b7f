/*
 * Loads the receive address list with no arguments. Unlike Tab3_QuickCreateOrderContract, the view
 * here gets the List wrapped in a BaseDTO.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.AddressListEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

/**
 * description:上门1 网格化
 */
public interface Tab3_SendToDoorContract {

    interface View extends BaseContract.View {

        void getReceiveAddressSuccess(BaseDTO<List<AddressListEntity>> data);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        void getReceiveAddress();
    }


}
