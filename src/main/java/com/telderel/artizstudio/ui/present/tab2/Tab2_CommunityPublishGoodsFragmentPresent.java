/*
 * Presenter that searches products by keyword, one page at a time, for the community publish goods
 * fragment. getGlobalProduct stores the keyword and page index in fields and starts the single
 * request registered in onCreate. That request's factory reads the fields when it runs. The
 * fragment receives the whole response wrapper on success and an error callback otherwise.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.NewSearchProductEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_CommunityPublishGoodsFragmentContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_CommunityPublishGoodsFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab2_CommunityPublishGoodsFragmentPresent extends MyBasePresenter<Tab2_CommunityPublishGoodsFragment> implements Tab2_CommunityPublishGoodsFragmentContract.UserActionsListener {
    public static final int COMMUNITY_PRODUCTS = 0;
    private String keyWord;
    /**
     * Page number kept as an int, unlike the string page indices used by the other presenters
     * here.
     */
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        iniProduct();
    }

    @Override
    public void getGlobalProduct(String keyWord, int pageIndex) {
        this.keyWord = keyWord;
        this.pageIndex = pageIndex;
        start(COMMUNITY_PRODUCTS, true);
    }

    /**
     * Registers COMMUNITY_PRODUCTS; it is called from onCreate so the id exists before
     * getGlobalProduct starts it.
     */
    public void iniProduct() {
        Action2<Tab2_CommunityPublishGoodsFragment, BaseDTO<PageData<NewSearchProductEntity>>> onSuccess =
                new Action2<Tab2_CommunityPublishGoodsFragment, BaseDTO<PageData<NewSearchProductEntity>>>() {
                    @Override
                    public void call(Tab2_CommunityPublishGoodsFragment view, BaseDTO<PageData<NewSearchProductEntity>> pageDataBaseDTO) {
                        // Success also needs a non-null items list in the page. A page with an
                        // empty items list still passes, while a null list goes to
                        // getGlobalProductErr, as do null responses and non-zero codes.
                        if (pageDataBaseDTO != null && pageDataBaseDTO.getCode() == 0 && pageDataBaseDTO.getContent() != null && pageDataBaseDTO.getContent().items != null) {
                            // The fragment receives the whole wrapper rather than just its
                            // content.
                            view.getGlobalProductSuccess(pageDataBaseDTO);
                        } else {
                            view.getGlobalProductErr();
                        }
                    }
                };

        restartableFirst(COMMUNITY_PRODUCTS, new Func0<Observable<BaseDTO<PageData<NewSearchProductEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<NewSearchProductEntity>>> call() {
                // keyWord and pageIndex are read when the factory runs, so they come from the
                // latest getGlobalProduct call.
                return ServerAPIModel.getGlobalProduct(keyWord, pageIndex)
                        .compose(new FilterCodeTransformer<PageData<NewSearchProductEntity>>())
                        .compose(new SchedulerTransformer<PageData<NewSearchProductEntity>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }


}
