/*
 * Requests the total message count for the discover fragment. onCreate registers one restartable
 * under MESSAGE_COUNT, and getMessageTotal starts it. A code 0 reply is passed to the fragment as
 * the whole BaseDTO rather than just its content.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_DiscoverContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_DiscoverFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab2_DiscoverPresent extends MyBasePresenter<Tab2_DiscoverFragment> implements Tab2_DiscoverContract.UserActionsListener{

    /**
     * Restartable id; its value only needs to be distinct within this presenter.
     */
    public static final int MESSAGE_COUNT = 9;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initMessageCount();
    }

    private void initMessageCount() {
        Action2<Tab2_DiscoverFragment,BaseDTO<MessageCountEntity>> onSuccess = new Action2<Tab2_DiscoverFragment, BaseDTO<MessageCountEntity>>() {
            @Override
            public void call(Tab2_DiscoverFragment tab2_discoverFragment, BaseDTO<MessageCountEntity> resData) {
                // There is no failure branch, so a null reply or a non-zero code results in no
                // fragment callback.
                if (resData != null && resData.getCode() == 0){
                    tab2_discoverFragment.getMessageTotalSuccess(resData);
                }
            }
        };
        restartableFirst(MESSAGE_COUNT, new Func0<Observable<BaseDTO<MessageCountEntity>>>() {
            @Override
            public Observable<BaseDTO<MessageCountEntity>> call() {
                // The request takes no parameters, so this presenter keeps no fields. The filter
                // and the error handler are built without a code.
                return ServerAPIModel.getMessageTotal()
                        .compose(new FilterCodeTransformer<BaseDTO<MessageCountEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<MessageCountEntity>>());
            }
        },onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void getMessageTotal() {
        start(MESSAGE_COUNT,false);
    }
}
