/*
 * Presenter for the city note fragment that runs three requests: a paged community list, a paged
 * note list, and a like or collect operation on a resource. Each request is registered in onCreate
 * under its own id. Each public method copies its arguments into fields before calling start,
 * because the factories read those fields only when they run. The two list requests also cache the
 * first page of a successful response, keyed on a number they share with their filter and error
 * handlers. The suffixed fields belong to the community request and keyWord belongs to the note
 * request, so neither overwrites the other's arguments.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.CacheService;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.NoteEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_CityNoteContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_CityNoteFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab2_CityNotePresent extends MyBasePresenter<Tab2_CityNoteFragment> implements Tab2_CityNoteContract.UserActionsListener {
    /**
     * Request ids; they must stay distinct because each start call picks its request by id.
     */
    public static final int NOTE_LIST = 1;
    public static final int COMMUNITIES = 2;
    public static final int LIKE_COLLECT = 5;
    /**
     * Arguments of the last userOperation call, read by the LIKE_COLLECT factory.
     */
    private String userID;
    private String resourceTypeCode;
    private String resourceTypeID;
    private String operationTypeCode;
    private boolean isOperation;
    private int position;
    /**
     * Follow flag, keyword and page for the note list request, set by getNotes.
     */
    private boolean isFollow;
    private String keyWord;
    private String notePageIndex;
    /**
     * Arguments of the last getCommunitys call; the 1 suffix keeps them apart from the note list's
     * keyword and page.
     */
    private String newsTypeID1;
    private String selectType1;
    private String keyWord1;
    private String pageIndex1;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // All three ids are registered here, before any view call can start them.
        initLikeCollect();
        initNoteList();
        initCommunities();
    }

    @Override
    public void getCommunitys(String newsTypeID1, String selectType1, String keyWord1, String pageIndex1) {
        this.newsTypeID1 = newsTypeID1;
        this.selectType1 = selectType1;
        this.keyWord1 = keyWord1;
        this.pageIndex1 = pageIndex1;
        start(COMMUNITIES, false);
    }


    private void initCommunities() {
        Action2<Tab2_CityNoteFragment, BaseDTO<PageData<HomeStrategyEntity>>> onSuccess =
                new Action2<Tab2_CityNoteFragment, BaseDTO<PageData<HomeStrategyEntity>>>() {
                    @Override
                    public void call(Tab2_CityNoteFragment view, BaseDTO<PageData<HomeStrategyEntity>> listBaseDTO) {
                        if (listBaseDTO != null && listBaseDTO.getCode() == 0 && listBaseDTO.getContent() != null) {
                            view.getCommunitysSuccess(listBaseDTO.getContent());
                            // Only the first page is cached: pageIndex1 "1" parses to 1 and the
                            // content is saved, while "2" skips the save and only updates the
                            // view.
                            if (NumberUtils.parseInteger(pageIndex1) == 1) {
                                // The key joins the number and the type id as strings, so
                                // newsTypeID1 "3" gives "110053", which makes one cache entry per
                                // type.
                                CacheService.save("11005" + newsTypeID1, listBaseDTO.getContent());
                            }
                        } else {
                            // Null responses, non-zero codes and null content all end here.
                            view.getCommunitysFailed();
                        }
                    }
                };

        restartableFirst(COMMUNITIES, new Func0<Observable<BaseDTO<PageData<HomeStrategyEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<HomeStrategyEntity>>> call() {
                // The number 11005 is passed to the filter and the error handler and also prefixes
                // the cache key, so all three uses must change together.
                return ServerAPIModel.GetCommunitys(newsTypeID1, selectType1, keyWord1, pageIndex1)
                        .compose(new FilterCodeTransformer<PageData<HomeStrategyEntity>>(11005))
                        .compose(new SchedulerTransformer<PageData<HomeStrategyEntity>>());
            }
        }, onSuccess, new OnErrorTransformer().onError(11005));
    }

    @Override
    public void getNotes(boolean paramDatas, String keyWord, String pageIndex) {
        this.isFollow = paramDatas;
        this.keyWord = keyWord;
        this.notePageIndex = pageIndex;
        start(NOTE_LIST, false);
    }


    private void initNoteList() {
        Action2<Tab2_CityNoteFragment, BaseDTO<PageData<NoteEntity>>> onSuccess =
                new Action2<Tab2_CityNoteFragment, BaseDTO<PageData<NoteEntity>>>() {
                    @Override
                    public void call(Tab2_CityNoteFragment view, BaseDTO<PageData<NoteEntity>> listBaseDTO) {
                        if (listBaseDTO != null && listBaseDTO.getCode() == 0 && listBaseDTO.getContent() != null) {
                            view.getNotesSuccess(listBaseDTO.getContent());
                            // As with communities, only page 1 is cached. Here the key is the bare
                            // number 11008, with no keyword or follow part, so a later page-1
                            // result replaces the earlier one.
                            if (NumberUtils.parseInteger(notePageIndex) == 1) {
                                CacheService.save(11008, listBaseDTO.getContent());
                            }
                        } else {
                            view.getNotesError();
                        }
                    }
                };

        restartableFirst(NOTE_LIST, new Func0<Observable<BaseDTO<PageData<NoteEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<NoteEntity>>> call() {
                // isFollow, keyWord and notePageIndex are read here, so they reflect the latest
                // getNotes call.
                return ServerAPIModel.getNotes(isFollow, keyWord, notePageIndex)
                        .compose(new FilterCodeTransformer<PageData<NoteEntity>>(11008))
                        .compose(new SchedulerTransformer<PageData<NoteEntity>>());
            }
        }, onSuccess, new OnErrorTransformer().onError(11008));
    }

    @Override
    public void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode,
                              boolean isOperation, int position) {
        this.userID = userID;
        this.resourceTypeCode = resourceTypeCode;
        this.resourceTypeID = resourceTypeID;
        this.operationTypeCode = operationTypeCode;
        this.isOperation = isOperation;
        this.position = position;
        start(LIKE_COLLECT, false);
    }

    private void initLikeCollect() {
        Action2<Tab2_CityNoteFragment, BaseDTO<LikeCollectEntity>> onSuccess =
                new Action2<Tab2_CityNoteFragment, BaseDTO<LikeCollectEntity>>() {
                    @Override
                    public void call(Tab2_CityNoteFragment tab2_cityNoteFragment,
                                     BaseDTO<LikeCollectEntity> likeCollectEntityBaseDTO) {
                        // Unlike the list handlers, this does not check content for null, so
                        // userOperationSuccess can receive null; a non-zero code gets no callback.
                        if (likeCollectEntityBaseDTO != null && likeCollectEntityBaseDTO.getCode() == 0) {
                            tab2_cityNoteFragment.userOperationSuccess(likeCollectEntityBaseDTO.getContent());
                        }
                    }
                };

        restartableFirst(LIKE_COLLECT, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                // All six fields set by userOperation are passed in the same order they were
                // received, including position.
                return ServerAPIModel.userOperation(userID, resourceTypeCode, resourceTypeID, operationTypeCode,
                        isOperation, position)
                        .compose(new FilterCodeTransformer<LikeCollectEntity>())
                        .compose(new SchedulerTransformer<LikeCollectEntity>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }
}
