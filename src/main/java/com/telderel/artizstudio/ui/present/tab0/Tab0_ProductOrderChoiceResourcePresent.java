/*
 * Loads two lists for the product order resource-choice screen: resources related to a product,
 * and liked products of a type. onCreate registers one restartable per list, keyed RESOURCE_LOAD
 * and PRODUCT_LOAD. Each factory builds its request from the productId and typeId fields at the
 * moment it runs. loadResources and loadProducts write those fields and then call start, so the
 * values stored last are the ones sent. Both requests share productId, so calling either load
 * method changes the id the other uses on its next run.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.ResourceEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_ProductOrderChoiceResourceContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductOrderChoiceResourceActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * @see com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductOrderChoiceResourceActivity
 */
public class Tab0_ProductOrderChoiceResourcePresent extends MyBasePresenter<Tab0_ProductOrderChoiceResourceActivity> implements Tab0_ProductOrderChoiceResourceContract.UserActionsListener {

    /**
     * 资源
     */
    public static final int RESOURCE_LOAD = 0;
    /**
     * 商品
     */
    public static final int PRODUCT_LOAD = 1;

    /**
     * Shared by both requests and last written by whichever load method ran most recently.
     */
    private long productId;
    private long typeId;
    /**
     * Not sent to the server; it is passed back to loadProductsSuccess with the list. It is read
     * when the result arrives, not when the request starts, so a later loadProducts call made
     * before the response changes the section reported with the earlier list.
     */
    private int section;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        //获取相关资源
        initResourceData();
        //获取喜欢收藏
        initProductData();
    }

    /**
     * 获取本产品相关资源
     */
    private void initResourceData() {
        Action2<Tab0_ProductOrderChoiceResourceActivity,BaseDTO<List<ResourceEntity>>> onNext = new Action2<Tab0_ProductOrderChoiceResourceActivity, BaseDTO<List<ResourceEntity>>>() {
            @Override
            public void call(Tab0_ProductOrderChoiceResourceActivity view, BaseDTO<List<ResourceEntity>> entityBaseDTO) {
                // The content goes to the view even when null; only a null DTO or a non-zero code
                // is dropped.
                if(entityBaseDTO!=null && entityBaseDTO.getCode() == 0){
                    List<ResourceEntity> content = entityBaseDTO.getContent();
                    view.loadResourcesSuccess(content);
                }
            }
        };
        // The Func0 reads productId when it is called, not when it is registered here, which is
        // before any load method has set the field.
        restartableFirst(RESOURCE_LOAD, new Func0<Observable<BaseDTO<List<ResourceEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<ResourceEntity>>> call() {
                return ServerAPIModel.getLikeResources(productId)
                        .compose(new FilterCodeTransformer<List<ResourceEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<ResourceEntity>>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }

    /**
     * 获取喜欢收藏产品
     */
    private void initProductData() {
        Action2<Tab0_ProductOrderChoiceResourceActivity, BaseDTO<List<GoodsEntity>>> onNext = new Action2<Tab0_ProductOrderChoiceResourceActivity, BaseDTO<List<GoodsEntity>>>() {
            @Override
            public void call(Tab0_ProductOrderChoiceResourceActivity view, BaseDTO<List<GoodsEntity>> entityBaseDTO) {
                if(entityBaseDTO!=null && entityBaseDTO.getCode()==0){
                    List<GoodsEntity> content = entityBaseDTO.getContent();
                    view.loadProductsSuccess(content, section);
                }
            }
        };
        restartableFirst(PRODUCT_LOAD, new Func0<Observable<BaseDTO<List<GoodsEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<GoodsEntity>>> call() {
                return ServerAPIModel.getLikeProductsByType(typeId, productId)
                        .compose(new FilterCodeTransformer<List<GoodsEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<GoodsEntity>>>());
            }
        },onNext,new OnErrorTransformer().onError());

    }

    @Override
    public void loadResources(long productId) {
        // Stored before start because the factory reads productId only when it is invoked.
        this.productId = productId;
        start(RESOURCE_LOAD,true);
    }

    @Override
    public void loadProducts(long productId,long typeId,int section) {
        // All three fields are set before start(PRODUCT_LOAD, true). The productId written here
        // also replaces the value the resource request will use.
        this.productId = productId;
        this.typeId = typeId;
        this.section = section;
        start(PRODUCT_LOAD,true);
    }

}
