/*
 * Declares a view and action pair for paging through collected items. The action side takes a
 * resourceTypeCode and an int page index. The view side receives either a wrapped page or an error
 * signal.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MyCollectEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * description: 收藏管理 店铺收藏
 */
public interface Tab3_MyCollectStoreContract {

    interface View extends BaseContract.View {

        void myCollectionSuccess(BaseDTO<PageData<MyCollectEntity>> data);

        /**
         * Takes no arguments, so no error detail reaches the view.
         */
        void myCollectionErr();
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        /**
         * Requests one page of store collections for the given resourceTypeCode.
         */
        void myCollection(String resourceTypeCode, int pageIndex);
    }


}
