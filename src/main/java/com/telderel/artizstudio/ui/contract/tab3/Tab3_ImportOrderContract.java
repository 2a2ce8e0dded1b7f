package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.ImportOrderStoreTypeEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 导入现金订单
 */
public interface Tab3_ImportOrderContract {
    interface View extends BaseContract.View{
        void getBusinessCategorysSuccess(List<ImportOrderStoreTypeEntity> dto);
        /**
         * Boxed Boolean. Unboxing a null throws NullPointerException.
         */
        void saveCashbackOrderSuccess(Boolean isSuccess);
    }

    /**
     * saveCashbackOrder takes its values as Strings and the images as a list of multipart file
     * parts. The amounts are Strings, not numbers.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getBusinessCategorys();

        /**
         * 现金订单保存
         * @param businessName
         * @param businessCategoryID
         * @param paymentTypeValue
         * @param earnestAmount
         * @param totalAmount 金额
         * @param part 照片集合
         */
        void saveCashbackOrder(String businessName,String businessCategoryID,String paymentTypeValue,String earnestAmount,String totalAmount,List<MultipartBody.Part> part);
    }
}
