/*
 * Backs the community publish screen, typed to Tab2_CommunityPublishActivity: it loads an existing
 * post's detail and submits a note with attachments. onCreate registers two restartable requests
 * under GET_COMMUNITY_PUBLISH_CONTENT and COMMIT. getNewsDetail and saveNote copy their arguments
 * into fields and then start the matching key, and each request factory reads those fields when it
 * runs. Successful replies go to getNewsDetailSuccess or saveNoteSuccess on the activity, and
 * errors go to OnErrorTransformer's handler.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.PublishContentEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_CommunityPublishContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_CommunityPublishActivity;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_CommunityPublishPresent extends MyBasePresenter<Tab2_CommunityPublishActivity> implements Tab3_CommunityPublishContract.UserActionsListener{
    public static final int GET_COMMUNITY_PUBLISH_CONTENT = 0;
    public static final int COMMIT = 1;
    /**
     * id is used only by the detail request, while noteId and the other strings are used only by
     * saveNote, so loading a detail never changes what a later submit sends.
     */
    private String id,noteId,noteType,title,remarks,topicID,storeID,productID,position,address,longitude,latitude,cityID,cityName,attachs;
    /**
     * Upload parts for the COMMIT request, stored as the same list reference given to saveNote.
     */
    private List<MultipartBody.Part> part;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPublishContent();
        initCommit();
    }

    private void initCommit(){
        Action2<Tab2_CommunityPublishActivity, BaseDTO<Boolean>> onNext = new Action2<Tab2_CommunityPublishActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab2_CommunityPublishActivity tab2_communityPublishActivity, BaseDTO<Boolean> booleanBaseDTO) {
                // Success here depends on code 0 alone: the Boolean content is neither checked nor
                // passed on, so saveNoteSuccess is called even when that content is null or false.
                if (booleanBaseDTO != null && booleanBaseDTO.getCode() == 0){
                    tab2_communityPublishActivity.saveNoteSuccess();
                }
            }
        };
        restartableFirst(COMMIT, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // Passes the fields in the order saveNote received them, with part last, matching
                // the parameter order of ServerAPIModel.saveNote.
                return ServerAPIModel.saveNote(noteId, noteType, title, remarks, topicID, storeID, productID, position, address, longitude, latitude, cityID, cityName, attachs,part)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }
    private void initPublishContent(){
        Action2<Tab2_CommunityPublishActivity, BaseDTO<PublishContentEntity>> onNext = new Action2<Tab2_CommunityPublishActivity, BaseDTO<PublishContentEntity>>() {
            @Override
            public void call(Tab2_CommunityPublishActivity tab2_communityPublishActivity, BaseDTO<PublishContentEntity> publishContentEntityBaseDTO) {
                // This check also requires non-null content, because only the
                // PublishContentEntity, not the whole reply, is handed to the activity.
                if (publishContentEntityBaseDTO != null && publishContentEntityBaseDTO.getCode() == 0 && publishContentEntityBaseDTO.getContent() != null){
                    tab2_communityPublishActivity.getNewsDetailSuccess(publishContentEntityBaseDTO.getContent());
                }
            }
        };
        restartableFirst(GET_COMMUNITY_PUBLISH_CONTENT, new Func0<Observable<BaseDTO<PublishContentEntity>>>() {
            @Override
            public Observable<BaseDTO<PublishContentEntity>> call() {
                // Reads id when the request runs, so getNewsDetail must store it first; a restart
                // reuses the last stored id.
                return ServerAPIModel.getNewsDetail(id)
                        .compose(new FilterCodeTransformer<PublishContentEntity>())
                        .compose(new SchedulerTransformer<BaseDTO<PublishContentEntity>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }

    @Override
    public void getNewsDetail(String id) {
        this.id = id;
        // Started with false, whereas the submit request is started with true.
        start(GET_COMMUNITY_PUBLISH_CONTENT,false);
    }

    @Override
    public void saveNote(String noteId, String noteType, String title, String remarks, String topicID, String storeID, String productID, String position, String address, String longitude, String latitude, String cityID, String cityName, String attachs,List<MultipartBody.Part> part) {
        // Every field is assigned before start, so the COMMIT factory sees this call's values
        // rather than those of a previous submit.
        this.noteId = noteId;
        this.noteType = noteType;
        this.title = title;
        this.remarks = remarks;
        this.topicID = topicID;
        this.storeID = storeID;
        this.productID = productID;
        this.position = position;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.cityID = cityID;
        this.cityName = cityName;
        this.attachs = attachs;
        this.part = part;
        start(COMMIT,true);
    }
}
