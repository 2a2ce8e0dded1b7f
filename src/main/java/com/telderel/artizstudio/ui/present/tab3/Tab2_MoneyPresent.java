/*
 * Loads one page of cashback money orders for Tab2_MoneyFragment. onCreate registers a single
 * request under MONEY_ORDER. That request pairs a factory that calls
 * ServerAPIModel.getUserCashbackOrders with a handler that sends the reply to the fragment's
 * success or error method. getUserCashBackOrders stores the page index in a field and then starts
 * that request, so the factory uses the value saved by the most recent call.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MoneyOrderEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab2_MoneyContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_MoneyFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab2_MoneyPresent extends MyBasePresenter<Tab2_MoneyFragment> implements Tab2_MoneyContract.UserActionsListener {

    /**
     * Id of the one request in this presenter, passed both to restartableFirst when registering
     * and to start when triggering it.
     */
    public static final int
            MONEY_ORDER = 0;
    /**
     * Written by getUserCashBackOrders and read by the request factory; it stays null until the
     * first call.
     */
    private String pageIndex;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initMoneyOrder();
    }

    private void initMoneyOrder() {
        Action2<Tab2_MoneyFragment, BaseDTO<PageData<MoneyOrderEntity>>> onSuccess = new Action2<Tab2_MoneyFragment, BaseDTO<PageData<MoneyOrderEntity>>>() {
            @Override
            public void call(Tab2_MoneyFragment fragment, BaseDTO<PageData<MoneyOrderEntity>> getUserCashBackOrders) {
                // Success needs a non-null reply, code 0 and non-null content; any other reply,
                // such as code 1 or a null page, goes to getUserCashBackOrdersError instead.
                if(getUserCashBackOrders != null && getUserCashBackOrders.getCode() == 0 && getUserCashBackOrders.getContent() != null){
                    fragment.getUserCashBackOrdersSuccess(getUserCashBackOrders.getContent());
                }else{
                    fragment.getUserCashBackOrdersError();
                }
            }
        };
        Func0<Observable<BaseDTO<PageData<MoneyOrderEntity>>>> func0 = new Func0<Observable<BaseDTO<PageData<MoneyOrderEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<MoneyOrderEntity>>> call() {
                // pageIndex is read when the factory runs, not when the factory was built, so each
                // run uses the latest stored index.
                return ServerAPIModel.getUserCashbackOrders(pageIndex)
                        .compose(new FilterCodeTransformer<PageData<MoneyOrderEntity>>())
                        .compose(new SchedulerTransformer<PageData<MoneyOrderEntity>>());
            }
        };
        restartableFirst(MONEY_ORDER, func0, onSuccess, new OnErrorTransformer().onError());
    }
    @Override
    public void getUserCashBackOrders(String pageIndex) {
        // Assigned before start so the factory sees this call's page index.
        this.pageIndex = pageIndex;
        start(MONEY_ORDER, true);
    }
}
