/*
 * Loads the store addresses for one merchant shop and hands them to the fragment that shows them.
 * onCreate registers a request factory under STORE_ADDRESS_LIST. getShopAddress records the shop
 * id in a field and then starts that id, so the factory reads the id only when it runs, not when
 * it is registered. The response passes through FilterCodeTransformer and then
 * SchedulerTransformer before the success action sees it, and errors go to the handler built by
 * OnErrorTransformer.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.StoreAddressEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_GetSelfContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_GetSelfFragment;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_GetSelfPresent extends MyBasePresenter<Tab3_GetSelfFragment>
        implements Tab3_GetSelfContract.UserActionsListener {

    /**
     * Request id that ties the factory registered in initStoreAddress to the start call in
     * getShopAddress; both must use the same value.
     */
    public static final int STORE_ADDRESS_LIST=4;

    /**
     * Shop id read by the request factory each time it runs; it is null until getShopAddress has
     * been called.
     */
    private String merchantShopID2;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initStoreAddress();
    }

    private void initStoreAddress() {
        Action2<Tab3_GetSelfFragment, BaseDTO<List<StoreAddressEntity>>> onSuccess=new Action2<Tab3_GetSelfFragment, BaseDTO<List<StoreAddressEntity>>>() {
            @Override
            public void call(Tab3_GetSelfFragment tab3_getSelfFragment, BaseDTO<List<StoreAddressEntity>> listBaseDTO) {
                // Only a reply with code 0 and non-null content reaches the fragment; any other
                // reply is dropped without telling the fragment.
                if (listBaseDTO!=null&&listBaseDTO.getCode()==0){
                    if (listBaseDTO.getContent()!=null){
                        tab3_getSelfFragment.getShopAddressSuccess(listBaseDTO.getContent());
                    }
                }
            }
        };
        restartableFirst(STORE_ADDRESS_LIST, new Func0<Observable<BaseDTO<List<StoreAddressEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<StoreAddressEntity>>> call() {
                return ServerAPIModel.getShopAddress(merchantShopID2)
                        .compose(new FilterCodeTransformer<>()).compose(new SchedulerTransformer<>());
            }
        },  onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void getShopAddress(String merchantShopID) {
        // Stored before start so that the factory, which reads this field when it builds the
        // request, sends this shop's id.
        merchantShopID2 = merchantShopID;
        start(STORE_ADDRESS_LIST,false);
    }
}
