/*
 * Declares a paged note request and a user operation request. The view gets a PageData of
 * HomeStrategyEntity, an error with no arguments, or the LikeCollectEntity produced by the
 * operation.
 */
package com.telderel.artizstudio.ui.contract.tab4;

import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab4_MineMyWorksContract {
    interface View extends BaseContract.View{

        void getMyNotesSuccess(PageData<HomeStrategyEntity> list);

        void getMyNotesErr();

        void userOperationSuccess(LikeCollectEntity entity);

    }
    interface UserActionsListener extends BaseContract.UserActionsListener {

        void getMyNotes(String selectType,int pageIndex);

        /**
         * All identifiers and type codes are Strings, while isOperation is a boolean and position
         * an int.
         */
        void userOperation(String userID,String resourceTypeCode,String resourceTypeID,String operationTypeCode,boolean isOperation,int position);

    }
}
