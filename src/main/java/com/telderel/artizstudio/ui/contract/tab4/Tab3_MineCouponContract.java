/*
 * Declares a view that receives either a CouponEntity list or a BaseDTO, and a listener whose two
 * requests take only String arguments. Each request has its own success callback, and no error
 * callback is declared.
 */
package com.telderel.artizstudio.ui.contract.tab4;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.CouponEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab3_MineCouponContract {

    interface View extends BaseContract.View{

        void getUserCouponSuccess(List<CouponEntity> list);

        /**
         * BaseDTO is used here as a raw type, with no type argument.
         */
        void exchangeVouchersSuccess(BaseDTO dto);

    }
    interface UserActionsListener extends BaseContract.UserActionsListener {

        /**
         * status is passed as a String, not an int.
         */
        void getUserCoupon(String storeId,String phone, String status);

        void exchangeVouchers( String userId,String code);

    }
}
