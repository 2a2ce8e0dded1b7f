/*
 * Loads the list of template classes and hands it to the activity. The request takes no arguments.
 * getTemplateClass therefore only starts MODEL_TYPE, the id whose factory onCreate registered. The
 * response is filtered by code and moved onto schedulers before the success action runs, and
 * errors go to the handler built by OnErrorTransformer.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.HappinessModelEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_HappinessModelContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_HappinessModelActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_HappinessModelPresent extends MyBasePresenter<Tab3_HappinessModelActivity>
        implements Tab3_HappinessModelContract.UserActionsListener {
    /**
     * Request id; onCreate must register it before getTemplateClass starts it.
     */
    public static final int MODEL_TYPE=0;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initModelType();
    }

    private void initModelType() {
        Action2<Tab3_HappinessModelActivity, BaseDTO<List<HappinessModelEntity>>> onSuccess=new Action2<Tab3_HappinessModelActivity, BaseDTO<List<HappinessModelEntity>>>() {
            @Override
            public void call(Tab3_HappinessModelActivity tab3_happinessModelActivity, BaseDTO<List<HappinessModelEntity>> listBaseDTO) {
                // A null reply, a non-zero code or a null list is ignored without notifying the
                // activity.
                if (listBaseDTO!=null&&listBaseDTO.getCode()==0){
                    if (listBaseDTO.getContent()!=null){
                        tab3_happinessModelActivity.getTemplateClassSuccess(listBaseDTO.getContent());
                    }
                }
            }
        };
        restartableFirst(MODEL_TYPE, new Func0<Observable<BaseDTO<List<HappinessModelEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<HappinessModelEntity>>> call() {
                // No field is read here, so the request is the same every time it is started.
                return ServerAPIModel.getTemplateClass()
                        .compose(new FilterCodeTransformer<>()).compose(new SchedulerTransformer<>());
            }
        },  onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void getTemplateClass() {
        // Nothing has to be stored first because the factory takes no input.
        start(MODEL_TYPE,true);
    }

}
