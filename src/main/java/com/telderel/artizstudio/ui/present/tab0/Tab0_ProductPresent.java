/*
 * Drives the product detail screen with three server requests: loading the product, checking the
 * current user's collection state for it, and reporting a share. onCreate registers each as a
 * restartable under PRODUCT_DETAIL, USER_OPERATION and PRODUCT_SHARE. Each public method stores
 * its argument in a field and starts the matching id, and each factory reads that field when it
 * runs. loadProduct and userOperation both write productId, so whichever ran last decides the
 * product both requests use. Results reach the view through the onNext callbacks, and errors go to
 * the handler from OnErrorTransformer.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_ProductContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * @see com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity
 */
public class Tab0_ProductPresent extends MyBasePresenter<Tab0_ProductDetailActivity> implements Tab0_ProductContract.UserActionsListener {

    /**
     * 产品详情获取
     */
    public static final int PRODUCT_DETAIL = 0;
    /**
     * 产品分享任务
     */
    public static final int PRODUCT_SHARE = 1;

    /**
     * 用户操作检测
     */
    public static final int USER_OPERATION = 4;

    /**
     * Written directly by loadProduct, and by userOperation from a parsed string.
     */
    private long productId;
    private String shareId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initCommendGoods();
        initUserOperation();
        initShare();
    }

    /**
     * 检测当前用户对当前产品的操作
     */
    private void initUserOperation() {
        Action2<Tab0_ProductDetailActivity,BaseDTO<LikeCollectEntity>> onNext = new Action2<Tab0_ProductDetailActivity, BaseDTO<LikeCollectEntity>>() {
            @Override
            public void call(Tab0_ProductDetailActivity view, BaseDTO<LikeCollectEntity> dto) {
                if(dto!=null && dto.getCode() == 0){
                    // The whole DTO, not just its content, is handed to the view.
                    view.userOperationSuccess(dto);
                }
            }
        };
        restartableFirst(USER_OPERATION, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                // The user id is read from MyApplication's stored user info when the request is
                // built, and both ids become strings by concatenation. The remaining arguments are
                // constants, so only the user id and productId vary between calls.
                return ServerAPIModel.userOperation(MyApplication.getUserInfoEntity().id + "","Product",productId + "","Collection",true,0)
                        .compose(new FilterCodeTransformer<LikeCollectEntity>())
                        .compose(new SchedulerTransformer<BaseDTO<LikeCollectEntity>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }

    /**
     * 获取指定产品
     */
    private void initCommendGoods() {
        Action2<Tab0_ProductDetailActivity, BaseDTO<GoodsEntity>> onNext = new Action2<Tab0_ProductDetailActivity, BaseDTO<GoodsEntity>>() {
            @Override
            public void call(Tab0_ProductDetailActivity view, BaseDTO<GoodsEntity> dto) {
                if(dto!=null && dto.getCode()==0){
                    GoodsEntity product = dto.getContent();
                    view.loadProductSuccess(product);
                }
            }
        };
        restartableFirst(PRODUCT_DETAIL, new Func0<Observable<BaseDTO<GoodsEntity>>>() {
            @Override
            public Observable<BaseDTO<GoodsEntity>> call() {

                return ServerAPIModel.loadProduct(productId)
                        .compose(new FilterCodeTransformer<GoodsEntity>())
                        .compose(new SchedulerTransformer<BaseDTO<GoodsEntity>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }

    /**
     * Reports a share identified by shareId, and the view gets either a success or an error
     * callback depending on the response.
     */
    private void initShare() {
        Action2<Tab0_ProductDetailActivity,BaseDTO<Boolean>> onNext = new Action2<Tab0_ProductDetailActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab0_ProductDetailActivity view, BaseDTO<Boolean> entityBaseDTO) {
                // This chain has no FilterCodeTransformer, so a non-zero code reaches this branch
                // and is routed to productShareTaskError, as is a null DTO.
                if(entityBaseDTO!=null && entityBaseDTO.getCode()==0){
                    view.productShareTaskSuccess();
                }else{
                    view.productShareTaskError();
                }
            }
        };
        restartableFirst(PRODUCT_SHARE, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.productShareTask(shareId)
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }

    @Override
    public void loadProduct(long productId,boolean end) {
        // The end flag is passed to start unchanged; userOperation and productShareTask always
        // pass false.
        this.productId = productId;
        start(PRODUCT_DETAIL,end);
    }

    @Override
    public void userOperation(String productId) {
        // Converts the string id to a long so that this method and loadProduct share the same
        // productId field.
        this.productId = NumberUtils.parseLong(productId);
        start(USER_OPERATION,false);
    }

    @Override
    public void productShareTask(String id) {
        this.shareId = id;
        start(PRODUCT_SHARE,false);
    }
}
