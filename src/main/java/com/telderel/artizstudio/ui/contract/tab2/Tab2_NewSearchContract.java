/*
 * Declares a single request for hot search entries, answered by a View callback with the list or
 * by a failure callback that carries no detail.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.entity.NewHotSearchEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab2_NewSearchContract {

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getHotSearchs();
    }

    interface View extends BaseContract.View {

        void getHotSearchsSuccess(List<NewHotSearchEntity> data);
        void getHotSearchsFailed();
    }
}
