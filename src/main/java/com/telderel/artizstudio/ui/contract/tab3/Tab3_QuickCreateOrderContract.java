/*
 * Declares an order-creation contract. Actions submit an order, check a pay result, and fetch
 * receive addresses, user coupons and shop addresses, each with a matching View callback. Only
 * submission and pay result arrive wrapped in BaseDTO; the other callbacks get bare Lists.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.AddressListEntity;
import com.telderel.artizstudio.model.entity.CouponEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.telderel.artizstudio.model.entity.StoreAddressEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

/**
 * description:快速下单 创建订单
 */
public interface Tab3_QuickCreateOrderContract {

    interface View extends BaseContract.View {

        void submissionOrderSuccess(BaseDTO<RepayEntity> data);

        void getPayResultSuccess(BaseDTO<Boolean> data);

        void getReceiveAddressSuccess(List<AddressListEntity> data);

        void getUserCouponSuccess(List<CouponEntity> data);

        void getShopAddressSuccess(List<StoreAddressEntity> data);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        /**
         * Takes seventeen parameters, mostly Strings, with imgsList the only List. Since s, s1, s2
         * and s3 are all Strings, callers must match the declared order exactly.
         */
        void submissionOrder(String goodsId, String skuId, String s, String storeId,
                             String content, String s1, String copies, String couponId,
                             String payType, String selectServ, String s2, String s3,
                             List<String> imgsList, String cbInvoiceVisible, String taxTitle,
                             String taxNumber, String order_dynamic_property_json);

        /**
         * Takes a thirdTradeNo here, where getPayResult in Tab3_OrderContract takes a status.
         */
        void getPayResult(String orderNo, String thirdTradeNo);

        void getReceiveAddress();

        /**
         * The coupon lookup depends on uid, phone and storeId.
         */
        void getUserCoupon(String uid, String phone, String storeId);

        void getShopAddress(String merchantShopID);
    }


}
