/*
 * Loads one page of the user's collected items for a fragment. myCollection stores the type code
 * and the page index, then starts the request registered under COLLECT_STORE in onCreate. The
 * factory reads those two fields when it builds the call. The success callback then passes the
 * whole DTO to the fragment or signals an error.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MyCollectEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_MyCollectStoreContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MyCollectStoreFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_MyCollectStorePresent extends MyBasePresenter<Tab3_MyCollectStoreFragment> implements Tab3_MyCollectStoreContract.UserActionsListener {

    /**
     * Request parameters; myCollection writes them and the factory reads them when the request is
     * built.
     */
    private String resourceTypeCode;
    private int pageIndex;

    /**
     * Id that links the registration in initCollectStore to the start call in myCollection.
     */
    public static final int COLLECT_STORE = 1;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initCollectStore();
    }

    private void initCollectStore() {
        Action2<Tab3_MyCollectStoreFragment, BaseDTO<PageData<MyCollectEntity>>> onSuccess = new Action2<Tab3_MyCollectStoreFragment, BaseDTO<PageData<MyCollectEntity>>>() {
            @Override
            public void call(Tab3_MyCollectStoreFragment fragment, BaseDTO<PageData<MyCollectEntity>> pageDataBaseDTO) {
                // A null DTO and a non-zero code both go to myCollectionErr; errors in the stream
                // go to the OnErrorTransformer handler.
                if (pageDataBaseDTO != null && pageDataBaseDTO.getCode() == 0) {
                    fragment.myCollectionSuccess(pageDataBaseDTO);
                } else {
                    fragment.myCollectionErr();
                }
            }
        };

        restartableFirst(COLLECT_STORE, new Func0<Observable<BaseDTO<PageData<MyCollectEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<MyCollectEntity>>> call() {
                // Reads the fields at build time, so the page sent is the one from the most recent
                // myCollection call.
                return ServerAPIModel.myCollection(resourceTypeCode, pageIndex)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void myCollection(String resourceTypeCode, int pageIndex) {
        // Assign before start: a call with page 3 has to be stored first, or the request would
        // carry the previous page.
        this.resourceTypeCode = resourceTypeCode;
        this.pageIndex = pageIndex;
        start(COLLECT_STORE, true);
    }
}
