/*
 * Backs the diary fragment. It loads diaries, diary note lists and lunar calendar data, deletes
 * notes, saves note dates and the marriage date, and uploads a diary cover. onCreate registers
 * seven request factories with restartableFirst under IDs 2 to 8. Each public method stores its
 * arguments in fields and then calls start with its ID. The factories read those fields when they
 * build requests, and several success callbacks read them again when the response arrives, so the
 * fields are shared state between the trigger and the callback. saveMarriageDate's callback also
 * updates the user info held by MyApplication.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.model.entity.DiaryListEntity;
import com.telderel.artizstudio.model.entity.DiaryLunarEntity;
import com.telderel.artizstudio.model.entity.NoteDetailEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_NoteFragmentContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_NoteFragment;

import java.util.List;

import okhttp3.MultipartBody;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 功能：tab2-我的日记 Present
 */
public class Tab2_NoteFragmentPresent extends MyBasePresenter<Tab2_NoteFragment>
        implements Tab2_NoteFragmentContract.UserActionsListener {

    /**
     * Request IDs for restartableFirst and start. Each operation uses its own value from 2 to 8,
     * so registrations do not collide.
     */
    private static final int CODE_NOTE_DETAIL_LIST = 2;
    private static final int CODE_NOTE_DELETE = 3;
    private static final int CODE_NOTE_DATE_SAVE = 4;
    private static final int CODE_MARRIAGE_DATE_SAVE = 5;
    private static final int LUNAR = 6;
    private static final int UPDATE_DIARY_CORVER = 7;
    private static final int DIARYS = 8;

    /**
     * Request arguments that the public methods set and that the factories and callbacks read
     * later. typeId is written by both loadNoteDetailList and deleteNote.
     */
    private int position;
    private long typeId;
    private long noteId;
    private String date;
    private String marriageDate;
    private NoteDetailEntity note;
    private String id;

    /**
     * The multipart upload body for the cover request. updateDiaryCover stores it, and the
     * UPDATE_DIARY_CORVER factory reads it.
     */
    private MultipartBody.Part part;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Each init method registers one factory and callback pair. They must all run here so that
        // the matching start calls have a registration to use.
        initNoteDetailList();
        initNoteDelete();
        initNoteDateSave();
        initMarriageDateSave();
        initLunar();
        initUpdateDiaryCorver();
        initDiarys();
    }

    private void initDiarys() {
        Action2<Tab2_NoteFragment, BaseDTO<List<DiaryListEntity>>> onNext = new Action2<Tab2_NoteFragment, BaseDTO<List<DiaryListEntity>>>() {
            @Override
            public void call(Tab2_NoteFragment view, BaseDTO<List<DiaryListEntity>> response) {
                // The diary list reaches the view only when the response is non-null, its code is
                // 0 and its content is non-null.
                if (response != null && response.getCode() == 0 && response.getContent() != null) {
                    view.getUserDiarysSuccess(response.getContent());
                }
            }
        };

        restartableFirst(DIARYS, new Func0<Observable<BaseDTO<List<DiaryListEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<DiaryListEntity>>> call() {
                return ServerAPIModel
                        .getUserDiarys()
                        .compose(new FilterCodeTransformer<BaseDTO<List<DiaryListEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<DiaryListEntity>>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    private void initUpdateDiaryCorver() {
        Action2<Tab2_NoteFragment, BaseDTO<String>> onNext = new Action2<Tab2_NoteFragment, BaseDTO<String>>() {
            @Override
            public void call(Tab2_NoteFragment view, BaseDTO<String> response) {
                // Only the code is checked, so updateDiaryCoverSuccess may receive null content.
                if (response != null && response.getCode() == 0) {
                    view.updateDiaryCoverSuccess(response.getContent());
                }
            }
        };

        restartableFirst(UPDATE_DIARY_CORVER, new Func0<Observable<BaseDTO<String>>>() {
            @Override
            public Observable<BaseDTO<String>> call() {
                return ServerAPIModel
                        .updateDiaryCover(part)
                        .compose(new FilterCodeTransformer<BaseDTO<String>>())
                        .compose(new SchedulerTransformer<BaseDTO<String>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    private void initLunar() {
        Action2<Tab2_NoteFragment, BaseDTO<DiaryLunarEntity>> onNext = new Action2<Tab2_NoteFragment, BaseDTO<DiaryLunarEntity>>() {
            @Override
            public void call(Tab2_NoteFragment view, BaseDTO<DiaryLunarEntity> response) {
                // The lunar data is passed on only when the content is non-null. Other responses
                // are dropped without telling the view.
                if (response != null && response.getCode() == 0 && response.getContent() != null) {
                    view.getOldHuangCalendarSuccess(response.getContent());
                }
            }
        };

        restartableFirst(LUNAR, new Func0<Observable<BaseDTO<DiaryLunarEntity>>>() {
            @Override
            public Observable<BaseDTO<DiaryLunarEntity>> call() {
                return ServerAPIModel.getOldHuangCalendar()
                        .compose(new FilterCodeTransformer<BaseDTO<DiaryLunarEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<DiaryLunarEntity>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    /**
     * 加载云端- 日记动态详情列表
     */
    private void initNoteDetailList() {
        Action2<Tab2_NoteFragment, BaseDTO<List<NoteDetailEntity>>> onNext = new Action2<Tab2_NoteFragment, BaseDTO<List<NoteDetailEntity>>>() {
            @Override
            public void call(Tab2_NoteFragment view, BaseDTO<List<NoteDetailEntity>> response) {
                // position is read when the response arrives, not when the request was made. A
                // later loadNoteDetailList call changes which position the list is reported for.
                // The content is not null-checked here.
                if (response != null && response.getCode() == 0) {
                    view.loadNoteDetailListSuccess(position, response.getContent());
                }
            }
        };

        restartableFirst(CODE_NOTE_DETAIL_LIST, new Func0<Observable<BaseDTO<List<NoteDetailEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<NoteDetailEntity>>> call() {
                // typeId is read when the request is built, so it carries the value that
                // loadNoteDetailList or deleteNote most recently stored.
                return ServerAPIModel
                        .loadNoteDetailList(typeId)
                        .compose(new FilterCodeTransformer<BaseDTO<List<NoteDetailEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<NoteDetailEntity>>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    /**
     * 根据noteId删除云端-日记动态详情列表 的一条记录
     */
    private void initNoteDelete() {
        Action2<Tab2_NoteFragment, BaseDTO<Boolean>> onNext = new Action2<Tab2_NoteFragment, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab2_NoteFragment view, BaseDTO<Boolean> response) {
                if (response != null && response.getCode() == 0) {
                    // The view is told the typeId rather than the deleted noteId. The field is
                    // read at callback time, so it holds the latest value set by either deleteNote
                    // or loadNoteDetailList.
                    view.deleteNoteSuccess(typeId);
                }
            }
        };

        restartableFirst(CODE_NOTE_DELETE, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel
                        .deleteNote(noteId)
                        .compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    /**
     * 保存日记动态的更改日期
     */
    private void initNoteDateSave() {
        Action2<Tab2_NoteFragment, BaseDTO<Boolean>> onNext = new Action2<Tab2_NoteFragment, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab2_NoteFragment view, BaseDTO<Boolean> response) {
                if (response != null && response.getCode() == 0) {
                    // The new date is copied onto the note built in saveNoteDate only after the
                    // server accepts it with code 0, and that updated note is then handed to the
                    // view.
                    note.date = date;
                    view.saveNoteDateSuccess(note);
                }
            }
        };

        restartableFirst(CODE_NOTE_DATE_SAVE, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // note must already have been created by saveNoteDate, because the factory reads
                // note.id when it builds the request.
                return ServerAPIModel
                        .saveNoteDate(note.id, date)
                        .compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    /**
     * 保存结婚日期
     */
    private void initMarriageDateSave() {
        Action2<Tab2_NoteFragment, BaseDTO<Boolean>> onNext = new Action2<Tab2_NoteFragment, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab2_NoteFragment view, BaseDTO<Boolean> response) {
                if (response != null && response.getCode() == 0) {
                    // The cached user info gets the new marriage date only if it exists and the
                    // date is not blank. For example, "  " skips the cache update, but the view is
                    // still notified with "  ".
                    UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();
                    if (userInfoEntity != null && StringUtils.isNotBlank(marriageDate)) {
                        userInfoEntity.marryTime = marriageDate;
                        MyApplication.setUserInfoEntity(userInfoEntity);
                    }
                    view.saveMarriageSuccess(marriageDate);
                }
            }
        };

        restartableFirst(CODE_MARRIAGE_DATE_SAVE, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // The date stored by saveMarriageDate is sent as given. Checking for blank values
                // happens only in the success callback.
                return ServerAPIModel
                        .saveMarriageDate(marriageDate)
                        .compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }


    /**
     * 加载云端- 日记动态详情列表
     *
     * @param typeId
     * @param position
     */
    @Override
    public void loadNoteDetailList(long typeId, int position) {
        // Both fields are stored before start. The factory uses typeId, and the success callback
        // later uses position.
        this.typeId = typeId;
        this.position = position;
        start(CODE_NOTE_DETAIL_LIST, false);
    }

    @Override
    public void deleteNote(long noteId, long typeId) {
        // noteId drives the delete request, and typeId is what the success callback reports to the
        // view.
        this.noteId = noteId;
        this.typeId = typeId;
        start(CODE_NOTE_DELETE, false);
    }

    /**
     * 保存日记动态的更改日期
     *
     * @param id
     * @param date
     */
    @Override
    public void saveNoteDate(String id, String date) {
        this.id = id;
        this.date = date;
        // A new note holding only the parsed id is built for each call. The success callback fills
        // in its date and passes this note to the view.
        this.note = new NoteDetailEntity();
        this.note.id = NumberUtils.parseLong(id);
        start(CODE_NOTE_DATE_SAVE, false);
    }

    /**
     * 保存结婚日期
     *
     * @param date
     */
    @Override
    public void saveMarriageDate(String date) {
        // marriageDate is read twice: by the factory to send the request, and by the callback to
        // update the cache and the view.
        this.marriageDate = date;
        start(CODE_MARRIAGE_DATE_SAVE, false);
    }

    /**
     * 获取程序所需时间，星座，生肖，等
     */
    @Override
    public void getOldHuangCalendar() {
        start(LUNAR, false);
    }

    @Override
    public void updateDiaryCover(MultipartBody.Part part) {
        // The part is stored first, so the UPDATE_DIARY_CORVER factory uploads this body.
        this.part = part;
        start(UPDATE_DIARY_CORVER, false);
    }

    @Override
    public void getUserDiarys() {
        start(DIARYS, false);
    }
}
