/*
 * Declares a listener request with no arguments and a view with two outcomes: a list of
 * AgreementEntity, or an error callback that carries no details.
 */
package com.telderel.artizstudio.ui.contract.tab4;

import com.telderel.artizstudio.model.entity.AgreementEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab4_AgreementContract {

    interface View extends BaseContract.View{


        void myElectronicsSuccess(List<AgreementEntity> list);

        void myElectronicsErr();

    }
    interface UserActionsListener extends BaseContract.UserActionsListener {

        void myElectronics();

    }
}
