/*
 * Loads and edits the account data behind the settings screen: logout, listing the user's photos,
 * deleting a photo and adding one. onCreate registers one request factory per operation under the
 * ids LOGOUT, PHOTOS, DELETE_PHOTO and ADD_PHOTO, and the public contract methods later trigger
 * them with start. Arguments do not travel through start; each contract method first copies them
 * into fields, and the factory reads those fields when it builds its observable. Every response
 * goes through FilterCodeTransformer and SchedulerTransformer, and then a result action that calls
 * back into SettingActivity.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.SysAttachsEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_SettingContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.SettingActivity;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_SettingPresent extends MyBasePresenter<SettingActivity> implements Tab3_SettingContract.UserActionsListener {

    /**
     * The four request ids must stay distinct, because each one is the key under which a factory
     * is registered in onCreate and later started.
     */
    private static final int LOGOUT = 0;    // 注销登录
    private static final int PHOTOS = 1;    // 获取头像列表
    private static final int DELETE_PHOTO = 2;  // 删除
    private static final int ADD_PHOTO = 3; // 新增

    /**
     * Fields hold the arguments of the most recent delete or add call until the matching factory
     * reads them, so a second call made before that read replaces the first call's values.
     */
    private String id;
    private String photoId;
    private List<MultipartBody.Part> part;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registration happens here, before any contract method can call start with these ids.
        initLogout();
        initPhotos();
        initDeletePhotos();
        initAddPhoto();
    }

    public void initAddPhoto() {
        // Builds the upload from photoId and part, which addPhoto stores just before it starts
        // ADD_PHOTO.
        restartableFirst(ADD_PHOTO,
                new Func0<Observable<BaseDTO<String>>>() {
                    @Override
                    public Observable<BaseDTO<String>> call() {
                        return ServerAPIModel.addPhoto(photoId,part)
                                .compose(new FilterCodeTransformer<String>())
                                .compose(new SchedulerTransformer<BaseDTO<String>>());
                    }
                },
                new Action2<SettingActivity, BaseDTO<String>>() {
                    @Override
                    public void call(SettingActivity settingActivity, BaseDTO<String> stringBaseDTO) {
                        // The activity is told only when the code is 0 and there is content; any
                        // other response is dropped without a callback.
                        if (stringBaseDTO != null && stringBaseDTO.getCode() == 0
                                && stringBaseDTO.getContent() != null)
                            settingActivity.addPhotoSuccess(stringBaseDTO.getContent());
                    }
                },
                new OnErrorTransformer().onError());
    }

    public void initDeletePhotos() {
        restartableFirst(DELETE_PHOTO,
                new Func0<Observable<BaseDTO<Boolean>>>() {
                    @Override
                    public Observable<BaseDTO<Boolean>> call() {
                        // Reads id, which deletePhoto assigns before it starts DELETE_PHOTO.
                        return ServerAPIModel.deletePhoto(id)
                                .compose(new FilterCodeTransformer<Boolean>())
                                .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
                    }
                },
                new Action2<SettingActivity, BaseDTO<Boolean>>() {
                    @Override
                    public void call(SettingActivity settingActivity, BaseDTO<Boolean> booleanBaseDTO) {
                        // Unlike the other handlers, this one does not check the content, so a
                        // code of 0 alone counts as a successful delete.
                        if (booleanBaseDTO != null && booleanBaseDTO.getCode() == 0)
                            settingActivity.deletePhotoSuccess();
                    }
                },
                new OnErrorTransformer().onError());
    }

    public void initPhotos() {
        restartableFirst(PHOTOS,
                new Func0<Observable<BaseDTO<List<SysAttachsEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<List<SysAttachsEntity>>> call() {
                        return ServerAPIModel.getUserPhotos()
                                .compose(new FilterCodeTransformer<List<SysAttachsEntity>>())
                                .compose(new SchedulerTransformer<BaseDTO<List<SysAttachsEntity>>>());
                    }
                },
                new Action2<SettingActivity, BaseDTO<List<SysAttachsEntity>>>() {
                    @Override
                    public void call(SettingActivity settingActivity, BaseDTO<List<SysAttachsEntity>> listBaseDTO) {
                        // Forwards the photo list only on code 0 with a non-null list; otherwise
                        // the activity receives no callback.
                        if (listBaseDTO != null && listBaseDTO.getCode() == 0
                                && listBaseDTO.getContent() != null)
                            settingActivity.getUserPhotosSuccess(listBaseDTO.getContent());
                    }
                },
                new OnErrorTransformer().onError());
    }

    public void initLogout() {
        restartableFirst(LOGOUT,
                new Func0<Observable<BaseDTO<Boolean>>>() {
                    @Override
                    public Observable<BaseDTO<Boolean>> call() {
                        return ServerAPIModel.logout()
                                .compose(new FilterCodeTransformer<Boolean>())
                                .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
                    }
                },
                new Action2<SettingActivity, BaseDTO<Boolean>>() {
                    @Override
                    public void call(SettingActivity settingActivity, BaseDTO<Boolean> booleanBaseDTO) {
                        // This is the one handler here with a failure branch: a null DTO, a
                        // non-zero code or null content all reach logoutErr. For example, code 0
                        // with content true calls logoutSuccess(true), while code 1 calls
                        // logoutErr.
                        if (booleanBaseDTO != null && booleanBaseDTO.getCode() == 0
                                && booleanBaseDTO.getContent() != null)
                            settingActivity.logoutSuccess(booleanBaseDTO.getContent());
                        else
                            settingActivity.logoutErr();
                    }
                },
                new OnErrorTransformer().onError());
    }

    @Override
    public void logout() {
        start(LOGOUT, false);
    }

    @Override
    public void getUserPhotos() {
        start(PHOTOS, false);
    }

    @Override
    public void deletePhoto(String id) {
        // The field must be set before start, because the DELETE_PHOTO factory reads it rather
        // than taking an argument.
        this.id = id;
        start(DELETE_PHOTO, false);
    }

    @Override
    public void addPhoto(String photoId, List<MultipartBody.Part> part) {
        // Both values are stored before start, so the ADD_PHOTO factory sees this call's photo id
        // and parts.
        this.photoId = photoId;
        this.part = part;
        start(ADD_PHOTO, false);
    }
}
