package com.telderel.artizstudio.ui.contract.tab1;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.telderel.artizstudio.model.entity.ProductTypeEntity;
import com.telderel.artizstudio.model.entity.ProductsEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab1_ProductsContract {
    /**
     * getTextilesProductList takes boxed Booleans, so null can be passed. An implementation that
     * unboxes them unchecked would throw NullPointerException. The page number is a String.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {
        //获取商品列表
        void getTextilesProductList(String productTypeID, Boolean isNew, Boolean isPrice, String pageIndex);

        //获取商品类型
        void getTextilesProductType();

        void getMessageTotal();
    }


    interface View extends BaseContract.View {
        void getTextilesProductListSuccess(PageData<ProductsEntity> mProductsData);

        /**
         * Carries no detail, so the view cannot tell why loading failed.
         */
        void getTextilesProductListError();

        void getTextilesProductTypeSuccess(List<ProductTypeEntity> typeList);

        void getMessageTotalSuccess(BaseDTO<MessageCountEntity> data);
    }


}
