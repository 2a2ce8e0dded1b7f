/*
 * Loads the user's electronic agreement list for Tab3_AgreementActivity and reports both outcomes
 * to it. onCreate registers one AGREEMENT request and myElectronics starts it. The success action
 * has an error branch, so the view hears about an unusable reply, while errors raised in the
 * stream go to the shared error action.
 */
package com.telderel.artizstudio.ui.present.tab4;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.AgreementEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_AgreementContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_AgreementActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab4_AgreementPresent extends MyBasePresenter<Tab3_AgreementActivity>
        implements Tab4_AgreementContract.UserActionsListener {
    public static final int AGREEMENT = 0;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initAgreement();
    }

    private void initAgreement() {
        Action2<Tab3_AgreementActivity, BaseDTO<List<AgreementEntity>>> onSuccess = new Action2<Tab3_AgreementActivity, BaseDTO<List<AgreementEntity>>>() {
            @Override
            public void call(Tab3_AgreementActivity tab3_agreementActivity, BaseDTO<List<AgreementEntity>> coupleBaseDTO) {
                // Content goes to myElectronicsSuccess only when the reply is non-null, its code
                // is 0 and its content is non-null.
                if (coupleBaseDTO != null && coupleBaseDTO.getCode() == 0 && coupleBaseDTO.getContent() != null){
                    tab3_agreementActivity.myElectronicsSuccess(coupleBaseDTO.getContent());
                } else {
                    // Reached for a null reply, a non-zero code such as 1, or null content; an
                    // empty list with code 0 still counts as success.
                    tab3_agreementActivity.myElectronicsErr();
                }
            }
        };

        // No code filter here: a non-zero code is reported through myElectronicsErr()
        restartableFirst(AGREEMENT, new Func0<Observable<BaseDTO<List<AgreementEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<AgreementEntity>>> call() {
                // Only the scheduler transformer is applied, so every reply reaches onSuccess
                // whatever its code.
                return ServerAPIModel.myElectronics()
                        .compose(new SchedulerTransformer<BaseDTO<List<AgreementEntity>>>());
            }
        }, onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void myElectronics() {
        // The request has no parameters, so no fields need to be set before starting.
        start(AGREEMENT, false);
    }
}
