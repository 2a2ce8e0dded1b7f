/*
 * Contract for a search screen. The listener runs a keyword search one page at a time and records
 * user operations on a resource. The view receives the page, an error signal or the operation's
 * LikeCollectEntity result.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.NewSearchNewsEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * 搜索结果
 */
public interface Tab2_SearchResultContract {
    interface View extends BaseContract.View{
        /**
         * Gets the whole BaseDTO envelope around the PageData rather than the bare page.
         */
        void getGlobalNewsSuccess(BaseDTO<PageData<NewSearchNewsEntity>> dto);
        void getGlobalNewsErr();
        void userOperationSuccess(LikeCollectEntity entity);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        /**
         * pageIndex is an int here, while several other contracts pass page numbers as Strings.
         */
        void getGlobalNews(String keyWord,int pageIndex);
        /**
         * Besides the resource identifiers, this passes the boolean isOperation and the int
         * position. The result returns through userOperationSuccess.
         */
        void userOperation(String userID,String resourceTypeCode,String resourceTypeID,String operationTypeCode,boolean isOperation,int position);
    }
}
