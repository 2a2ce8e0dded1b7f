package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.MyCollectEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * description: 我的收藏 其他收藏
 */
public interface Tab3_MyCollectOthersContract {

    /**
     * Callbacks for the other-collections screen. The success callback gets the whole BaseDTO
     * envelope, not just the page.
     */
    interface View extends BaseContract.View {

        void myCollectionSuccess(BaseDTO<PageData<MyCollectEntity>> data);

        void myCollectionErr();

        void userOperationSuccess(LikeCollectEntity collectEntity);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        /**
         * Loads one page of collections for the given resourceTypeCode. The page index is an int.
         */
        void myCollection(String resourceTypeCode, int pageIndex);

        /**
         * Also takes the resourceTypeID and position, yet userOperationSuccess returns only the
         * LikeCollectEntity.
         */
        void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isToggle, int position);
    }


}
