/*
 * Fetches one page of templates for a template class and passes it to the fragment, or tells the
 * fragment the fetch failed. getTemplates stores the class id and page index in fields and then
 * starts MODEL_INFO. The factory that onCreate registered reads both fields when it builds the
 * request, so each call fetches the page named by its own arguments. Every reply that reaches the
 * success action gets an answer: either the page or an error callback.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.HappinessModelInfoEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_HappinessModelFragmentContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_HappinessModelFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_HappinessModelFragmentPresent extends MyBasePresenter<Tab3_HappinessModelFragment>
        implements Tab3_HappinessModelFragmentContract.UserActionsListener {
    /**
     * Request id shared by the registration in initModelInfo and the start in getTemplates.
     */
    public static final int MODEL_INFO=1;
    /**
     * Template class id and page index, both read by the factory when it runs and replaced on each
     * getTemplates call.
     */
    private String id;
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initModelInfo();
    }

    private void initModelInfo() {
        Action2<Tab3_HappinessModelFragment, BaseDTO<PageData<HappinessModelInfoEntity>>> onSuccess=new Action2<Tab3_HappinessModelFragment, BaseDTO<PageData<HappinessModelInfoEntity>>>() {
            @Override
            public void call(Tab3_HappinessModelFragment tab3_happinessModelFragment, BaseDTO<PageData<HappinessModelInfoEntity>> pageDataBaseDTO) {
                // A null DTO, a non-zero code or null content all take the getTemplatesErr branch,
                // so the fragment can stop waiting in each of those cases.
                if (pageDataBaseDTO!=null&&pageDataBaseDTO.getCode()==0&&pageDataBaseDTO.getContent()!=null){
                    tab3_happinessModelFragment.getTemplatesSuccess(pageDataBaseDTO.getContent());
                }else {
                    tab3_happinessModelFragment.getTemplatesErr();
                }
            }
        };
        restartableFirst(MODEL_INFO, new Func0<Observable<BaseDTO<PageData<HappinessModelInfoEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<HappinessModelInfoEntity>>> call() {
                // Both arguments come from the fields, which getTemplates sets just before start.
                return ServerAPIModel.getTemplates(id,pageIndex)
                        .compose(new FilterCodeTransformer<>()).compose(new SchedulerTransformer<>());
            }
        },  onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void getTemplates(String templateClassId, int pageIndex2) {
        // For example, getTemplates("7", 2) leaves id "7" and pageIndex 2, and the factory then
        // calls getTemplates("7", 2) on ServerAPIModel.
        id = templateClassId;
        pageIndex = pageIndex2;
        start(MODEL_INFO,false);
    }
}
