/*
 * Uploads a task record with multipart parts and loads an existing record's details for
 * Tab3_PointsUploadActivity. onCreate registers UPLOAD and DETAILS through restartableFirst, each
 * pairing a lazy request factory with a success action and the shared error action.
 * saveStoreTaskRecord and getTaskRecordDetails store their arguments in fields and then start the
 * matching id, and each factory reads those fields when invoked. The two requests use separate
 * fields, so neither overwrites the other's arguments.
 */
package com.telderel.artizstudio.ui.present.tab4;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.PointsUploadInfoDetailsEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab3_PointsUploadContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_PointsUploadActivity;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_PointsUploadPresent extends MyBasePresenter<Tab3_PointsUploadActivity>
        implements Tab3_PointsUploadContract.UserActionsListener {
    /**
     * UPLOAD (0) and DETAILS (1) must stay distinct because each id names one registration.
     */
    public static final int UPLOAD = 0;
    public static final int DETAILS = 1;
    /**
     * Read only by the DETAILS factory; null until getTaskRecordDetails sets it.
     */
    private String id;
    /**
     * integralID, fabulousNum, activityDate and part are read only by the UPLOAD factory and stay
     * null until saveStoreTaskRecord sets them.
     */
    private String integralID;
    private String fabulousNum;
    private String activityDate;
    /**
     * Holds the caller's list reference as given; nothing in this class copies it.
     */
    private List<MultipartBody.Part> part;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initUpload();
        initDetails();
    }

    private void initUpload() {
        Action2<Tab3_PointsUploadActivity, BaseDTO<Boolean>> onSuccess = new Action2<Tab3_PointsUploadActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab3_PointsUploadActivity tab3_pointsUploadActivity, BaseDTO<Boolean> pointsUploadInfoEntityBaseDTO) {
                // Upload success carries no payload to the activity; a non-null reply with code 0
                // is enough, and content is not checked.
                if (pointsUploadInfoEntityBaseDTO != null && pointsUploadInfoEntityBaseDTO.getCode() == 0){
                    tab3_pointsUploadActivity.saveStoreTaskRecordSuccess();
                }
            }
        };

        restartableFirst(UPLOAD, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // Arguments go to the server in declared order: integralID, fabulousNum,
                // activityDate, then the parts.
                return ServerAPIModel.saveStoreTaskRecord(integralID, fabulousNum, activityDate, part)
                        .compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, onSuccess,new OnErrorTransformer().onError());
    }

    private void initDetails() {
        Action2<Tab3_PointsUploadActivity, BaseDTO<PointsUploadInfoDetailsEntity>> onSuccess = new Action2<Tab3_PointsUploadActivity, BaseDTO<PointsUploadInfoDetailsEntity>>() {
            @Override
            public void call(Tab3_PointsUploadActivity tab3_pointsUploadActivity, BaseDTO<PointsUploadInfoDetailsEntity> pointsUploadInfoEntityBaseDTO) {
                // Non-null content is required here, unlike the upload action, because the content
                // itself is handed to the activity.
                if (pointsUploadInfoEntityBaseDTO != null && pointsUploadInfoEntityBaseDTO.getCode() == 0 && pointsUploadInfoEntityBaseDTO.getContent() != null){
                    tab3_pointsUploadActivity.getTaskRecordDetailsSuccess(pointsUploadInfoEntityBaseDTO.getContent());
                }
            }
        };

        restartableFirst(DETAILS, new Func0<Observable<BaseDTO<PointsUploadInfoDetailsEntity>>>() {
            @Override
            public Observable<BaseDTO<PointsUploadInfoDetailsEntity>> call() {
                return ServerAPIModel.getTaskRecordDetails(id)
                        .compose(new FilterCodeTransformer<BaseDTO<PointsUploadInfoDetailsEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<PointsUploadInfoDetailsEntity>>());
            }
        }, onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void saveStoreTaskRecord(String integralID, String fabulousNum, String activityDate,
                                    List<MultipartBody.Part> part) {
        // All four fields are assigned before start so the UPLOAD factory sees this call's values
        // rather than an earlier call's.
        this.integralID = integralID;
        this.fabulousNum = fabulousNum;
        this.activityDate = activityDate;
        this.part = part;
        start(UPLOAD, true);
    }

    @Override
    public void getTaskRecordDetails(String id) {
        // For example getTaskRecordDetails("7") sets id to "7" and starts DETAILS, whose factory
        // then asks the server for record "7".
        this.id = id;
        start(DETAILS, true);
    }

}
