/*
 * Fetches the list of news types for the discover surface, passes it to the fragment and caches
 * it. onCreate registers one restartable under NEWS_TYPE, and getNewsTypeList starts it. The
 * success action chooses between getNewsTypeListSuccess and getNewsTypeListFailed based on the
 * reply.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.CacheService;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.NewsTypeEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_DiscorverSurfaceContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_DiscoverSurfaceFragment;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab2_DiscorverSurfacePresent extends MyBasePresenter<Tab2_DiscoverSurfaceFragment> implements Tab2_DiscorverSurfaceContract.UserActionsListener{

    public static final int NEWS_TYPE = 0;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initNewsType();
    }

    private void initNewsType() {
        Action2<Tab2_DiscoverSurfaceFragment,BaseDTO<List<NewsTypeEntity>>> onSuccess = new Action2<Tab2_DiscoverSurfaceFragment, BaseDTO<List<NewsTypeEntity>>>() {
            @Override
            public void call(Tab2_DiscoverSurfaceFragment discorverSurfaceFragment, BaseDTO<List<NewsTypeEntity>> listBaseDTO) {
               // Only the reply and its code are checked. A code 0 reply with null content still
               // reaches the fragment and is also passed to CacheService.save under 3001.
               if (listBaseDTO != null && listBaseDTO.getCode() == 0){
                   discorverSurfaceFragment.getNewsTypeListSuccess(listBaseDTO.getContent());
                   CacheService.save(3001,listBaseDTO.getContent());
               }else {
                   discorverSurfaceFragment.getNewsTypeListFailed();
               }
            }
        };
        restartableFirst(NEWS_TYPE, new Func0<Observable<BaseDTO<List<NewsTypeEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<NewsTypeEntity>>> call() {
                // 3001 is used for the code filter, the error handler and the cache key alike.
                return ServerAPIModel.getNewsTypeList()
                        .compose(new FilterCodeTransformer<BaseDTO<List<NewsTypeEntity>>>(3001))
                        .compose(new SchedulerTransformer<BaseDTO<List<NewsTypeEntity>>>());
            }
        },onSuccess,new OnErrorTransformer().onError(3001));
    }

    @Override
    public void getNewsTypeList() {
        // Unlike the other presenters here apart from the in/out one, this start passes true as
        // its second argument.
        start(NEWS_TYPE,true);
    }
}
