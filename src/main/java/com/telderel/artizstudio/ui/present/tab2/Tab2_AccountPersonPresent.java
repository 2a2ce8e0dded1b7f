/*
 * Presenter that loads a list of person entries for the account screen and saves a batch of them
 * back to the server, each as a request registered under its own id. onCreate registers both
 * requests, and getViewUserGuest and saveBatchGiftIncome start them. The save factory reads the
 * list field that saveBatchGiftIncome stores just before starting, so that field is the only state
 * shared between a call and its request. Results reach the activity only when the response code is
 * 0 and its content is non-null.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.AccountPersonEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_AccountPersonContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_AccountPersonActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab2_AccountPersonPresent extends MyBasePresenter<Tab2_AccountPersonActivity>
        implements Tab2_AccountPersonContract.UserActionsListener {

    /**
     * Ids under which the two requests are registered and started; they must stay distinct because
     * start picks the request by id.
     */
    public static final int PERSONS = 0;
    public static final int SAVE = 1;
    /**
     * Batch to send, set by saveBatchGiftIncome and read when the SAVE factory runs; null until
     * the first save.
     */
    private List<AccountPersonEntity> list;

    @Override
    protected void onCreate(Bundle savedState) {
        // Registration follows the superclass setup, so both ids exist before the view can start
        // either request.
        super.onCreate(savedState);
        initPersons();
        initSave();
    }

    private void initPersons() {
        Action2<Tab2_AccountPersonActivity, BaseDTO<List<AccountPersonEntity>>> onSuccess =
                new Action2<Tab2_AccountPersonActivity, BaseDTO<List<AccountPersonEntity>>>() {
                    @Override
                    public void call(Tab2_AccountPersonActivity view, BaseDTO<List<AccountPersonEntity>> listBaseDTO) {
                        // A response with a non-zero code or null content is dropped silently, and
                        // the activity gets no callback.
                        if (listBaseDTO != null && listBaseDTO.getCode() == 0 &&
                                listBaseDTO.getContent() != null) {
                            view.getViewUserGuestSuccess(listBaseDTO.getContent());
                        }
                    }
                };

        // The factory builds a fresh call each time it is invoked, passing it through the filter
        // transformer and then the scheduler transformer.
        restartableFirst(PERSONS, new Func0<Observable<BaseDTO<List<AccountPersonEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<AccountPersonEntity>>> call() {
                return ServerAPIModel.getViewUserGuest()
                        .compose(new FilterCodeTransformer<List<AccountPersonEntity>>())
                        .compose(new SchedulerTransformer<List<AccountPersonEntity>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initSave() {
        Action2<Tab2_AccountPersonActivity, BaseDTO<Boolean>> onSuccess =
                new Action2<Tab2_AccountPersonActivity, BaseDTO<Boolean>>() {
                    @Override
                    public void call(Tab2_AccountPersonActivity view, BaseDTO<Boolean> booleanBaseDTO) {
                        if (booleanBaseDTO != null && booleanBaseDTO.getCode() == 0
                                && booleanBaseDTO.getContent() != null) {
                            view.saveBatchGiftIncomeSuccess();
                        }
                    }
                };

        restartableFirst(SAVE, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // The field is read when the factory runs, so it sends whatever list the last
                // saveBatchGiftIncome call stored.
                return ServerAPIModel.saveBatchGiftIncome(list)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<Boolean>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }


    @Override
    public void getViewUserGuest() {
        start(PERSONS, true);
    }

    @Override
    public void saveBatchGiftIncome(List<AccountPersonEntity> list) {
        // Must be assigned before start so the SAVE factory sees this list.
        this.list = list;
        start(SAVE, true);
    }
}
