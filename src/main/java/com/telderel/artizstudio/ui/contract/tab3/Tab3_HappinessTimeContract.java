/*
 * Contract for a user's saved templates. The listener pages through them and deletes one by id.
 * The view gets the page, an error signal or a notice that the deletion succeeded.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.HappinessTimeEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * 幸福时光
 */
public interface Tab3_HappinessTimeContract {
    interface View extends BaseContract.View{
        void getUserTemplatesSuccess(PageData<HappinessTimeEntity> dto);
        void getUserTemplatesErr();
        /**
         * Carries no payload, so the view is not told which id was deleted.
         */
        void deleteUserTemplateSuccess();
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        /**
         * Only pageIndex is sent, as a String. The answer is a PageData.
         */
        void getUserTemplates(String pageIndex);
        void deleteUserTemplate(String id);
    }
}
