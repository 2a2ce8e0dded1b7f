/*
 * Loads one page of the user's collection for a resource type and passes it to the fragment.
 * myCollection records the type code and page index and then starts COLLECT_PRODUCT. The factory
 * registered in onCreate reads both fields when it builds the request. The fragment receives the
 * whole DTO rather than its content, and gets an explicit error callback for any reply that is
 * null or carries a non-zero code.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MyCollectEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_MyCollectGoodsContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MyCollectGoodsFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_MyCollectGoodsPresent extends MyBasePresenter<Tab3_MyCollectGoodsFragment>
        implements Tab3_MyCollectGoodsContract.UserActionsListener {

    /**
     * Request id shared by initCollectStore and myCollection.
     */
    public static final int COLLECT_PRODUCT = 1;
    /**
     * Resource type code and page index that the factory reads when it runs; each myCollection
     * call replaces both.
     */
    private String resourceTypeCode;
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initCollectStore();
    }


    /**
     * 我的产品收藏列表
     */
    private void initCollectStore() {
        Action2<Tab3_MyCollectGoodsFragment, BaseDTO<PageData<MyCollectEntity>>> onSuccess=new Action2<Tab3_MyCollectGoodsFragment, BaseDTO<PageData<MyCollectEntity>>>() {
            @Override
            public void call(Tab3_MyCollectGoodsFragment tab3_myCollectGoodsFragment, BaseDTO<PageData<MyCollectEntity>> pageDataBaseDTO) {
                // Content is not null-checked here; the full DTO, including its code, is handed to
                // the fragment.
                if (pageDataBaseDTO!=null&&pageDataBaseDTO.getCode()==0){
                    tab3_myCollectGoodsFragment.myCollectionSuccess(pageDataBaseDTO);
                }else {
                    tab3_myCollectGoodsFragment.myCollectionErr();
                }
            }
        };
        restartableFirst(COLLECT_PRODUCT, new Func0<Observable<BaseDTO<PageData<MyCollectEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<MyCollectEntity>>> call() {
                // Both arguments come from the fields, which are set just before start.
                return ServerAPIModel.myCollection(resourceTypeCode,pageIndex)
                        .compose(new FilterCodeTransformer<>()).compose(new SchedulerTransformer<>());
            }
        },  onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void myCollection(String resourceTypeCode2, int pageIndex2) {
        // For example, myCollection("goods", 3) stores both values, so the next run of the factory
        // calls myCollection("goods", 3) on ServerAPIModel.
        resourceTypeCode = resourceTypeCode2;
        pageIndex = pageIndex2;
        start(COLLECT_PRODUCT,true);
    }

}
