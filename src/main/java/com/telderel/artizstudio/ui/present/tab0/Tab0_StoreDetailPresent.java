/*
 * Drives the store detail screen: onCreate registers six restartable requests, each under its own
 * id constant, and each contract method copies its arguments into fields and then starts the
 * matching request by id. The registered factory reads those fields only when the request runs, so
 * every public method here sets them before calling start. Each request goes through
 * FilterCodeTransformer and SchedulerTransformer. Its success handler calls a method on
 * Tab0_StoreDetailActivity only for a non-null response with code 0. The store response and the
 * first example page are also saved to CacheService.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.common.CacheService;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.model.CommentEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.ExampleEntity;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.StoreCouponEntity;
import com.telderel.artizstudio.model.entity.StoreDataEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_StoreDetailContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * Presenter
 *
 */
public class Tab0_StoreDetailPresent extends MyBasePresenter<Tab0_StoreDetailActivity> implements Tab0_StoreDetailContract.UserActionsListener {
    /**
     * Ids under which each request is registered in onCreate and later started; start picks the
     * factory by this id, so each value must be distinct within this presenter.
     */
    public static final int LOAD_STORE=0,LOAD_EXAMPLES=1
            ,STORE_COUPON=2,GET_COUPON=3,USER_OPERATION=4,COMMENT=5;

    /**
     * Shared by the store, examples, coupon list, coupon collect and user operation requests; each
     * of their entry methods overwrites it, so a factory reads whatever the most recent of those
     * calls set.
     */
    private int storeId;//店铺ID
    private int pageIndex;//用例分页页码
    /**
     * Read only by the GET_COUPON factory, together with userId below.
     */
    private List<String> coupons;
    private String userId;
    /**
     * length and start are read only by the COMMENT factory and are passed on as the strings
     * getComments received.
     */
    private String length;
    private String start;
    /**
     * The comment request uses this String id instead of storeId; getComments sets only this
     * field, so it can hold a different store than storeId.
     */
    private String storeId2;

    @Override
    protected void onCreate(Bundle savedState) {
        // The base presenter is set up first; each init call below then registers one request
        // under its id.
        super.onCreate(savedState);

        //初始化店铺
        initStore();

        initExamples();

        initStoreCoupon();

        initGetCoupon();

        initUserOperation();

        initComment();
    }

    /**
     * Registers LOAD_STORE; the same number 11001 goes to FilterCodeTransformer, to the error
     * handler and into the cache key prefix.
     */
    private void initStore() {
        Action2<Tab0_StoreDetailActivity, BaseDTO<StoreDataEntity>> onSuccess =
                new Action2<Tab0_StoreDetailActivity, BaseDTO<StoreDataEntity>>() {
                    @Override
                    public void call(Tab0_StoreDetailActivity activity, BaseDTO<StoreDataEntity> storeRes) {

                        // A null response is dropped without notifying the activity, and a
                        // non-zero code also leaves the screen and the cache untouched.
                        if (storeRes == null) return;

                        if (storeRes.getCode() == 0) {
                            activity.loadStoreSuccess(storeRes.getContent());

                            // The cache key is "11001" followed by the store id, so store 5 is cached
                            // under "110015". Only responses with code 0 are cached.
                            CacheService.save("11001" + storeId, storeRes.getContent());
                        }
                    }
                };

        restartableFirst(LOAD_STORE, new Func0<Observable<BaseDTO<StoreDataEntity>>>() {
            @Override
            public Observable<BaseDTO<StoreDataEntity>> call() {
                // storeId is read when the factory runs, not when it is registered, so the value
                // assigned in loadStore is the one sent.
                Observable<BaseDTO<StoreDataEntity>> storeObservable = ServerAPIModel.loadStore(storeId);

                return storeObservable
                        .compose(new FilterCodeTransformer<BaseDTO<StoreDataEntity>>(11001))
                        .compose(new SchedulerTransformer<BaseDTO<StoreDataEntity>>())
                        ;
            }
        }, onSuccess, new OnErrorTransformer().onError(11001));

    }

