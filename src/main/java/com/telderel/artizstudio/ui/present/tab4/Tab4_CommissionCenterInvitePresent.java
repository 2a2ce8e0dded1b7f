/*
 * Loads the invite list shown by Tab3_CommissionCenterInviteActivity. onCreate registers the
 * INVITE request through restartableFirst and getServantShare starts it. The factory builds the
 * getServantShare observable and passes it through the code filter and then the scheduler
 * transformer; the success action forwards the list to the activity. No fields are shared, because
 * the request has no parameters.
 */
package com.telderel.artizstudio.ui.present.tab4;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.CommissionCenterInviteEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_CommissionCenterInviteContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_CommissionCenterInviteActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab4_CommissionCenterInvitePresent extends MyBasePresenter<Tab3_CommissionCenterInviteActivity>
        implements Tab4_CommissionCenterInviteContract.UserActionsListener {
    /**
     * Links the registration in initInvite to the start call in getServantShare.
     */
    public static final int INVITE = 0;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Runs during onCreate so the INVITE request is registered before getServantShare can
        // start it.
        initInvite();
    }

    private void initInvite() {
        Action2<Tab3_CommissionCenterInviteActivity, BaseDTO<List<CommissionCenterInviteEntity>>> onSuccess = new Action2<Tab3_CommissionCenterInviteActivity, BaseDTO<List<CommissionCenterInviteEntity>>>() {
            @Override
            public void call(Tab3_CommissionCenterInviteActivity tab3_commissionCenterInviteActivity, BaseDTO<List<CommissionCenterInviteEntity>> commissionBaseDTO) {
                // A null reply, a non-zero code or null content is dropped without a callback; an
                // empty list with code 0 is still passed on.
                if (commissionBaseDTO != null && commissionBaseDTO.getCode() == 0 && commissionBaseDTO.getContent() != null){
                    tab3_commissionCenterInviteActivity.getServantShareSuccess(commissionBaseDTO.getContent());
                }
            }
        };

        restartableFirst(INVITE, new Func0<Observable<BaseDTO<List<CommissionCenterInviteEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<CommissionCenterInviteEntity>>> call() {
                // Built inside call() so the observable comes from the factory when the request
                // runs, not at registration.
                return ServerAPIModel.getServantShare()
                        .compose(new FilterCodeTransformer<BaseDTO<List<CommissionCenterInviteEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<CommissionCenterInviteEntity>>>());
            }
        }, onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void getServantShare() {
        // Starts the request registered under INVITE in initInvite.
        start(INVITE, false);
    }
}
