package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MyCollectEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * 商品收藏列表
 */
public interface Tab3_MyCollectGoodsContract {
    interface View extends BaseContract.View{
        void myCollectionSuccess(BaseDTO<PageData<MyCollectEntity>> dto);
        void myCollectionErr();
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        /**
         * resourceTypeCode is a String and pageIndex an int page. The result arrives as BaseDTO
         * wrapping PageData.
         */
        void myCollection(String resourceTypeCode,int pageIndex);
    }

}
