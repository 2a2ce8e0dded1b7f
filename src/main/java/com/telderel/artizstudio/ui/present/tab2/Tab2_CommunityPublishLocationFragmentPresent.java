/*
 * Presenter that searches merchant shops by keyword and page for the community publish location
 * fragment. getGlobalMerchantShop stores both arguments in fields and starts the one request
 * registered in onCreate. Its factory reads the fields when it runs, so they reflect the latest
 * call. Only a response with code 0, non-null content and a non-null items list reaches the
 * fragment, which receives the whole wrapper.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.NewSearchStoreEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_CommunityPublishLocationFragmentContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_CommunityPublishLocationFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab2_CommunityPublishLocationFragmentPresent extends MyBasePresenter<Tab2_CommunityPublishLocationFragment>
        implements Tab2_CommunityPublishLocationFragmentContract.UserActionsListener {

    public static final int LOCATIONS = 0;
    private String keyWord;
    /**
     * Page number as an int, read by the LOCATIONS factory.
     */
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registers LOCATIONS after the superclass setup so getGlobalMerchantShop can start it.
        initLocations();
    }

    @Override
    public void getGlobalMerchantShop(String keyWord, int pageIndex) {
        this.keyWord = keyWord;
        this.pageIndex = pageIndex;
        start(LOCATIONS, false);
    }

    public void initLocations() {
        Action2<Tab2_CommunityPublishLocationFragment, BaseDTO<PageData<NewSearchStoreEntity>>> onSuccess =
                new Action2<Tab2_CommunityPublishLocationFragment, BaseDTO<PageData<NewSearchStoreEntity>>>() {
                    @Override
                    public void call(Tab2_CommunityPublishLocationFragment view,
                                     BaseDTO<PageData<NewSearchStoreEntity>> pageDataBaseDTO) {
                        // There is no error branch: a null response, a non-zero code, null content
                        // or a null items list produces no fragment callback.
                        if (pageDataBaseDTO != null && pageDataBaseDTO.getCode() == 0 &&
                                pageDataBaseDTO.getContent() != null && pageDataBaseDTO.getContent().items != null) {
                            view.getGlobalMerchantShopSuccess(pageDataBaseDTO);
                        }
                    }
                };

        restartableFirst(LOCATIONS, new Func0<Observable<BaseDTO<PageData<NewSearchStoreEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<NewSearchStoreEntity>>> call() {
                // The fields are read when the factory runs, which is why getGlobalMerchantShop
                // assigns them before start.
                return ServerAPIModel.getGlobalMerchantShop(keyWord, pageIndex)
                        .compose(new FilterCodeTransformer<PageData<NewSearchStoreEntity>>())
                        .compose(new SchedulerTransformer<PageData<NewSearchStoreEntity>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }


}
