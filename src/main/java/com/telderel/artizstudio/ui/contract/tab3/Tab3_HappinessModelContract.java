/*
 * Contract for template classes: one request with no arguments returns a list of
 * HappinessModelEntity to the view.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.HappinessModelEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

/**
 * 幸福模板
 */
public interface Tab3_HappinessModelContract {
    interface View extends BaseContract.View{
        void getTemplateClassSuccess(List<HappinessModelEntity> dto);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getTemplateClass();
    }
}
