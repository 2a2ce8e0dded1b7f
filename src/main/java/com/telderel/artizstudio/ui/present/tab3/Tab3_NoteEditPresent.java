/*
 * Saves a note for an edit activity. saveNote copies all eight arguments into fields and starts
 * the request registered under CODE_NOTE_SAVE. The factory reads them and sends the numeric and
 * Boolean values as strings, along with the multipart parts and the attachment ids. A non-null DTO
 * with code 0 makes the activity run saveNoteSuccess, and stream errors go to the
 * OnErrorTransformer handler.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_NoteEditContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteEditActivity;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_NoteEditPresent extends MyBasePresenter<NoteEditActivity> implements Tab3_NoteEditContract.UserActionsListener {

    /**
     * These values are held between saveNote and the factory call, and each saveNote call replaces
     * all of them.
     */
    private long id;
    private long typeId;
    private String title;
    private String content;
    private String time;
    private boolean isRemind;
    /**
     * This class passes the multipart parts to the server call without changing them.
     */
    private List<MultipartBody.Part> part;
    private String attachIds;

    private static final int CODE_NOTE_SAVE = 2;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initNoteSave();
    }

    private void initNoteSave() {
        Action2<NoteEditActivity, BaseDTO<Boolean>> onSuccess = new Action2<NoteEditActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(NoteEditActivity activity, BaseDTO<Boolean> booleanBaseDTO) {
                // The Boolean content is never read; a code of 0 alone counts as success.
                if (booleanBaseDTO != null && booleanBaseDTO.getCode() == 0) {
                    activity.saveNoteSuccess();
                }
            }
        };

        restartableFirst(CODE_NOTE_SAVE, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // String concatenation turns the numbers and the flag into decimal text: id 42
                // becomes "42", typeId 7 becomes "7" and isRemind false becomes "false".
                return ServerAPIModel.newSaveDiary(id+"", typeId+"", title, content, time, isRemind+"", part, attachIds)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void saveNote(long id, long typeId, String title, String content, String time, boolean isRemind, List<MultipartBody.Part> part, String attachIds) {
        // All fields are written before start, so the factory builds the request only from this
        // call's values.
        this.id = id;
        this.typeId = typeId;
        this.title = title;
        this.content = content;
        this.time = time;
        this.isRemind = isRemind;
        this.part = part;
        this.attachIds = attachIds;
        start(CODE_NOTE_SAVE, true);
    }
}
