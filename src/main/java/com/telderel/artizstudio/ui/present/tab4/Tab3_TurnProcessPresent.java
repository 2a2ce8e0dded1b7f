/*
 * Loads the detail of one points task by id for Tab3_TurnProcessActivity. onCreate registers a
 * single DETAILS request whose factory reads the id field at call time. getIntegralDetail stores
 * the id and then starts DETAILS, so the stored id is the one that reaches the server. Replies
 * pass the code filter and then the scheduler transformer before the success action sees them.
 */
package com.telderel.artizstudio.ui.present.tab4;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.PointsTaskDetailsEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab3_TurnProcessContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_TurnProcessActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_TurnProcessPresent extends MyBasePresenter<Tab3_TurnProcessActivity>
        implements Tab3_TurnProcessContract.UserActionsListener {
    public static final int DETAILS = 0;
    /**
     * Null until getIntegralDetail sets it; each later call replaces the value.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initDetails();
    }
    private void initDetails() {
        Action2<Tab3_TurnProcessActivity, BaseDTO<PointsTaskDetailsEntity>> onSuccess = new Action2<Tab3_TurnProcessActivity, BaseDTO<PointsTaskDetailsEntity>>() {
            @Override
            public void call(Tab3_TurnProcessActivity turnProcessActivity, BaseDTO<PointsTaskDetailsEntity> baseDTO) {
                // A null reply, a non-zero code or null content leaves the activity without a
                // callback.
                if (baseDTO != null && baseDTO.getCode() == 0 && baseDTO.getContent() != null){
                    turnProcessActivity.getIntegralDetailSuccess(baseDTO.getContent());
                }
            }
        };

        restartableFirst(DETAILS, new Func0<Observable<BaseDTO<PointsTaskDetailsEntity>>>() {
            @Override
            public Observable<BaseDTO<PointsTaskDetailsEntity>> call() {
                // Reads id when the request runs, not when it was registered in onCreate.
                return ServerAPIModel.getIntegralDetail(id)
                        .compose(new FilterCodeTransformer<BaseDTO<PointsTaskDetailsEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<PointsTaskDetailsEntity>>());
            }
        }, onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void getIntegralDetail(String id) {
        // Stored before start because the DETAILS factory reads id only when it runs.
        this.id = id;
        start(DETAILS, true);
    }
}
