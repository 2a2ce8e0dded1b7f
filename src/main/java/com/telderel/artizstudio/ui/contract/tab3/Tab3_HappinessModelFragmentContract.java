package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.HappinessModelInfoEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * 幸福模板 每个类型的列表
 */
public interface Tab3_HappinessModelFragmentContract {
    interface View extends BaseContract.View{
        void getTemplatesSuccess(PageData<HappinessModelInfoEntity> dto);
        void getTemplatesErr();
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        /**
         * templateClassId selects the type. pageIndex is an int page position, answered with
         * PageData.
         */
        void getTemplates(String templateClassId,int pageIndex);
    }
}
