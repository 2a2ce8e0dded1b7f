/*
 * Declares a paged merchant shop search by keyword, with an int page index. It is answered by one
 * View success callback that receives the BaseDTO-wrapped page; no error callback is declared.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.NewSearchStoreEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab2_CommunityPublishLocationFragmentContract {

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getGlobalMerchantShop(String keyWord, int pageIndex);
    }

    interface View extends BaseContract.View {
        void getGlobalMerchantShopSuccess(BaseDTO<PageData<NewSearchStoreEntity>> merchantShop);
    }
}
