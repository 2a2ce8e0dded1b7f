package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab0_ProductOrderCreateContract {
    /**
     * createOrder takes only the shop id, contact name, contact phone, address and goods list. The
     * other body fields listed in the comment below are not parameters of this method. Payment
     * results are queried by orderNo plus a String type.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * body :{"address":"地址","cartIds":["0"],"couponId":0,"isIntegral":false,"isVoucher":false,
         * "linkName":"联系人","linkPhone":"联系电话","resourceId":0,"shopId":0,"testAdviserId":0,"type":0}
         * shopId(integer, optional): 门店id ,
         * linkName(string, optional): 联系人 ,
         * linkPhone(string, optional): 联系电话 ,
         * address(string, optional): 地址 ,
         * cartIds(Array[string], optional): 购物车id ,
         * resourceId(integer, optional): 资源id(一个) ,
         * isIntegral(boolean, optional): 是否使用积分 ,
         * type(integer, optional): 支付方式：0微信 1支付宝 ,
         * couponId(integer, optional): 优惠券id ,
         * testAdviserId(integer): 测量顾问id ,
         * isVoucher(boolean): 是否使用优惠券
         * <p>
         * Create shop order
         * cartIds	body	string	true	Shopping cart Id	none
         * linkName	body	string	true	Contact	none
         * isVoucher	body	boolean	true	Is it used Coupons	none
         * linkPhone	body	string	true	Contact phone number	none
         * couponId	body	string	true	Voucher has modeled products	none
         * advertiserId	body	string	true	Measure adviser	none
         * address	body	string	true	address	none
         * resourceId	body	string	true	resources(one)	none
         * type	body	string	true	Payment method: 0 wechat 1 alipay	none
         * shopId	body	string	true	store	none
         */
        void createOrder(long shopId, String linkName, String linkPhone, String address, List<GoodsEntity> orderGoodsEntities);

        /**
         * payment result
         */
        void getPayResult(String orderNo, String type);

    }

    /**
     * onGetPayResultSuccess takes a primitive boolean, so unlike the pay results in H5Contract it
     * can never be null. The created order arrives as one RepayEntity.
     */
    interface View extends BaseContract.View {

        /**
         * Submit order success
         */
        void onCreateOrderSuccess(RepayEntity orderStatusEntities);

        /**
         * payment result
         */
        void onGetPayResultSuccess(boolean success);

    }
}
