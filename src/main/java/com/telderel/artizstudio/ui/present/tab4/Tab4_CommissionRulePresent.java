/*
 * Loads the commission rule list for Tab3_CommissionRuleActivity. onCreate registers one RULES
 * request through restartableFirst and getServantRule starts it. The factory wraps the
 * getServantRule observable in the code filter and then the scheduler transformer, and the success
 * action passes the list to the activity. The request has no parameters, so no fields are shared.
 */
package com.telderel.artizstudio.ui.present.tab4;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.CommissionRuleEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_CommissionRuleContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_CommissionRuleActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab4_CommissionRulePresent extends MyBasePresenter<Tab3_CommissionRuleActivity>
        implements Tab4_CommissionRuleContract.UserActionsListener {
    /**
     * Links the registration in initRule to the start call in getServantRule.
     */
    public static final int RULES = 0;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registering during onCreate means the RULES factory exists before getServantRule can
        // start it.
        initRule();
    }

    private void initRule() {
        Action2<Tab3_CommissionRuleActivity, BaseDTO<List<CommissionRuleEntity>>> onSuccess = new Action2<Tab3_CommissionRuleActivity, BaseDTO<List<CommissionRuleEntity>>>() {
            @Override
            public void call(Tab3_CommissionRuleActivity tab3_commissionRuleActivity, BaseDTO<List<CommissionRuleEntity>> rulesBaseDTO) {
                // A null reply, a non-zero code or null content is dropped; an empty list with
                // code 0 still reaches the activity.
                if (rulesBaseDTO != null && rulesBaseDTO.getCode() == 0 && rulesBaseDTO.getContent() != null){
                    tab3_commissionRuleActivity.getServantRuleSuccess(rulesBaseDTO.getContent());
                }
            }
        };

        restartableFirst(RULES, new Func0<Observable<BaseDTO<List<CommissionRuleEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<CommissionRuleEntity>>> call() {
                // Built inside call(), when the request runs, rather than at registration.
                return ServerAPIModel.getServantRule()
                        .compose(new FilterCodeTransformer<BaseDTO<List<CommissionRuleEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<CommissionRuleEntity>>>());
            }
        }, onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void getServantRule() {
        start(RULES, false);
    }
}
