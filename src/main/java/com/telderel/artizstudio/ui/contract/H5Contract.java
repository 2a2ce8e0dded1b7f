package com.telderel.artizstudio.ui.contract;

import com.telderel.artizstudio.model.entity.StoreEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

import okhttp3.MultipartBody;

public interface H5Contract {
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 用户充值结果
         *
         * @param orderNo
         */
        void getPayResultManyIntegral(String orderNo);

        /**
         * 购买会员，优惠券订单的结果
         *
         * @param orderNo
         */
        void getDiscountPayResultMany(String orderNo);

        /**
         * 加载门店数据
         *
         * @param provinceId
         * @param cityId
         * @param jumpType
         * @param storeStyle
         */
        void loadStores(int provinceId, int cityId, int jumpType, String storeStyle);

        /**
         * updateCarUser takes no arguments, and its completion is signalled by the equally
         * argument-less updateCarUserSuccess.
         */
        void updateCarUser();

        /**
         * The multipart part travels together with useTemplateID and customType in one call; the
         * view gets back a String.
         */
        void addTemplateAttach(String useTemplateID, String customType, MultipartBody.Part part);
        /**
         * 用户浏览新闻上报
         */
        void browseNewsTask(String id);
        /**
         * 用户分享新闻上报
         */
        void newsShareTask(String newsId);
    }

    /**
     * The two pay result callbacks take a boxed Boolean, which the type allows to be null, so
     * unboxing it directly can throw.
     */
    interface View extends BaseContract.View {
        void getPayResultManyIntegralSuccess(Boolean msg);

        void getDiscountPayResultManySuccess(Boolean msg);

        void loadStoresSuccess(List<StoreEntity> stores);

        void updateCarUserSuccess();

        void addTemplateAttachSuccess(String ossImgUrl);

        /**
         * News browse and share reports each have their own success and error callbacks.
         */
        void browseNewsTaskSuccess();

        void browseNewsTaskError();

        void newsShareTaskSuccess();

        void newsShareTaskError();
    }
}
