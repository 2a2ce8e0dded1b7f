/*
 * Declares the account screen's requests for summary info and a paged gift income list, with View
 * callbacks for both and an error callback for the list only.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.AccountInfoEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab2_AccountContract {
    interface UserActionsListener extends BaseContract.UserActionsListener {
        void getPreparedInfo();
        /**
         * pageIndex is a String, so callers convert the page number themselves.
         */
        void getGiftIncomePageList(String pageIndex);
    }


    interface View extends BaseContract.View {
        void getPreparedInfoSuccess(AccountInfoEntity data);
        /**
         * Pages hold AccountInfoEntity.OutlayEntity items, the nested type of the summary entity.
         */
        void getGiftIncomePageListSuccess(PageData<AccountInfoEntity.OutlayEntity> data);
        void getGiftIncomePageListErr();
    }
}
