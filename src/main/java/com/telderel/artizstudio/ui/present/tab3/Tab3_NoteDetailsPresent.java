/*
 * Serves a note detail activity with three requests: the note's details by id, a calendar entry,
 * and saving a marriage date. Each public method stores any argument in a field and starts the
 * request registered under its id in onCreate, and the factories read those fields when they build
 * the call. The marriage save callback also writes the saved date into the application's cached
 * user info before it tells the activity. All callbacks act only on a non-null DTO with code 0,
 * and stream errors go to the OnErrorTransformer handler.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.DiaryLunarEntity;
import com.telderel.artizstudio.model.entity.NoteDetailEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.contract.tab3.NoteDetailsContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteDetailActivity;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_NoteDetailsPresent extends MyBasePresenter<NoteDetailActivity> implements NoteDetailsContract.UserActionsListener {

    /**
     * Ids 1, 5 and 6 each key one registration; only NOTE_DETAILS is public.
     */
    public static final int NOTE_DETAILS = 1;
    private static final int CODE_MARRIAGE_DATE_SAVE = 5;
    private static final int LUNAR = 6;

    //日记id
    private String id;
    /**
     * Marriage date. The factory reads it and the success callback reads it again later, so the
     * callback sees whatever value the field holds when the response arrives.
     */
    private String date;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initNoteDetails();
        initLunar();
        initMarriageDateSave();
    }

    private void initMarriageDateSave() {
        Action2<NoteDetailActivity, BaseDTO<Boolean>> onSuccess = new Action2<NoteDetailActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(NoteDetailActivity activity, BaseDTO<Boolean> booleanBaseDTO) {
                if (booleanBaseDTO != null && booleanBaseDTO.getCode() == 0) {
                    // The cache changes only when a user entity exists and the date is not blank.
                    // A null date, for example, leaves marryTime as it was, yet the activity is
                    // still told of success, with null.
                    UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();
                    if (userInfoEntity != null) {
                        if (StringUtils.isNotBlank(date)) {
                            userInfoEntity.marryTime = date;
                            MyApplication.setUserInfoEntity(userInfoEntity);
                        }
                    }
                    activity.saveMarriageSuccess(date);
                }
            }
        };

        restartableFirst(CODE_MARRIAGE_DATE_SAVE, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.saveMarriageDate(date)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initLunar() {
        Action2<NoteDetailActivity, BaseDTO<DiaryLunarEntity>> onSuccess = new Action2<NoteDetailActivity, BaseDTO<DiaryLunarEntity>>() {
            @Override
            public void call(NoteDetailActivity activity, BaseDTO<DiaryLunarEntity> diaryLunarEntityBaseDTO) {
                if (diaryLunarEntityBaseDTO != null && diaryLunarEntityBaseDTO.getCode() == 0) {
                    // Content is checked because a code of 0 does not guarantee an entry; when the
                    // content is null, the callback ends without calling the activity.
                    if (diaryLunarEntityBaseDTO.getContent() != null) {
                        activity.getOldHuangCalendarSuccess(diaryLunarEntityBaseDTO.getContent());
                    }

                }
            }
        };

        restartableFirst(LUNAR, new Func0<Observable<BaseDTO<DiaryLunarEntity>>>() {
            @Override
            public Observable<BaseDTO<DiaryLunarEntity>> call() {
                // Takes no arguments, so this request depends on no fields.
                return ServerAPIModel.getOldHuangCalendar()
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initNoteDetails() {
        Action2<NoteDetailActivity, BaseDTO<NoteDetailEntity>> onSuccess = new Action2<NoteDetailActivity, BaseDTO<NoteDetailEntity>>() {
            @Override
            public void call(NoteDetailActivity activity, BaseDTO<NoteDetailEntity> noteDetailEntityBaseDTO) {
                if (noteDetailEntityBaseDTO != null && noteDetailEntityBaseDTO.getCode() == 0) {
                    // The whole DTO is handed over, and the activity reads the entity from it.
                    activity.getDiaryDetailSuccess(noteDetailEntityBaseDTO);
                }
            }
        };

        restartableFirst(NOTE_DETAILS, new Func0<Observable<BaseDTO<NoteDetailEntity>>>() {
            @Override
            public Observable<BaseDTO<NoteDetailEntity>> call() {
                // Reads id at build time, so getDiaryDetail has to store it first.
                return ServerAPIModel.getDiaryDetail(id)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void getDiaryDetail(String id) {
        // The string note id is passed to the server as it is.
        this.id = id;
        start(NOTE_DETAILS, true);

    }

    @Override
    public void getOldHuangCalendar() {
        // Starts without setting any fields, since the request takes no input.
        start(LUNAR, true);
    }

    @Override
    public void saveMarriageDate(String date) {
        // Set before start so that both the request and the later success callback use this date.
        this.date = date;
        start(CODE_MARRIAGE_DATE_SAVE, true);
    }
}
