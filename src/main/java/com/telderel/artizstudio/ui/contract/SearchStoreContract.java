/*
 * Declares a paged global store search taking a keyword and an int pageIndex. Success delivers a
 * BaseDTO wrapping a PageData of NewSearchStoreEntity. A separate argument-free callback signals
 * failure, so the view gets no error details from it.
 */
package com.telderel.artizstudio.ui.contract;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.NewSearchStoreEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface SearchStoreContract  {


    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 全局门店搜索
         * @param keyWord
         * @param pageIndex
         */
        void getGlobalMerchantShop(String keyWord, int pageIndex);
    }

    interface View extends BaseContract.View {
        /**
         * 门店列表查询成功
         * @param response
         */
        void getGlobalMerchantShopSuccess(BaseDTO<PageData<NewSearchStoreEntity>> response);

        /**
         * 门店列表查询失败
         */
        void getGlobalMerchantShopErr();

    }

}
