/*
 * Presenter for MessageActivity with two restartable requests: a paged message list (GET_MESSAGE)
 * and marking a list of message ids as seen (SEE_MESSAGE). onCreate registers both. getMessage and
 * seeMessage store their input in page or messageIDs and then start the matching id; each factory
 * reads that field when it builds its call. Replies with code 0 go whole to the activity, other
 * replies are dropped without a callback, and only the list load posts a loading event.
 */
package com.telderel.artizstudio.ui.present;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MessageEntity;
import com.telderel.artizstudio.ui.contract.MessageContract;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.common.MessageActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class MessagePresent extends MyBasePresenter<MessageActivity> implements MessageContract.UserActionsListener {

    public static final int GET_MESSAGE = 0, SEE_MESSAGE = 1;

    //页码
    private int page;
    /**
     * Holds the list passed to seeMessage by reference; it is null until the first call.
     */
    private List<String> messageIDs;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initMessage();
        initSeeMessage();
    }

    public void initMessage(){

        Action2<MessageActivity,BaseDTO<PageData<MessageEntity>>> onSuccess = new Action2<MessageActivity, BaseDTO<PageData<MessageEntity>>>() {

            @Override
            public void call(MessageActivity messageActivity, BaseDTO<PageData<MessageEntity>> baseDTO) {

                // A null DTO or nonzero code gives the activity no callback at all.
                if (baseDTO != null && baseDTO.getCode() == 0) {
                    messageActivity.getMessageSuc(baseDTO);
                }
            }
        };

        restartableFirst(GET_MESSAGE, new Func0<Observable<BaseDTO<PageData<MessageEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<PageData<MessageEntity>>> call() {

                        // page is an int field, so it is 0 until getMessage runs; e.g.
                        // getMessage(2) sets page to 2, posts the loading event, and this call
                        // then asks for page 2.
                        return ServerAPIModel.getMessage(page)
                                .compose(new FilterCodeTransformer<BaseDTO<PageData<MessageEntity>>>())
                                .compose(new SchedulerTransformer<BaseDTO<PageData<MessageEntity>>>());
                    }
                }, onSuccess
                , new OnErrorTransformer().onError());
    }

    public void initSeeMessage(){

        Action2<MessageActivity,BaseDTO<Boolean>> onSuccess = new Action2<MessageActivity, BaseDTO<Boolean>>() {

            @Override
            public void call(MessageActivity messageActivity, BaseDTO<Boolean> baseDTO) {

                if (baseDTO != null && baseDTO.getCode() == 0) {
                    messageActivity.seeMessageSuc(baseDTO);
                }
            }
        };

        restartableFirst(SEE_MESSAGE, new Func0<Observable<BaseDTO<Boolean>>>() {
                    @Override
                    public Observable<BaseDTO<Boolean>> call() {

                        // Because messageIDs is the caller's own list, changes the caller makes to
                        // it before the request is built are seen here.
                        return ServerAPIModel.seeMessage(messageIDs)
                                .compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                                .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
                    }
                }, onSuccess
                , new OnErrorTransformer().onError());
    }


    @Override
    public void getMessage(int page) {
        this.page = page;
        // The one-argument start posts a loading event for the list load.
        start(GET_MESSAGE);
    }

    @Override
    public void seeMessage(List<String> messageID) {
        this.messageIDs = messageID;
        // Passing false marks messages as seen without posting a loading event.
        start(SEE_MESSAGE,false);
    }
}
