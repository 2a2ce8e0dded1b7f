/*
 * Declares the category screen's requests: the category list, a paged product list per category,
 * an activation code submission and a message total. Each request is answered through a matching
 * View callback.
 */
package com.telderel.artizstudio.ui.contract.tab1;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.CategoryEntity;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.telderel.artizstudio.model.entity.ProductEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab1_CategoryContract {

    interface View extends BaseContract.View {
        void loadCategoryListSuccess(List<CategoryEntity> categoryEntityList);
        void loadProductListSuccess(PageData<ProductEntity> data);
        /**
         * Only the product list has a failure callback; the other requests declare success
         * callbacks only.
         */
        void loadProductListFailure();
        void activationCodeSuccess(String data);
        /**
         * Receives the whole BaseDTO wrapper, while the other callbacks receive unwrapped data.
         */
        void getMessageTotalSuccess(BaseDTO<MessageCountEntity> data);
    }


    interface UserActionsListener extends BaseContract.UserActionsListener{
        void loadCategoryList();
        /**
         * categoryId and pageIndex are ints here, unlike the String paging in other contracts.
         */
        void loadProductList(int categoryId, int pageIndex, boolean isStore, String displayStyle);
        void activationCode(String code);
        void getMessageTotal();
    }
}
