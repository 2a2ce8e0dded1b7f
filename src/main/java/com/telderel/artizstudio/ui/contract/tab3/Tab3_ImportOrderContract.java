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
     * saveCashbackOrder takes orderImgUrls and also a list of multipart file parts. money is a
     * String, not a number.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getBusinessCategorys();

        /**
         * 现金订单保存
         * @param userId 用户
         * @param remark 订单号
         * @param money 金额
         * @param shopId 商家id
         * @param orderImgUrls 照片集合
         */
        void saveCashbackOrder(String userId,String remark,String money,String shopId,String orderImgUrls,List<MultipartBody.Part> file);
    }
}
