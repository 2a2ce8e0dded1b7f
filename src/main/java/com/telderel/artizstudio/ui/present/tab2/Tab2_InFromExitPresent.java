/*
 * Loads the guest list for one table on behalf of the in/out activity. getUserMarryGuests stores
 * the table ID in a field and then starts the restartable that onCreate registered, and the
 * factory reads that field when it builds the request. The success action hands only a code 0
 * reply with non-null content to the activity.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_InFromExitContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_InFromExitActivity;
import com.telderel.artizstudio.ui.widget.pinyin.TablePersonEntity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab2_InFromExitPresent extends MyBasePresenter<Tab2_InFromExitActivity> implements Tab2_InFromExitContract.UserActionsListener{

    public static final int TABLE_PERSON = 0;
    /**
     * Set by getUserMarryGuests and read only by the factory, so it holds the ID of the latest
     * request.
     */
    private String tableId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initTablePerson();
    }

    private void initTablePerson() {
        Action2<Tab2_InFromExitActivity,BaseDTO<List<TablePersonEntity>>> onSuccess = new Action2<Tab2_InFromExitActivity, BaseDTO<List<TablePersonEntity>>>() {
            @Override
            public void call(Tab2_InFromExitActivity inFromExitActivity, BaseDTO<List<TablePersonEntity>> listBaseDTO) {
                // A null reply, a non-zero code or a null list is ignored, and the activity gets
                // no failure callback.
                if (listBaseDTO != null && listBaseDTO.getCode() == 0 && listBaseDTO.getContent() != null){
                    inFromExitActivity.getUserMarryGuestsSuccess(listBaseDTO.getContent());
                }
            }
        };
        restartableFirst(TABLE_PERSON, new Func0<Observable<BaseDTO<List<TablePersonEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<TablePersonEntity>>> call() {
                return ServerAPIModel.getUserMarryGuests(tableId)
                        .compose(new FilterCodeTransformer<BaseDTO<List<TablePersonEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<TablePersonEntity>>>());
            }
        },onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void getUserMarryGuests(String tableId) {
        // Assigned before start so that the factory, which runs when the restartable starts,
        // builds the request for this table.
        this.tableId = tableId;
        start(TABLE_PERSON,true);
    }
}
