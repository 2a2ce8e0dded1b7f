/*
 * Pairs each store detail request with a View success callback that receives its result: store
 * details, a page of examples, a like or collect action, coupons, coupon collection and comments.
 * Store ids are ints for loadStore, loadExamples and postStoreCoupon but Strings for
 * userOperation, collectCoupons and getComments, so callers convert per method. No failure
 * callbacks are declared in this contract.
 */
package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.CommentEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.StoreCouponEntity;
import com.telderel.artizstudio.model.entity.StoreDataEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab0_StoreDetailContract {

    /**
     * Several callbacks receive the whole BaseDTO wrapper rather than its payload, so the view
     * unpacks the data itself.
     */
    interface View extends BaseContract.View{

        // 获取 门店详情 成功
        void loadStoreSuccess(StoreDataEntity storeDataEntity);
        // 获取 案列列表 成功
        void loadExamplesSuccess(PageData pageData);
        // 用户点赞/收藏操作 成功
        void userOperationSuccess(BaseDTO<LikeCollectEntity> result);
        // 查询 优惠券列表 成功
        void postStoreCouponSuccess(BaseDTO<List<StoreCouponEntity>> result);
        // 优惠券领取档期 成功
        void collectCouponsSuccess(BaseDTO<Boolean> result);

        // 获取 评论 成功
        void getCommentsSuccess(BaseDTO<CommentEntity> result);

    }


    /**
     * getComments takes start and length as Strings, while loadExamples pages by an int page
     * index.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener{
        // 获取 门店详情
        void loadStore(int storeId);
        // 获取 案列列表
        void loadExamples(int storeId, int pageIndex);
        // 用户点赞/收藏操作
        void userOperation(String storeId);
        // 查询 优惠券列表
        void postStoreCoupon(int storeId);
        // 优惠券领取档期
        void collectCoupons(List<String> coupons, String storeId, String userId);
        // 获取 评论
        void getComments(String length, String start, String storeId);

    }
}