    /**
     * Registers COMMENT with the length, start and storeId2 strings from getComments; unlike the
     * store load, no code is given to the transformer or error handler and nothing is cached.
     */
    private void initComment(){
        Action2<Tab0_StoreDetailActivity,BaseDTO<CommentEntity>>onSuccess=
                new Action2<Tab0_StoreDetailActivity, BaseDTO<CommentEntity>>() {
            @Override
            public void call(Tab0_StoreDetailActivity activity, BaseDTO<CommentEntity> baseDTO) {
                    if (baseDTO==null){
                        return;
                    }

                    if (baseDTO.getCode()==0){
                        // The whole BaseDTO, not only its content, is handed to the activity.
                        activity.getCommentsSuccess(baseDTO);
                    }

            }
        };

        restartableFirst(COMMENT, new Func0<Observable<BaseDTO<CommentEntity>>>() {
            @Override
            public Observable<BaseDTO<CommentEntity>> call() {
                Observable<BaseDTO<CommentEntity>>observable=ServerAPIModel
                        .getComments(length,start,storeId2);
                return observable
                        .compose(new FilterCodeTransformer<BaseDTO<CommentEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<CommentEntity>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initUserOperation() {
        Action2<Tab0_StoreDetailActivity,BaseDTO<LikeCollectEntity>> onSuccess=
                new Action2<Tab0_StoreDetailActivity, BaseDTO<LikeCollectEntity>>() {
                    @Override
                    public void call(Tab0_StoreDetailActivity activity, BaseDTO<LikeCollectEntity> baseDTO) {
                        if (baseDTO==null){
                            return;
                        }

                        if (baseDTO.getCode()==0){
                            activity.userOperationSuccess(baseDTO);
                        }
                    }
                };
        restartableFirst(USER_OPERATION, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                // The user id comes from the application's user entity rather than the userId
                // field, turned into a String by concatenation, so an id of 42 is sent as "42".
                String userId=MyApplication.getUserInfoEntity().id+"";
                String resourceID=storeId+"";
                // Every argument except the two ids is fixed, so this request always sends a
                // "Collection" operation on a "MerchantShop" resource with true and position 0.
                return ServerAPIModel
                        .userOperation(userId,"MerchantShop",resourceID,"Collection",true,0)
                        .compose(new FilterCodeTransformer<BaseDTO<LikeCollectEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<LikeCollectEntity>>())
                                ;
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * Registers GET_COUPON, which sends the coupons list, storeId and userId as set by
     * collectCoupons.
     */
    private void initGetCoupon() {
        Action2<Tab0_StoreDetailActivity,BaseDTO<Boolean>>onSuccess=
                new Action2<Tab0_StoreDetailActivity, BaseDTO<Boolean>>() {
                    @Override
                    public void call(Tab0_StoreDetailActivity activity, BaseDTO<Boolean> baseDTO) {
                        if (baseDTO==null)return;
                        if (baseDTO.getCode()==0){
                            activity.collectCouponsSuccess(baseDTO);
                        }
                    }
                };
        restartableFirst(GET_COUPON, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // storeId+"" turns the int back into text, so store 5, parsed from "5" in
                // collectCoupons, is sent as "5" again.
                Observable<BaseDTO<Boolean>>observable=ServerAPIModel
                        .collectCoupons(coupons,storeId+"",userId);
                return observable
                        .compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * Registers LOAD_EXAMPLES; its number 11002 is shared by the transformer, the error handler
     * and the cache key prefix, as with the store load.
     */
    private void initExamples() {
        //加载商家用例
        Action2<Tab0_StoreDetailActivity, BaseDTO<PageData<ExampleEntity>>> onSuccess =
                new Action2<Tab0_StoreDetailActivity, BaseDTO<PageData<ExampleEntity>>>() {
                    @Override
                    public void call(Tab0_StoreDetailActivity activity, BaseDTO<PageData<ExampleEntity>> dataRes) {

                        if (dataRes == null) return;

                        if (dataRes.getCode() == 0) {
                            activity.loadExamplesSuccess(dataRes.getContent());

                            // Only page 1 is cached, under "11002" followed by the store id, so store
                            // 5 goes under "110025". Later pages reach the activity but are not stored.
                            if (pageIndex == 1) {
                                //缓存第一页
                                CacheService.save("11002" + storeId, dataRes.getContent());
                            }
                        }
                    }
                };

        restartableFirst(LOAD_EXAMPLES, new Func0<Observable<BaseDTO<PageData<ExampleEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<ExampleEntity>>> call() {
                // Requests the page numbered pageIndex with a fixed page size of 10 items.
                Observable<BaseDTO<PageData<ExampleEntity>>> examplesObservable = ServerAPIModel.loadExamples(storeId, pageIndex, 10);

                return examplesObservable
                        .compose(new FilterCodeTransformer<BaseDTO<PageData<ExampleEntity>>>(11002))
                        .compose(new SchedulerTransformer<BaseDTO<PageData<ExampleEntity>>>());
            }
        }, onSuccess, new OnErrorTransformer().onError(11002));

    }

    /**
     * Registers STORE_COUPON, which loads the coupon list for storeId and passes the whole BaseDTO
     * to the activity.
     */
    private void initStoreCoupon() {
        Action2<Tab0_StoreDetailActivity,BaseDTO<List<StoreCouponEntity>>> onSuccess=
                new Action2<Tab0_StoreDetailActivity, BaseDTO<List<StoreCouponEntity>>>() {
                    @Override
                    public void call(Tab0_StoreDetailActivity activity, BaseDTO<List<StoreCouponEntity>> baseDTO) {
                        if (baseDTO==null)return;
                        if (baseDTO.getCode()==0){
                            activity.postStoreCouponSuccess(baseDTO);
                        }
                    }
                };
        restartableFirst(STORE_COUPON, new Func0<Observable<BaseDTO<List<StoreCouponEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<StoreCouponEntity>>> call() {
                Observable<BaseDTO<List<StoreCouponEntity>>>observable=ServerAPIModel
                        .postStoreCoupon(storeId);
                return observable
                        .compose(new FilterCodeTransformer<BaseDTO<List<StoreCouponEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<StoreCouponEntity>>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }


    @Override
    public void loadStore(int storeId) {
        this.storeId = storeId;
        // The field must be set before start because the registered factory reads it when the
        // request runs.
        start(LOAD_STORE, true);
    }

    @Override
    public void loadExamples(int storeId, int pageIndex) {
        this.storeId = storeId;
        this.pageIndex = pageIndex;
        // Both fields are set first; the success handler also reads pageIndex to decide whether to
        // cache.
        start(LOAD_EXAMPLES, true);
    }

    @Override
    public void postStoreCoupon(int storeid) {
        this.storeId=storeid;
        start(STORE_COUPON,true);
    }

    @Override
    public void collectCoupons(List<String> coupons, String storeId, String userId) {
        this.coupons=coupons;
        // Integer.parseInt turns "5" into 5 but throws NumberFormatException for null or
        // non-numeric text, in which case no field after coupons is set and start is not reached.
        this.storeId=Integer.parseInt(storeId);
        this.userId=userId;
        start(GET_COUPON,true);
    }

    @Override
    public void userOperation(String storeid) {
        // Parses with NumberUtils.parseInteger instead of Integer.parseInt as collectCoupons does.
        storeId=NumberUtils.parseInteger(storeid);
        // This request is started with false, while every other request in this presenter passes
        // true.
        start(USER_OPERATION,false);
    }

    @Override
    public void getComments(String length, String start, String storeId) {
        this.length=length;
        this.start=start;
        // Only storeId2 is written, so storeId and the requests that read it keep their earlier
        // value.
        this.storeId2=storeId;
        start(COMMENT,true);
    }
}
