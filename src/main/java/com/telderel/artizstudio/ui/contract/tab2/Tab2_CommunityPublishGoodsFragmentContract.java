/*
 * Declares a paged product search by keyword for the community publish flow, with View callbacks
 * for a result and for an error.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.NewSearchProductEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab2_CommunityPublishGoodsFragmentContract {

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getGlobalProduct(String keyWord,int pageIndex);
    }

    interface View extends BaseContract.View {
        /**
         * Receives the full BaseDTO wrapping the page, so the view unwraps it.
         */
        void getGlobalProductSuccess(BaseDTO<PageData<NewSearchProductEntity>> pageDataBaseDTO);

        void getGlobalProductErr();
    }
}
