/*
 * Fetches service-process details for a mobile number and hands them to the service-process
 * activity. onCreate registers a single request under SERVICE_PROCESS. getServiceProcess stores
 * the number and starts that request, and the factory reads the stored number when it builds the
 * call. Replies pass through the code-filter and scheduler transformers before the success action
 * sees them.
 */
package com.telderel.artizstudio.ui.present.tab4;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.ServiceProcessEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ServiceProcessActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab4_ServiceProcessPresent extends MyBasePresenter<Tab3_ServiceProcessActivity> implements Tab4_ServiceProcessContract.UserActionsListener {
    public static final int SERVICE_PROCESS = 1;

    /**
     * Set by getServiceProcess and read by the factory at request time. It stays null until the
     * first call.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        initServiceProcess();
    }

    private void initServiceProcess() {
        Action2<Tab3_ServiceProcessActivity, BaseDTO<ServiceProcessEntity>> onSuccess = new Action2<Tab3_ServiceProcessActivity, BaseDTO<ServiceProcessEntity>>() {
            @Override
            public void call(Tab3_ServiceProcessActivity view, BaseDTO<ServiceProcessEntity> dto) {
                // Success requires code 0 and non-null content. Any other reply is ignored, so the
                // view gets no callback for it.
                if (dto != null && dto.getCode() == 0 && dto.getContent() != null) {
                    view.getServiceProcessSuccess(dto.getContent());
                }
            }
        };

        restartableFirst(SERVICE_PROCESS, new Func0<Observable<BaseDTO<ServiceProcessEntity>>>() {
            @Override
            public Observable<BaseDTO<ServiceProcessEntity>> call() {
                return ServerAPIModel.getServiceProcess(mobile)
                        .compose(new FilterCodeTransformer<ServiceProcessEntity>())
                        .compose(new SchedulerTransformer<BaseDTO<ServiceProcessEntity>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void getServiceProcess(String mobile) {
        this.mobile = mobile;
        // This passes true to start, unlike the other presenters shown here. The number is stored
        // first so the request uses it.
        start(SERVICE_PROCESS,true);
    }
}
