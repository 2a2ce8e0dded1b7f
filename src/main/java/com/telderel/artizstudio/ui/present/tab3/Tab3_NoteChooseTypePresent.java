/*
 * Manages the list of note types for an activity: it loads the list, deletes a type and saves a
 * type. Each public method stores its arguments in fields and starts the request registered under
 * its id in onCreate. The registered factories read those fields when they build the server call.
 * Each success callback passes the content to the activity only for a non-null DTO with code 0,
 * and stream errors go to the OnErrorTransformer handler. This class does not reload the list
 * after a delete or save.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.NoteTypeEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_NoteChooseTypeContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteChooseTypeActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_NoteChooseTypePresent extends MyBasePresenter<NoteChooseTypeActivity> implements Tab3_NoteChooseTypeContract.UserActionsListener {

    /**
     * Id of the type to delete; deleteDiaryType writes it and the DELETE_TYPE factory reads it.
     */
    private String typeId2;
    /**
     * saveDiaryType writes this id and the name below, and the ADD_TYPE factory reads them
     * together.
     */
    private int id;
    private String typeName;

    /**
     * Request ids 3, 4 and 1 are distinct, so each start call reaches its own registration.
     */
    private static final int DELETE_TYPE = 3;
    private static final int ADD_TYPE = 4;
    private static final int CODE_NOTE_TYPE_LIST = 1;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initDeleteType();
        initAddType();
        initNoteTypeList();
    }

    private void initNoteTypeList() {
        Action2<NoteChooseTypeActivity, BaseDTO<List<NoteTypeEntity>>> onSuccess = new Action2<NoteChooseTypeActivity, BaseDTO<List<NoteTypeEntity>>>() {
            @Override
            public void call(NoteChooseTypeActivity activity, BaseDTO<List<NoteTypeEntity>> listBaseDTO) {
                if (listBaseDTO != null && listBaseDTO.getCode() == 0) {
                    // The list content is not checked for null, so the activity receives it as it
                    // is.
                    activity.loadNoteTypeListSuccess(listBaseDTO.getContent());
                }
            }
        };

        restartableFirst(CODE_NOTE_TYPE_LIST, new Func0<Observable<BaseDTO<List<NoteTypeEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<NoteTypeEntity>>> call() {
                // Takes no arguments, so this request reads no shared fields.
                return ServerAPIModel.loadNoteTypeList()
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initDeleteType() {
        Action2<NoteChooseTypeActivity, BaseDTO<Boolean>> onSuccess = new Action2<NoteChooseTypeActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(NoteChooseTypeActivity activity, BaseDTO<Boolean> booleanBaseDTO) {
                if (booleanBaseDTO != null && booleanBaseDTO.getCode() == 0) {
                    // The Boolean content is passed on unchecked, so the activity gets the
                    // server's own result flag, which may be null.
                    activity.deleteDiaryTypeSuccess(booleanBaseDTO.getContent());
                }
            }
        };

        restartableFirst(DELETE_TYPE, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.deleteDiaryType(typeId2)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initAddType() {
        Action2<NoteChooseTypeActivity, BaseDTO<Boolean>> onSuccess = new Action2<NoteChooseTypeActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(NoteChooseTypeActivity activity, BaseDTO<Boolean> booleanBaseDTO) {
                if (booleanBaseDTO != null && booleanBaseDTO.getCode() == 0) {
                    activity.saveDiaryTypeSuccess(booleanBaseDTO.getContent());
                }
            }
        };

        restartableFirst(ADD_TYPE, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // id and typeName are read at build time, from the last saveDiaryType call.
                return ServerAPIModel.saveDiaryType(id, typeName)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void deleteDiaryType(String typeId) {
        // Stored before start so the factory sends this id and not an earlier one.
        this.typeId2 = typeId;
        start(DELETE_TYPE, true);
    }

    @Override
    public void saveDiaryType(int id, String typeName) {
        // Both fields are set before start; setting only one would pair the new id with an old
        // name.
        this.id = id;
        this.typeName = typeName;
        start(ADD_TYPE, true);
    }

    @Override
    public void loadNoteTypeList() {
        // There are no fields to set, so the request starts at once.
        start(CODE_NOTE_TYPE_LIST, false);
    }
}
