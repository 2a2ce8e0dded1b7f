/*
 * Loads two kinds of detail for the details activity: a featured design detail and an information
 * detail. Each is registered in onCreate under its own key and fired by the matching contract
 * method. Both factories read the one shared id field, which each trigger method overwrites just
 * before calling start. On code 0 with non-null content, the entity is passed to the activity;
 * other results cause no call.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.MainDetailsEntity;
import com.telderel.artizstudio.model.entity.NoteDetailsEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_HomeDetailsContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_HomeDetailsActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 首页详情页
 */

public class Tab0_HomeDetailsPresent extends MyBasePresenter<Tab0_HomeDetailsActivity>//
        implements Tab0_HomeDetailsContract.UserActionsListener {

    /**
     * Shared by both requests; holds the id from the most recent call to getInformationDetail or
     * getMainDesignDetails.
     */
    public String id;

    /**
     * Keys pairing each registration with its trigger method; the two values must stay distinct.
     */
    public static final int DETAILS = 5;
    public static final int NEWS_DETAILS = 6;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initDetails();
        initNewsDetails();
    }

    /**
     * 资讯详情
     */
    private void initNewsDetails() {
        Action2<Tab0_HomeDetailsActivity, BaseDTO<NoteDetailsEntity>> onSuccess = //
                new Action2<Tab0_HomeDetailsActivity, BaseDTO<NoteDetailsEntity>>() {
                    @Override
                    public void call(Tab0_HomeDetailsActivity tab0HomeDetailsActivity, //
                                     BaseDTO<NoteDetailsEntity> baseDTO) {
                        if (baseDTO != null && baseDTO.getCode() == 0 //
                                && baseDTO.getContent() != null) {
                            tab0HomeDetailsActivity.getInformationDetailSuccess(baseDTO.getContent());
                        }
                    }
                };

        restartableFirst(NEWS_DETAILS, //
                new Func0<Observable<BaseDTO<NoteDetailsEntity>>>() {
                    @Override
                    public Observable<BaseDTO<NoteDetailsEntity>> call() {
                        // Reads id when the factory runs, so getInformationDetail sets it just
                        // before start.
                        return ServerAPIModel.getInformationDetail(id) //
                                .compose(new FilterCodeTransformer<BaseDTO<NoteDetailsEntity>>()) //
                                .compose(new SchedulerTransformer<BaseDTO<NoteDetailsEntity>>());
                    }
                }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void getInformationDetail(String newsNoteID) {
        // Overwrites the shared id that the DETAILS factory also reads.
        this.id = newsNoteID;
        start(NEWS_DETAILS, false);
    }


    /**
     * 首页精品设计详情
     */
    private void initDetails() {
        Action2<Tab0_HomeDetailsActivity, BaseDTO<MainDetailsEntity>> onSuccess = //
                new Action2<Tab0_HomeDetailsActivity, BaseDTO<MainDetailsEntity>>() {
                    @Override
                    public void call(Tab0_HomeDetailsActivity tab0HomeDetailsActivity, //
                                     BaseDTO<MainDetailsEntity> baseDTO) {
                        if (baseDTO != null && baseDTO.getCode() == 0 //
                                && baseDTO.getContent() != null) {
                            tab0HomeDetailsActivity.getMainDesignDetailsSuccess(baseDTO.getContent());
                        }
                    }
                };
        restartableFirst(DETAILS, //
                new Func0<Observable<BaseDTO<MainDetailsEntity>>>() {
                    @Override
                    public Observable<BaseDTO<MainDetailsEntity>> call() {
                        // Uses the same shared id, set here by getMainDesignDetails.
                        return ServerAPIModel.getMainDesignDetails(id) //
                                .compose(new FilterCodeTransformer<BaseDTO<MainDetailsEntity>>()) //
                                .compose(new SchedulerTransformer<BaseDTO<MainDetailsEntity>>());
                    }
                }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void getMainDesignDetails(String mainDesignID) {

        // Replaces whatever id the information request last used.
        this.id = mainDesignID;
        start(DETAILS, false);
    }

}
