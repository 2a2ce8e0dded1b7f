package com.telderel.artizstudio.ui.contract;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.NewSearchProductEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * 搜索产品契约
 */
public interface SearchProductContract  {


    /**
     * Same shape as the store and news searches: a keyWord plus an int pageIndex, answered by one
     * success and one error callback.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 全局产品搜索
         * @param keyWord
         * @param pageIndex
         */
        void getGlobalProduct(String keyWord, int pageIndex);
    }

    interface View extends BaseContract.View {
        /**
         * 产品列表查询成功
         * @param response
         */
        void getGlobalProductSuccess(BaseDTO<PageData<NewSearchProductEntity>> response);

        /**
         * 产品列表查询失败
         */
        void getGlobalProductErr();

    }

}
