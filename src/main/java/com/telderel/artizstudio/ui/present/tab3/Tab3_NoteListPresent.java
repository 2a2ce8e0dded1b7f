/*
 * Presenter for the note list screen that sends six kinds of diary requests: deleting a note,
 * saving a note date, saving the marriage date, fetching lunar calendar data, uploading a diary
 * cover and loading the user's diaries. onCreate registers each request once through
 * restartableFirst, under its own integer id. Each registration pairs a factory that builds the
 * ServerAPIModel call with a success callback and a shared error handler. The public methods store
 * their arguments in fields and then call start with the matching id. The factories read those
 * fields when they build the call, so the fields must be set before start. The success callbacks
 * check for response code 0 and hand the content to NoteListActivity.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.model.entity.DiaryListEntity;
import com.telderel.artizstudio.model.entity.DiaryLunarEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_NoteListContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteListActivity;

import java.util.List;

import okhttp3.MultipartBody;

import org.apache.commons.lang3.StringUtils;

import rx.functions.Action2;

public class Tab3_NoteListPresent extends MyBasePresenter<NoteListActivity> implements Tab3_NoteListContract.UserActionsListener {

    /**
     * Request ids are used both by restartableFirst and by start; the values must differ so that
     * each start call reaches a single request.
     */
    private static final int CODE_NOTE_DELETE = 3;
    private static final int CODE_NOTE_DATE_SAVE = 4;
    private static final int CODE_MARRIAGE_DATE_SAVE = 5;
    private static final int LUNAR = 6;
    private static final int UPDATE_DIARY_CORVER= 7;
    private static final int DIARYS = 8;


    /**
     * Arguments are kept here between a public call and the request that uses them: typeId and
     * noteId for deletion, id and date for the note date, marriageDate for the marriage date, and
     * part for the cover upload. Each field holds only the most recent value passed in.
     */
    private long typeId;
    private long noteId;
    private String id;
    private String date;
    private String marriageDate;
    private int position;
    private MultipartBody.Part part;


    @Override
    protected void onCreate(Bundle savedState) {
        // The six requests are registered after super.onCreate, and a start call for one of these
        // ids relies on that registration having been made here.
        super.onCreate(savedState);
        initNoteDelete();
        initNoteDateSave();
        initMarriageDateSave();
        initLunar();
        initUpdateDiaryCorver();
        initDiarys();

    }


    private void initDiarys() {
        Action2<NoteListActivity, BaseDTO<List<DiaryListEntity>>> onSuccess = new Action2<NoteListActivity, BaseDTO<List<DiaryListEntity>>>() {
            @Override
            public void call(NoteListActivity noteListActivity, BaseDTO<List<DiaryListEntity>> data) {
                // Content is null-checked as well as the code, so a successful response that has
                // no content is dropped without a callback.
                if (data != null && data.getCode() == 0&& data.getContent()!=null) {
                    noteListActivity.getUserDiarysSuccess(data.getContent());
                }
            }
        };

        // start for DIARYS passes false, while every other request in this presenter is started
        // with true.
        restartableFirst(DIARYS, () -> ServerAPIModel.getUserDiarys()
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>())
                , onSuccess, new OnErrorTransformer().onError());
    }


    private void initUpdateDiaryCorver() {
        Action2<NoteListActivity, BaseDTO<String>> onSuccess = new Action2<NoteListActivity, BaseDTO<String>>() {
            @Override
            public void call(NoteListActivity noteListActivity, BaseDTO<String> data) {
                // Unlike the diary and lunar callbacks, content is not null-checked here, so
                // updateDiaryCoverSuccess may receive null.
                if (data != null && data.getCode() == 0) {
                    noteListActivity.updateDiaryCoverSuccess(data.getContent());
                }
            }
        };

        // part is read when the factory runs, so updateDiaryCover stores the file before it starts
        // the request.
        restartableFirst(UPDATE_DIARY_CORVER, () -> ServerAPIModel.updateDiaryCover(part)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>())
                , onSuccess, new OnErrorTransformer().onError());
    }

    private void initLunar() {
        Action2<NoteListActivity, BaseDTO<DiaryLunarEntity>> onSuccess = new Action2<NoteListActivity, BaseDTO<DiaryLunarEntity>>() {
            @Override
            public void call(NoteListActivity noteListActivity, BaseDTO<DiaryLunarEntity> data) {
                if (data != null && data.getCode() == 0&& data.getContent()!=null) {
                    noteListActivity.getOldHuangCalendarSuccess(data.getContent());
                }
            }
        };

        restartableFirst(LUNAR, () -> ServerAPIModel.getOldHuangCalendar()
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>())
                , onSuccess, new OnErrorTransformer().onError());
    }


    /**
     * 订阅-删除日记
     */
    private void initNoteDelete() {
        Action2<NoteListActivity, BaseDTO<Boolean>> onSuccess = new Action2<NoteListActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(NoteListActivity noteListActivity, BaseDTO<Boolean> data) {
                if (data != null && data.getCode() == 0) {
                    // typeId comes from the field set by deleteNote, not from the response, so the
                    // activity receives the type of the most recently requested deletion.
                    noteListActivity.deleteNoteSuccess(typeId);
                }
            }
        };

        restartableFirst(CODE_NOTE_DELETE, () -> ServerAPIModel.deleteNote(noteId)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>())
                , onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * 订阅-保存日记日期
     */
    private void initNoteDateSave() {
        Action2<NoteListActivity, BaseDTO<Boolean>> onSuccess = new Action2<NoteListActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(NoteListActivity noteListActivity, BaseDTO<Boolean> data) {
                if (data != null && data.getCode() == 0) {
                    noteListActivity.saveNoteDateSuccess(data.getContent());
                }
            }
        };

        // id is kept as a String and is converted with NumberUtils.parseLong only when the request
        // is built.
        restartableFirst(CODE_NOTE_DATE_SAVE, () -> ServerAPIModel.saveNoteDate(NumberUtils.parseLong(id), date)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>())
                , onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * 订阅-保存结婚日期
     */
    private void initMarriageDateSave() {
        Action2<NoteListActivity, BaseDTO<Boolean>> onSuccess = new Action2<NoteListActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(NoteListActivity noteListActivity, BaseDTO<Boolean> data) {
                if (data != null && data.getCode() == 0) {
                    UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();
                    if (userInfoEntity != null) {
                        // The cached user info is updated only when the saved date is non-blank,
                        // but a blank date still reaches saveMarriageSuccess below.
                        if (StringUtils.isNotBlank(marriageDate)) {
                            userInfoEntity.marryTime = marriageDate;
                            MyApplication.setUserInfoEntity(userInfoEntity);
                        }
                    }
                    // marriageDate is read when the response arrives. It is written only by
                    // saveMarriageDate, so saveNoteDate does not change the value shown here.
                    noteListActivity.saveMarriageSuccess(marriageDate);
                }
            }
        };

        restartableFirst(CODE_MARRIAGE_DATE_SAVE, () -> ServerAPIModel.saveMarriageDate(marriageDate)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>())
                , onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void deleteNote(long noteId, long typeId) {
        // Both ids are stored before start, because the factory reads noteId and the success
        // callback reads typeId.
        this.noteId = noteId;
        this.typeId = typeId;
        start(CODE_NOTE_DELETE, true);
    }

    @Override
    public void saveNoteDate(String id, String date) {
        this.id = id;
        // saveMarriageDate keeps its own field, so this one is used only for note dates.
        this.date = date;
        start(CODE_NOTE_DATE_SAVE, true);
    }

    @Override
    public void saveMarriageDate(String date) {
        // The stored date serves as the request argument and, after code 0, as the value written
        // into the cached user info.
        this.marriageDate = date;
        start(CODE_MARRIAGE_DATE_SAVE, true);
    }

    @Override
    public void getOldHuangCalendar() {
        // No arguments are needed, so this method only starts the LUNAR request.
        start(LUNAR, true);
    }

    @Override
    public void updateDiaryCover(MultipartBody.Part file) {
        this.part =file;
        start(UPDATE_DIARY_CORVER, true);
    }

    @Override
    public void getUserDiarys() {
        start(DIARYS, false);
    }
}
