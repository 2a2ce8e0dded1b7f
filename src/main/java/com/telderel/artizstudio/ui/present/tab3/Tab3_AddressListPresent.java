/*
 * Loads the user's receiving address list for Tab3_AddressListActivity. onCreate registers one
 * restartable request under ADDRESS_LIST that calls ServerAPIModel.getReceiveAddress through
 * FilterCodeTransformer and then SchedulerTransformer, and getReceiveAddress starts it. A reply
 * with code 0 is passed whole to the activity, and errors go to OnErrorTransformer's handler.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.AddressListEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_AddressListContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_AddressListActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_AddressListPresent extends MyBasePresenter<Tab3_AddressListActivity> implements Tab3_AddressListContract.UserActionsListener{
    /**
     * The same key must be given to restartableFirst and to start, since it is how the registered
     * request is found again.
     */
    public static final int ADDRESS_LIST = 0;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initAddressList();
    }

    /**
     * 地址列表
     */
    private void initAddressList(){
        Action2<Tab3_AddressListActivity, BaseDTO<List<AddressListEntity>>> onNext = new Action2<Tab3_AddressListActivity, BaseDTO<List<AddressListEntity>>>() {
            @Override
            public void call(Tab3_AddressListActivity addressListActivity, BaseDTO<List<AddressListEntity>> dto) {
                // A null reply or a non-zero code is dropped, and the activity gets no callback
                // for it.
                if (dto != null && dto.getCode() == 0){
                    addressListActivity.getReceiveAddressSuccess(dto);
                }
            }
        };
        restartableFirst(ADDRESS_LIST, new Func0<Observable<BaseDTO<List<AddressListEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<AddressListEntity>>> call() {
                return ServerAPIModel.getReceiveAddress()
                        .compose(new FilterCodeTransformer<List<AddressListEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<AddressListEntity>>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }
    @Override
    public void getReceiveAddress() {
        // Nothing is stored before start, because this request takes no arguments.
        start(ADDRESS_LIST, true);
    }
}
