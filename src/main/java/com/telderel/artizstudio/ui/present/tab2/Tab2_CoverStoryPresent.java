/*
 * Loads the list of cover-story types when the fragment asks for it, and caches that list.
 * onCreate registers a single restartable under COVER_STORY_TYPE, and getNewsTypes starts it. The
 * factory builds the request with the code-filter and scheduler transformers. The success action
 * either hands the list to the fragment and saves it under 11004, or reports failure.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.CacheService;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.CoverStoryEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_CoverStoryContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_CoverStoryFragment;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab2_CoverStoryPresent extends MyBasePresenter<Tab2_CoverStoryFragment> implements Tab2_CoverStoryContract.UserActionsListener{
    public static final int COVER_STORY_TYPE = 0;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initCoverStoryList();
    }

    private void initCoverStoryList() {
        Action2<Tab2_CoverStoryFragment,BaseDTO<List<CoverStoryEntity>>> onSuccess = new Action2<Tab2_CoverStoryFragment, BaseDTO<List<CoverStoryEntity>>>() {
            @Override
            public void call(Tab2_CoverStoryFragment tab2_coverStoryFragment, BaseDTO<List<CoverStoryEntity>> listBaseDTO) {
                // A null reply, a non-zero code or a null list all end in getNewsTypesFailed, so
                // the cache is only ever written with a non-null list.
                if (listBaseDTO != null && listBaseDTO.getCode() == 0 && listBaseDTO.getContent() != null){
                    tab2_coverStoryFragment.getNewsTypesSuccess(listBaseDTO.getContent());
                    // Cached on every success, with no paging, under the same number that is given
                    // to the filter and the error handler.
                    CacheService.save(11004,listBaseDTO.getContent());
                }else {
                    tab2_coverStoryFragment.getNewsTypesFailed();
                }
            }
        };
        restartableFirst(COVER_STORY_TYPE, new Func0<Observable<BaseDTO<List<CoverStoryEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<CoverStoryEntity>>> call() {
                return ServerAPIModel.getNewsTypes()
                        .compose(new FilterCodeTransformer<BaseDTO<List<CoverStoryEntity>>>(11004))
                        .compose(new SchedulerTransformer<BaseDTO<List<CoverStoryEntity>>>());
            }
        },onSuccess,new OnErrorTransformer().onError(11004));
    }

    @Override
    public void getNewsTypes() {
        // Takes no arguments, so the factory needs no fields and each start builds the same
        // request.
        start(COVER_STORY_TYPE,false);
    }

}
