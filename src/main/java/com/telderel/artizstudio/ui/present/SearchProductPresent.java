/*
 * Presenter for Common_SearchProductFragment that runs a paged product search. onCreate registers
 * one restartable under SEARCH_PRODUCT. getGlobalProduct stores the keyword and page index and
 * then starts it with a loading event. The factory reads those fields when it builds the request.
 */
package com.telderel.artizstudio.ui.present;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.NewSearchProductEntity;
import com.telderel.artizstudio.ui.contract.SearchProductContract;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.common.Common_SearchProductFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * Description: 作品搜索结果逻辑层
 */
public class SearchProductPresent extends MyBasePresenter<Common_SearchProductFragment> implements SearchProductContract.UserActionsListener {

    public static final int SEARCH_PRODUCT = 0;

    private String keyWord;
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        iniSearchProduct();
    }

    public void iniSearchProduct() {

        Action2<Common_SearchProductFragment, BaseDTO<PageData<NewSearchProductEntity>>> onSuccess =
                new Action2<Common_SearchProductFragment, BaseDTO<PageData<NewSearchProductEntity>>>() {

                    @Override
                    public void call(Common_SearchProductFragment common_searchProductFragment, BaseDTO<PageData<NewSearchProductEntity>> baseDTO) {

                        // Anything but a non-null DTO with code 0 calls getGlobalProductErr, so
                        // the fragment hears about both outcomes of a delivered reply.
                        if (baseDTO != null && baseDTO.getCode() == 0) {
                            common_searchProductFragment.getGlobalProductSuccess(baseDTO);
                        } else {
                            common_searchProductFragment.getGlobalProductErr();
                        }
                    }
                };

        restartableFirst(SEARCH_PRODUCT, new Func0<Observable<BaseDTO<PageData<NewSearchProductEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<PageData<NewSearchProductEntity>>> call() {

                        // keyWord and pageIndex are read at build time; they are null and 0 until
                        // getGlobalProduct runs.
                        return ServerAPIModel.getGlobalProduct(keyWord, pageIndex)
                                .compose(new FilterCodeTransformer<BaseDTO<PageData<NewSearchProductEntity>>>())
                                .compose(new SchedulerTransformer<BaseDTO<PageData<NewSearchProductEntity>>>());
                    }
                }, onSuccess
                , new OnErrorTransformer().onError());
    }

    @Override
    public void getGlobalProduct(String keyWord, int pageIndex) {
        // Both fields are set before start so the factory sees the new query; e.g.
        // getGlobalProduct("vase", 3) makes the next request search "vase" on page 3, replacing
        // any earlier arguments.
        this.keyWord = keyWord;
        this.pageIndex = pageIndex;
        // Passing true posts a loading event before the search runs.
        start(SEARCH_PRODUCT, true);
    }
}
