/*
 * Declares loading the guest list and saving a batch of gift income entries, each answered by a
 * View success callback.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.entity.AccountPersonEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab2_AccountPersonContract {
    interface UserActionsListener extends BaseContract.UserActionsListener {
        void getViewUserGuest();
        /**
         * Takes the whole list of entities in one call.
         */
        void saveBatchGiftIncome(List<AccountPersonEntity> list);
    }

    interface View extends BaseContract.View {
        void getViewUserGuestSuccess(List<AccountPersonEntity> data);
        /**
         * Carries no data back about the saved entries.
         */
        void saveBatchGiftIncomeSuccess();
    }
}
