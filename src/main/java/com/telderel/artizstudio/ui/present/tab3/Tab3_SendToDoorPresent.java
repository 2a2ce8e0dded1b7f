/*
 * Loads the user's receiving addresses for Tab3_SendToDoorFragment. onCreate registers the request
 * under ADDRESS_LIST, and getReceiveAddress starts it. No fields are needed because
 * ServerAPIModel.getReceiveAddress takes no arguments. The reply passes through
 * FilterCodeTransformer and then SchedulerTransformer, and errors go to OnErrorTransformer's
 * handler.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.AddressListEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_SendToDoorContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_SendToDoorFragment;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_SendToDoorPresent extends MyBasePresenter<Tab3_SendToDoorFragment> implements Tab3_SendToDoorContract.UserActionsListener {
    public static final int ADDRESS_LIST = 0;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initAddressList();
    }

    private void initAddressList() {
        Action2<Tab3_SendToDoorFragment, BaseDTO<List<AddressListEntity>>> success = new Action2<Tab3_SendToDoorFragment, BaseDTO<List<AddressListEntity>>>() {
            @Override
            public void call(Tab3_SendToDoorFragment tab3_sendToDoorFragment, BaseDTO<List<AddressListEntity>> baseDTO) {
                // Only the code is checked and the whole BaseDTO is passed on, so the fragment can
                // receive a reply whose list is null. The quick-create presenter, by contrast,
                // forwards only a non-null list.
                if (baseDTO != null &&
                        baseDTO.getCode() == 0) {
                    tab3_sendToDoorFragment.getReceiveAddressSuccess(baseDTO);
                }
            }
        };
        restartableFirst(ADDRESS_LIST, new Func0<Observable<BaseDTO<List<AddressListEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<AddressListEntity>>> call() {
                return ServerAPIModel.getReceiveAddress()
                        .compose(new FilterCodeTransformer<BaseDTO<List<AddressListEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<AddressListEntity>>>());
            }
        }, success, new OnErrorTransformer().onError());
    }

    @Override
    public void getReceiveAddress() {
        // The second argument is false, as in the address request of the quick-create presenter.
        start(ADDRESS_LIST, false);
    }
}
