/*
 * Declares a binding request and two separate code requests, getCode and getCode2, each taking a
 * mobile String. Every request has a distinct success and error callback in the view.
 */
package com.telderel.artizstudio.ui.contract.tab4;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab4_CustomerBindContract {
    interface View extends BaseContract.View{

        void customerBindingSuccess(BaseDTO dto);

        /**
         * Error callbacks here receive the BaseDTO, while getCodeSuccess and getCodeSuccess2 take
         * no arguments.
         */
        void customerBindingErr(BaseDTO dto);

        void getCodeSuccess();

        void getCodeErr(BaseDTO dto);

        void getCodeSuccess2();

        void getCodeErr2(BaseDTO dto);

    }
    interface UserActionsListener extends BaseContract.UserActionsListener {

        /**
         * All four values are Strings, including parentCode.
         */
        void customerBinding(String mobile,String code,String parentMobile,String parentCode);

        void getCode(String mobile);

        void getCode2(String mobile);

    }
}
