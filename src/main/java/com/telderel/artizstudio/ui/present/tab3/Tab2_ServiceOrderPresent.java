package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.ArtizOrderEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab2_ServiceOrderContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_ServiceOrderFragment;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * Presenter for Tab2_ServiceOrderFragment. It fetches the gallery order list by phone number under
 * GALLERY_ORDER_LIST.
 */
public class Tab2_ServiceOrderPresent  extends MyBasePresenter<Tab2_ServiceOrderFragment> implements Tab2_ServiceOrderContract.UserActionsListener{
    public static final int
            GALLERY_ORDER_LIST = 0;
    private String mobilePhone;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initOrderList();
    }

    private void initOrderList() {
        Action2<Tab2_ServiceOrderFragment,BaseDTO<List<ArtizOrderEntity>>> onSuccess = new Action2<Tab2_ServiceOrderFragment, BaseDTO<List<ArtizOrderEntity>>>() {
            @Override
            public void call(Tab2_ServiceOrderFragment fragment, BaseDTO<List<ArtizOrderEntity>> getGalleryOrderList) {
                // Code 0 with non-null content goes to getGalleryOrderListSuccess. A null DTO, any
                // other code or null content goes to getGalleryOrderListError.
                if(getGalleryOrderList !=null && getGalleryOrderList.getCode() == 0 && getGalleryOrderList.getContent() != null){
                    fragment.getGalleryOrderListSuccess(getGalleryOrderList.getContent());
                } else {
                    fragment.getGalleryOrderListError();
                }
            }
        };
        Func0<Observable<BaseDTO<List<ArtizOrderEntity>>>> func0= new Func0<Observable<BaseDTO<List<ArtizOrderEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<ArtizOrderEntity>>> call() {
                // This chain has only the scheduler transformer and no FilterCodeTransformer, so
                // non-zero codes are told apart by the check in onSuccess alone.
                return ServerAPIModel.getCustomerBaseListByPhone(mobilePhone)
                        .compose(new SchedulerTransformer<List<ArtizOrderEntity>>());
            }
        };
        restartableFirst(GALLERY_ORDER_LIST, func0, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void getGalleryOrderList(String mobilePhone) {
        // Set before start, since the factory reads mobilePhone when it runs.
        this.mobilePhone = mobilePhone;
        start(GALLERY_ORDER_LIST,false);
    }
}
