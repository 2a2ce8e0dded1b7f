/*
 * Presenter for the order-share fragment that loads note pages and community pages and sends
 * like/collect operations. onCreate registers one restartable request for each of LIKE_COLLECT,
 * NOTE_LIST and COMMUNITIES. Each public method stores its arguments in fields and then starts the
 * matching id. Each request factory reads those fields only when started, so the fields must be
 * assigned before start is called. Good results reach the fragment's success callbacks, and
 * first-page note and community results are also saved with CacheService.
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
import com.telderel.artizstudio.ui.contract.tab2.Tab2_OrderShareContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_OrderShareFragment;

import rx.functions.Action2;

public class Tab2_OrderSharePresent extends MyBasePresenter<Tab2_OrderShareFragment> implements Tab2_OrderShareContract
        .UserActionsListener {
    /**
     * Ids passed to both restartableFirst and start; the same constant pairs each registration
     * with the call that triggers it.
     */
    public static final int NOTE_LIST = 1;//获取笔记列表
    public static final int COMMUNITIES = 2;//获取社区列表
    public static final int LIKE_COLLECT = 5;//点赞、收藏

    /**
     * Arguments for the like/collect request, written by userOperation and read by the
     * LIKE_COLLECT factory when it runs.
     */
    private String userID;
    private String resourceTypeCode;
    private String resourceTypeID;
    private String operationTypeCode;
    private boolean isOperation;
    private int position;

    /**
     * Arguments for the note-list request, written by getNotes before NOTE_LIST is started.
     */
    private boolean isFollow;
    private String keyWord;
    private String notePageIndex;

    /**
     * Arguments for the community request, written by getCommunitys; newsTypeID1 also forms part
     * of the community cache key.
     */
    private String newsTypeID1;
    private String selectType1;
    private String keyWord1;
    private String pageIndex1;

    @Override
    protected void onCreate(Bundle savedState) {
        // All three requests are registered here, before any public method can start them.
        super.onCreate(savedState);
        initLikeCollect();

        initNoteList();
        initCommunities();
    }

    private void initCommunities() {
        Action2 onNext =
                (Action2<Tab2_OrderShareFragment, BaseDTO<PageData<HomeStrategyEntity>>>) (view, dto) -> {
                    // A null dto, a non-zero code or a null content all lead to
                    // getCommunitysFailed.
                    if (dto != null && dto.getCode() == 0 && dto.getContent() != null) {
                        view.getCommunitysSuccess(dto.getContent());
                        //保存数据
                        if (NumberUtils.parseInteger(pageIndex1).intValue() == 1) {
                            // The key joins "11005" with the news type, so newsTypeID1 "7" gives
                            // "110057" and each type keeps its own first-page cache.
                            String cacheTag = "11005" + newsTypeID1;
                            CacheService.save(cacheTag, dto.getContent());
                        }
                    }else {
                        view.getCommunitysFailed();
                    }
                };
        // The lambda defers the API call until start and reads the community fields current at
        // that moment; 11005 goes to both the code filter and the error handler.
        restartableFirst(COMMUNITIES, () -> ServerAPIModel.GetCommunitys(newsTypeID1,selectType1,keyWord1,pageIndex1)
                .compose(new FilterCodeTransformer<>(11005))
                .compose(new SchedulerTransformer<>()), onNext, new OnErrorTransformer()
                .onError(11005));
    }

    private void initNoteList() {
        Action2 onNext =
                (Action2<Tab2_OrderShareFragment, BaseDTO<PageData<NoteEntity>>>) (view, dto) -> {
                    if (dto != null && dto.getCode() == 0 && dto.getContent() != null) {
                        view.getNotesSuccess(dto.getContent());
                        //保存数据
                        if (NumberUtils.parseInteger(notePageIndex).intValue() == 1) {
                            // Notes use the fixed key 11003 for every follow and keyword setting,
                            // so a later first page overwrites an earlier one.
                            CacheService.save(11003, dto.getContent());
                        }
                    }else {
                        view.getNotesError();
                    }
                };
        restartableFirst(NOTE_LIST, () -> ServerAPIModel.getNotes(isFollow,keyWord,notePageIndex)
                .compose(new FilterCodeTransformer<>(11003))
                .compose(new SchedulerTransformer<>()), onNext, new OnErrorTransformer()
                .onError(11003));
    }

    private void initLikeCollect() {
        Action2 onNext =
                (Action2<Tab2_OrderShareFragment, BaseDTO<LikeCollectEntity>>) (view, dto) -> {
                    // Only code 0 reaches the view; any other dto produces no callback from this
                    // handler.
                    if (dto != null && dto.getCode() == 0) {
                        view.userOperationSuccess(dto.getContent());
                    }
                };
        restartableFirst(LIKE_COLLECT, () -> ServerAPIModel.userOperation(userID,resourceTypeCode,resourceTypeID, operationTypeCode, isOperation,
                position)
                .compose(new FilterCodeTransformer<>())
                .compose(new SchedulerTransformer<>()), onNext, new OnErrorTransformer().onError());
    }

    //收藏、点赞用户操作
    @Override
    public void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation, int position) {
        // Every field is assigned before start so that the LIKE_COLLECT factory sees these values.
        this.userID = userID;
        this.resourceTypeCode = resourceTypeCode;
        this.resourceTypeID  = resourceTypeID;
        this.operationTypeCode = operationTypeCode;
        this.isOperation = isOperation;
        this.position = position;
        start(LIKE_COLLECT,false);
    }

    @Override
    public void getNotes(boolean isFollow, String keyWord, String notePageIndex) {
        this.isFollow = isFollow;
        this.keyWord = keyWord;
        this.notePageIndex = notePageIndex;
        start(NOTE_LIST,false);
    }

    @Override
    public void getCommunitys(String newsTypeID1, String selectType1, String keyWord1, String pageIndex1) {
        this.newsTypeID1 = newsTypeID1;
        this.selectType1 = selectType1;
        this.keyWord1 = keyWord1;
        this.pageIndex1 = pageIndex1;
        start(COMMUNITIES,false);
    }

}
