/*
 * Presenter for MessageDetailsActivity that loads the details of one pushed message. onCreate
 * registers a single restartable under MESSAGE_DETAILS. getMessageDetail stores the id and then
 * starts it, which goes through MyBasePresenter and posts a loading event. The factory reads
 * messageId when it builds the request.
 */
package com.telderel.artizstudio.ui.present;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.MessageDetailsEntity;
import com.telderel.artizstudio.ui.contract.MessageDetailsContract;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.common.MessageDetailsActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * Description: 推送详情逻辑层
 */
public class MessageDetailsPresent extends MyBasePresenter<MessageDetailsActivity> implements MessageDetailsContract.UserActionsListener {

    public static final int MESSAGE_DETAILS = 0;

    private String messageId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initMessageDetails();
    }

    private void initMessageDetails() {
        Action2<MessageDetailsActivity, BaseDTO<MessageDetailsEntity>> onSuccess =
                new Action2<MessageDetailsActivity, BaseDTO<MessageDetailsEntity>>() {

                    @Override
                    public void call(MessageDetailsActivity messageDetailsActivity, BaseDTO<MessageDetailsEntity> baseDTO) {

                        // Passes the whole DTO on code 0 without checking its content for null, so
                        // a null content reaches the activity; other replies are ignored.
                        if (baseDTO != null && baseDTO.getCode() == 0) {
                            messageDetailsActivity.getMessageDetailSuccess(baseDTO);
                        }
                    }
                };

        // The error handler is given 2002 here, while the other presenters shown use the
        // no-argument onError.
        restartableFirst(MESSAGE_DETAILS, new Func0<Observable<BaseDTO<MessageDetailsEntity>>>() {
                    @Override
                    public Observable<BaseDTO<MessageDetailsEntity>> call() {

                        // messageId is read at build time and is null until getMessageDetail sets
                        // it.
                        return ServerAPIModel.getMessageDetail(messageId)
                                .compose(new FilterCodeTransformer<BaseDTO<MessageDetailsEntity>>())
                                .compose(new SchedulerTransformer<BaseDTO<MessageDetailsEntity>>());
                    }
                }, onSuccess
                , new OnErrorTransformer().onError(2002));
    }


    @Override
    public void getMessageDetail(String messageID) {
        this.messageId = messageID;
        // The one-argument start posts LoadingEvent(true) before the request runs.
        start(MESSAGE_DETAILS);
    }
}
