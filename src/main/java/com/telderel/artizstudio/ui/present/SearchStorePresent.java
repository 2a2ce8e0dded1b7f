/*
 * Presenter for Common_SearchStoreFragment that runs a paged shop search. onCreate registers one
 * restartable under SEARCH_STORE. getGlobalMerchantShop stores the keyword and page index and then
 * starts it with a loading event. The factory reads those fields when it builds the request.
 */
package com.telderel.artizstudio.ui.present;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.NewSearchStoreEntity;
import com.telderel.artizstudio.ui.contract.SearchStoreContract;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.common.Common_SearchStoreFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * Description: 店铺搜索结果逻辑层
 */
public class SearchStorePresent extends MyBasePresenter<Common_SearchStoreFragment> implements SearchStoreContract.UserActionsListener {

    public static final int SEARCH_STORE = 0;

    private String keyWord;
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        iniSearchProduct();
    }

    /**
     * Registers the SEARCH_STORE restartable, whose factory calls getGlobalMerchantShop.
     */
    public void iniSearchProduct() {

        Action2<Common_SearchStoreFragment, BaseDTO<PageData<NewSearchStoreEntity>>> onSuccess =
                new Action2<Common_SearchStoreFragment, BaseDTO<PageData<NewSearchStoreEntity>>>() {

                    @Override
                    public void call(Common_SearchStoreFragment common_searchStoreFragment, BaseDTO<PageData<NewSearchStoreEntity>> baseDTO) {

                        // Anything but a non-null DTO with code 0 calls getGlobalMerchantShopErr,
                        // so the fragment hears about both outcomes of a delivered reply.
                        if (baseDTO != null && baseDTO.getCode() == 0) {
                            common_searchStoreFragment.getGlobalMerchantShopSuccess(baseDTO);
                        } else {
                            common_searchStoreFragment.getGlobalMerchantShopErr();
                        }
                    }
                };

        restartableFirst(SEARCH_STORE, new Func0<Observable<BaseDTO<PageData<NewSearchStoreEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<PageData<NewSearchStoreEntity>>> call() {

                        // keyWord and pageIndex are read at build time; they are null and 0 until
                        // getGlobalMerchantShop runs.
                        return ServerAPIModel.getGlobalMerchantShop(keyWord, pageIndex)
                                .compose(new FilterCodeTransformer<BaseDTO<PageData<NewSearchStoreEntity>>>())
                                .compose(new SchedulerTransformer<BaseDTO<PageData<NewSearchStoreEntity>>>());
                    }
                }, onSuccess
                , new OnErrorTransformer().onError());
    }

    @Override
    public void getGlobalMerchantShop(String keyWord, int pageIndex) {
        // Both fields are set before start so the factory sees the new query; e.g.
        // getGlobalMerchantShop("ink", 1) makes the next request search "ink" on page 1.
        this.keyWord = keyWord;
        this.pageIndex = pageIndex;
        // Passing true posts a loading event before the search runs.
        start(SEARCH_STORE, true);
    }
}
