/*
 * Loads a paged note list and a paged community list for the watched-note fragment, and sends user
 * operations on resources. Each public method stores its arguments in fields and starts a request
 * id. The factory registered in onCreate reads those fields when it runs. The two list requests
 * pass their own number to the code filter and to the error handler. When such a request succeeds
 * on page 1, it also saves the content through CacheService under a key built from that number.
 * Any other outcome in a list handler calls the fragment's failure method.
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
import com.telderel.artizstudio.ui.contract.tab2.Tab2_WatchedNoteContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_WatchedNoteFragment;

import rx.functions.Action2;

public class Tab2_WatchedNotePresent extends MyBasePresenter<Tab2_WatchedNoteFragment>
        implements Tab2_WatchedNoteContract.UserActionsListener {
    /**
     * Ids 1, 2 and 5 are distinct. The list requests use their own numbers, 11007 and 11005, for
     * filtering and caching.
     */
    public static final int NOTE_LIST = 1;
    public static final int COMMUNITIES = 2;
    public static final int LIKE_COLLECT = 5;
    /**
     * isFollow, keyWord and notePageIndex feed the note list. The fields ending in 1 feed the
     * community list, so the two lists keep separate keyword and page state.
     */
    private boolean isFollow;
    private String keyWord;
    private String notePageIndex;
    private String newsTypeID1;
    private String selectType1;
    private String keyWord1;
    private String pageIndex1;
    /**
     * These six fields are read only by the LIKE_COLLECT request.
     */
    private String userID;
    private String resourceTypeCode;
    private String resourceTypeID;
    private String operationTypeCode;
    private boolean isOperation;
    private int position;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initLikeCollect();
        initNoteList();
        initCommunities();
    }

    private void initCommunities() {
        Action2<Tab2_WatchedNoteFragment, BaseDTO<PageData<HomeStrategyEntity>>> onSuccess = (fragment, result) -> {
            // Success needs code 0 and non-null content. Every other case falls through to
            // getCommunitysFailed.
            if (result != null && result.getCode() == 0 && result.getContent() != null) {
                fragment.getCommunitysSuccess(result.getContent());
                // only the first page is cached
                if (NumberUtils.parseInteger(pageIndex1) == 1) {
                    // The key joins the text "11005" with newsTypeID1. For example, type "3" gives
                    // "110053", so each news type's first page is cached under its own key. A null
                    // newsTypeID1 appends the text "null".
                    CacheService.save("11005" + newsTypeID1, result.getContent());
                }
            } else {
                // Reached when the result is null, the code is not 0, or the content is null.
                fragment.getCommunitysFailed();
            }
        };
        // The same 11005 goes to the filter and to the error handler, matching the cache key
        // prefix above.
        restartableFirst(COMMUNITIES,
                () -> ServerAPIModel.GetCommunitys(newsTypeID1,
                        selectType1,
                        keyWord1,
                        pageIndex1)
                        .compose(new FilterCodeTransformer<>(11005))
                        .compose(new SchedulerTransformer<>()),
                onSuccess,
                new OnErrorTransformer().onError(11005));
    }

    private void initNoteList() {
        Action2<Tab2_WatchedNoteFragment, BaseDTO<PageData<NoteEntity>>> onSuccess = (fragment, result) -> {
            if (result != null && result.getCode() == 0 && result.getContent() != null) {
                fragment.getNotesSuccess(result.getContent());
                // only the first page is cached
                if (NumberUtils.parseInteger(notePageIndex) == 1) {
                    // The note cache key is the plain number 11007, with no keyword or follow
                    // part. First pages fetched with different isFollow or keyWord values
                    // therefore share one key.
                    CacheService.save(11007, result.getContent());
                }
            } else {
                // Reached on a null result, a nonzero code, or null content.
                fragment.getNotesError();
            }
        };
        // 11007 is handed to both the filter and the error handler, the same number used as the
        // cache key above.
        restartableFirst(NOTE_LIST, () ->
                        ServerAPIModel.getNotes(isFollow,
                                keyWord,
                                notePageIndex)
                                .compose(new FilterCodeTransformer<>(11007))
                                .compose(new SchedulerTransformer<>()),
                onSuccess,
                new OnErrorTransformer().onError(11007)
        );
    }

    private void initLikeCollect() {
        Action2<Tab2_WatchedNoteFragment, BaseDTO<LikeCollectEntity>> onSuccess = (fragment, result) -> {
            // Only the code is checked, so userOperationSuccess may receive null content.
            if (result != null && result.getCode() == 0) {
                fragment.userOperationSuccess(result.getContent());
            }
        };
        restartableFirst(LIKE_COLLECT,
                () -> ServerAPIModel.userOperation(userID,
                        resourceTypeCode,
                        resourceTypeID,
                        operationTypeCode,
                        isOperation,
                        position)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>()),
                onSuccess,
                new OnErrorTransformer().onError());
    }

    @Override
    public void userOperation(String userID,
                              String resourceTypeCode,
                              String resourceTypeID,
                              String operationTypeCode,
                              boolean isOperation,
                              int position) {
        this.userID = userID;
        this.resourceTypeCode = resourceTypeCode;
        this.resourceTypeID = resourceTypeID;
        this.operationTypeCode = operationTypeCode;
        this.isOperation = isOperation;
        this.position = position;
        // All operation fields are stored before start, because the factory reads them together
        // when it runs.
        start(LIKE_COLLECT, false);
    }

    @Override
    public void getNotes(boolean isFollow, String keyWord, String notePageIndex) {
        this.isFollow = isFollow;
        this.keyWord = keyWord;
        this.notePageIndex = notePageIndex;
        // The page index is kept as a String and parsed only in the success handler, to decide
        // whether to cache.
        start(NOTE_LIST, false);
    }

    @Override
    public void getCommunitys(String newsTypeID1, String selectType1, String keyWord1, String pageIndex1) {
        this.newsTypeID1 = newsTypeID1;
        this.selectType1 = selectType1;
        this.keyWord1 = keyWord1;
        this.pageIndex1 = pageIndex1;
        // All four community fields are set before start so the factory and the cache check see
        // this call's values.
        start(COMMUNITIES, false);
    }
}
