/*
 * Fetches the list of orders tied to a mobile phone number and hands that list to the order-list
 * screen. onCreate registers the request under GALLERY_ORDER_LIST. getGalleryOrderList stores the
 * phone in a field and starts the request, and the factory reads that field when it is called.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.ArtizOrderEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_GalleryOrderListContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GalleryOrderListActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 展馆云订单列表
 */
public class Tab3_GalleryOrderListPresent extends MyBasePresenter<Tab3_GalleryOrderListActivity> implements Tab3_GalleryOrderListContract.UserActionsListener {

    /**
     * Request id, shared by the registration in initOrderList and the start call in
     * getGalleryOrderList.
     */
    public static final int GALLERY_ORDER_LIST = 0x00;
    /**
     * Phone number of the latest getGalleryOrderList call. It is null until the first call.
     */
    private String mobilePhone;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initOrderList();
    }

    private void initOrderList(){

        Action2<Tab3_GalleryOrderListActivity,BaseDTO<List<ArtizOrderEntity>>> onSuccess =
                new Action2<Tab3_GalleryOrderListActivity, BaseDTO<List<ArtizOrderEntity>>>() {
                    @Override
                    public void call(Tab3_GalleryOrderListActivity view, BaseDTO<List<ArtizOrderEntity>> result) {
                        // A null response, a non-zero code or a null list ends here. An empty list
                        // still reaches the view, because only null is checked.
                        if (result == null || result.getCode() != 0 || result.getContent() == null){
                            return;
                        }
                        view.getGalleryOrderListSuccess(result.getContent());
                    }
        };

        restartableFirst(GALLERY_ORDER_LIST, new Func0<Observable<BaseDTO<List<ArtizOrderEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<ArtizOrderEntity>>> call() {
                // The phone is read from the field at call time, so the request uses the newest
                // number stored.
                return ServerAPIModel.getCustomerBaseListByPhone(mobilePhone).compose(
                        new FilterCodeTransformer<BaseDTO<List<ArtizOrderEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<ArtizOrderEntity>>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void getGalleryOrderList(String mobilePhone) {
        // The phone must be stored before start, because the factory reads the field when it runs.
        this.mobilePhone = mobilePhone;
        start(GALLERY_ORDER_LIST, true);
    }
}
