/*
 * Loads business categories for the import-order screen and submits a cashback order with its
 * attached files. onCreate registers STORE_TYPE for the category list and SAVE for the submission.
 * getBusinessCategorys needs no input and only starts STORE_TYPE. saveCashbackOrder copies its six
 * arguments into fields and then starts SAVE, whose factory reads all six when it builds the
 * upload. Both responses are filtered by code and moved onto schedulers, and a reply with a
 * non-zero code or null content is dropped without notifying the activity.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.ImportOrderStoreTypeEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_ImportOrderContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ImportOrderActivity;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_ImportOrderPresent extends MyBasePresenter<Tab3_ImportOrderActivity>
        implements Tab3_ImportOrderContract.UserActionsListener {
    /**
     * Separate ids so the category request and the save request are registered and started
     * independently.
     */
    public static final int STORE_TYPE=0;
    public static final int SAVE=1;

    /**
     * Order fields keep the values from the latest saveCashbackOrder call until the next call
     * replaces them.
     */
    private String businessName;
    private String businessCategoryID;
    private String paymentTypeValue;
    /**
     * Amounts stay Strings and are sent exactly as the caller formatted them, with no parsing or
     * range check here.
     */
    private String earnestAmount;
    private String totalAmount;
    /**
     * Multipart parts uploaded with the order. The list reference is stored, not copied.
     */
    private List<MultipartBody.Part> part;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initStoreType();
        initSave();
    }

    private void initStoreType() {
        Action2<Tab3_ImportOrderActivity, BaseDTO<List<ImportOrderStoreTypeEntity>>> onSuccess=new Action2<Tab3_ImportOrderActivity, BaseDTO<List<ImportOrderStoreTypeEntity>>>() {
            @Override
            public void call(Tab3_ImportOrderActivity tab3_importOrderActivity, BaseDTO<List<ImportOrderStoreTypeEntity>> listBaseDTO) {
                // A null reply, a non-zero code or a null category list is ignored, and the
                // activity gets no callback.
                if (listBaseDTO!=null&&listBaseDTO.getCode()==0){
                    if (listBaseDTO.getContent()!=null){
                        tab3_importOrderActivity.getBusinessCategorysSuccess(listBaseDTO.getContent());
                    }
                }
            }
        };
        restartableFirst(STORE_TYPE, new Func0<Observable<BaseDTO<List<ImportOrderStoreTypeEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<ImportOrderStoreTypeEntity>>> call() {
                return ServerAPIModel.getBusinessCategorys()
                        .compose(new FilterCodeTransformer<>()).compose(new SchedulerTransformer<>());
            }
        },  onSuccess,new OnErrorTransformer().onError());
    }

    private void initSave() {
       Action2<Tab3_ImportOrderActivity, BaseDTO<Boolean>> onSuccess=new Action2<Tab3_ImportOrderActivity, BaseDTO<Boolean>>() {
           @Override
           public void call(Tab3_ImportOrderActivity tab3_importOrderActivity, BaseDTO<Boolean> booleanBaseDTO) {
               if (booleanBaseDTO!=null&&booleanBaseDTO.getCode()==0){
                   if (booleanBaseDTO.getContent()!=null){
                       // The Boolean content is forwarded as-is, so the activity receives the
                       // server's true or false instead of a fixed success signal.
                       tab3_importOrderActivity.saveCashbackOrderSuccess(booleanBaseDTO.getContent());
                   }
               }
           }
       };
       restartableFirst(SAVE, new Func0<Observable<BaseDTO<Boolean>>>() {
           @Override
           public Observable<BaseDTO<Boolean>> call() {
               // Argument order here must match saveCashbackOrder in ServerAPIModel, because all
               // six values go in positionally.
               return ServerAPIModel.saveCashbackOrder(businessName,businessCategoryID,paymentTypeValue,earnestAmount,totalAmount,part)
                       .compose(new FilterCodeTransformer<>()).compose(new SchedulerTransformer<>());
           }
       },  onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void getBusinessCategorys() {
        start(STORE_TYPE,false);
    }

    @Override
    public void saveCashbackOrder(String businessName2, String businessCategoryID2, String paymentTypeValue2, String earnestAmount2, String totalAmount2, List<MultipartBody.Part> part2) {
        // All six fields are assigned before start so the factory, which reads them when it runs,
        // sends this order and not the previous one.
        businessName = businessName2;
        businessCategoryID = businessCategoryID2;
        paymentTypeValue = paymentTypeValue2;
        earnestAmount = earnestAmount2;
        totalAmount = totalAmount2;
        part = part2;
        start(SAVE,true);
    }
}
