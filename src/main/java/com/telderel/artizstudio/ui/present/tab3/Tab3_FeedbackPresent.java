/*
 * Posts a user's feedback content and contact details to the server and tells the feedback screen
 * once they are accepted. onCreate registers a single request under FEEDBACK_POST. postFeedback
 * stores both values in fields and then starts that request, and its factory reads the fields when
 * it runs.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_FeedbackContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.FeedbackActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 描述：意见反馈
 */
public class Tab3_FeedbackPresent extends MyBasePresenter<FeedbackActivity> implements Tab3_FeedbackContract.UserActionsListener {

    /**
     * Id shared by the restartableFirst registration and the start call in postFeedback.
     */
    private static int FEEDBACK_POST = 1;

    private String content;
    private String contact;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        initOrderList();
    }

    private void initOrderList(){
        Action2<FeedbackActivity,BaseDTO<FeedbackActivity>> onSuccess =
                new Action2<FeedbackActivity, BaseDTO<FeedbackActivity>>() {
                    @Override
                    public void call(FeedbackActivity view, BaseDTO<FeedbackActivity> result) {
                        // A null response or a non-zero code returns without notifying the view.
                        // The response content is never read, only its code.
                        if(result == null || result.getCode() != 0){
                            return;
                        }
                        view.postFeedbackSuccess();
                    }
                };

        Func0<Observable<BaseDTO<FeedbackActivity>>> request = new Func0<Observable<BaseDTO<FeedbackActivity>>>() {
            @Override
            public Observable<BaseDTO<FeedbackActivity>> call() {
                return ServerAPIModel.postFeedback(content,contact).compose(
                        new FilterCodeTransformer<BaseDTO<FeedbackActivity>>())
                        .compose(new SchedulerTransformer<BaseDTO<FeedbackActivity>>());

            }
        };
        // Ties the request and the success callback to FEEDBACK_POST, so that start can find them
        // by that id later.
        restartableFirst(FEEDBACK_POST, request, onSuccess, new OnErrorTransformer().onError());
    }

    //意見反饋提交
    @Override
    public void postFeedback(String content,String contact) {
        // Both fields must be assigned before start because the factory reads them only when it
        // runs. A second call replaces the values that any later run will send.
        this.content = content;
        this.contact = contact;
        start(FEEDBACK_POST, true);
    }
}
