/*
 * Drives the add-work-order screen by registering five restartable requests, one per int key
 * below. Each request is built from a ServerAPIModel call passed through FilterCodeTransformer and
 * then SchedulerTransformer, and each sends a reply with code 0 to a matching callback on
 * Tab3_AddWorkOrderActivity. The activity triggers the requests through the contract methods,
 * which copy their arguments into fields and then call start with the matching key. Each request
 * factory reads those fields only when it runs, so a field must be set before start, and a
 * restarted request reuses the last values stored. Errors from every request go to the handler
 * from OnErrorTransformer.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.WorkOrderStoreEntity;
import com.telderel.artizstudio.model.entity.WorkOrderTypeEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_AddWorkOrderContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_AddWorkOrderActivity;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * Typed to Tab3_AddWorkOrderActivity, so every onNext action receives that activity as its first
 * argument and can call its success methods directly.
 */
public class Tab3_AddWorkOrderPresent extends MyBasePresenter<Tab3_AddWorkOrderActivity> implements Tab3_AddWorkOrderContract.UserActionsListener{
    //获取所有门店店铺
    public static final int STORES = 1;
    //获取所有工单类型
    public static final int TYPE = 2;
    //根据工单类型获取其下的工单问题
    public static final int TYPE_QUESTION = 3;
    //获取所有联系人
    public static final int RELATE_PERSON = 4;
    //提交工单
    public static final int COMMIT = 5;

    /**
     * Work order type id for the TYPE_QUESTION request, written by getByTypeComplaints and read
     * when that request's factory runs.
     */
    private String id;
    /**
     * Form parts filled by saveWorkOrder and read by the COMMIT factory, which passes them in the
     * argument order of ServerAPIModel.saveWorkOrder rather than the order declared here.
     */
    private RequestBody orderTypeID, complaintsID, shopID, personnelID, title,jsonBody,releaseTime, content, name,mobile;

    /**
     * Attachment parts for the COMMIT request, held as the same list reference that was passed to
     * saveWorkOrder.
     */
    private List<MultipartBody.Part> part;
    @Override
    protected void onCreate(Bundle savedState) {
        // Requests are registered here, after super.onCreate, so every key exists before the
        // activity calls any contract method; each init call uses its own key.
        super.onCreate(savedState);
        initStores();
        initOrderType();
        initTypeQuestion();
        initRelatePerson();
        initCommit();
    }

    /**
     * 获取所有门店店铺
     */
    private void initStores(){
        Action2<Tab3_AddWorkOrderActivity, BaseDTO<List<WorkOrderStoreEntity>>> onNext = new Action2<Tab3_AddWorkOrderActivity, BaseDTO<List<WorkOrderStoreEntity>>>() {
            @Override
            public void call(Tab3_AddWorkOrderActivity addWorkOrderActivity, BaseDTO<List<WorkOrderStoreEntity>> dto) {
                // Only a reply with code 0 reaches the activity; a null reply or a non-zero code
                // is dropped without any callback.
                if (dto != null && dto.getCode() == 0){
                    addWorkOrderActivity.getMerchantShops(dto);
                }
            }
        };

        restartableFirst(STORES,new Func0<Observable<BaseDTO<List<WorkOrderStoreEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<WorkOrderStoreEntity>>> call() {
                // The factory builds a fresh Observable each time the request starts, with
                // FilterCodeTransformer composed before SchedulerTransformer.
                return ServerAPIModel.getMerchantShops()
                        .compose(new FilterCodeTransformer<List<WorkOrderStoreEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<WorkOrderStoreEntity>>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }

    /**
     * 提交工单
     */
    private void initCommit(){
        Action2<Tab3_AddWorkOrderActivity, BaseDTO<Boolean>> onNext = new Action2<Tab3_AddWorkOrderActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab3_AddWorkOrderActivity addWorkOrderActivity, BaseDTO<Boolean> dto) {
                // This check also requires non-null content, because the activity receives the
                // Boolean content itself rather than the whole reply.
                if (dto != null && dto.getCode() == 0 && dto.getContent() != null){
                    addWorkOrderActivity.saveWorkOrderSuccess(dto.getContent());
                }
            }
        };

        restartableFirst(COMMIT, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // Reads all ten fields when the request runs, in the order title, content,
                // orderTypeID, complaintsID, shopID, personnelID, releaseTime, name, mobile, part.
                return ServerAPIModel.saveWorkOrder(title,content, orderTypeID, complaintsID, shopID, personnelID, releaseTime, name,mobile,part)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        },onNext, new OnErrorTransformer().onError());
    }

    /**
     * 获取所有工单类型
     */
    private void initOrderType() {
        Action2<Tab3_AddWorkOrderActivity, BaseDTO<List<WorkOrderTypeEntity>>> onNext = new Action2<Tab3_AddWorkOrderActivity, BaseDTO<List<WorkOrderTypeEntity>>>() {
            @Override
            public void call(Tab3_AddWorkOrderActivity addWorkOrderActivity, BaseDTO<List<WorkOrderTypeEntity>> dto) {
                if (dto != null && dto.getCode() == 0){
                    addWorkOrderActivity.getWorkOrderClassSuccess(dto);
                }
            }
        };
        restartableFirst(TYPE, new Func0<Observable<BaseDTO<List<WorkOrderTypeEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<WorkOrderTypeEntity>>> call() {
                return ServerAPIModel.getWorkOrderClass()
                        .compose(new FilterCodeTransformer<List<WorkOrderTypeEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<WorkOrderTypeEntity>>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }
    /**
     * 获取所有联系人
     */
    private void initRelatePerson(){
        // Replies are typed as a list of WorkOrderTypeEntity, the same entity used for the order
        // type and question lists.
        Action2<Tab3_AddWorkOrderActivity, BaseDTO<List<WorkOrderTypeEntity>>> onNext = new Action2<Tab3_AddWorkOrderActivity, BaseDTO<List<WorkOrderTypeEntity>>>() {
            @Override
            public void call(Tab3_AddWorkOrderActivity addWorkOrderActivity, BaseDTO<List<WorkOrderTypeEntity>> dto) {
                if (dto != null && dto.getCode() == 0){
                    addWorkOrderActivity.getRelevantPersonnelSuccess(dto);

                }
            }
        };
        restartableFirst(RELATE_PERSON, new Func0<Observable<BaseDTO<List<WorkOrderTypeEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<WorkOrderTypeEntity>>> call() {
                return ServerAPIModel.getRelevantPersonnel()
                        .compose(new FilterCodeTransformer<List<WorkOrderTypeEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<WorkOrderTypeEntity>>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }
    /**
     * 根据工单类型获取其下的工单问题
     */
    private void initTypeQuestion() {
        Action2<Tab3_AddWorkOrderActivity, BaseDTO<List<WorkOrderTypeEntity>>> onNext = new Action2<Tab3_AddWorkOrderActivity, BaseDTO<List<WorkOrderTypeEntity>>>() {
            @Override
            public void call(Tab3_AddWorkOrderActivity addWorkOrderActivity, BaseDTO<List<WorkOrderTypeEntity>> dto) {
                if (dto != null && dto.getCode() == 0){
                    addWorkOrderActivity.getByTypeComplaintsSuccess(dto);
                }
            }
        };
        restartableFirst(TYPE_QUESTION, new Func0<Observable<BaseDTO<List<WorkOrderTypeEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<WorkOrderTypeEntity>>> call() {
                // Uses the id stored by getByTypeComplaints; if this request starts before that
                // method has run, id is still null.
                return ServerAPIModel.getByTypeComplaints(id)
                        .compose(new FilterCodeTransformer<List<WorkOrderTypeEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<WorkOrderTypeEntity>>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }

    @Override
    public void getMerchantShops() {
        // No fields are set first, because the shop list request reads no stored state.
        start(STORES, true);
    }

    @Override
    public void getWorkOrderClass() {
        start(TYPE, true);
    }

    @Override
    public void getByTypeComplaints(String id) {
        // The id is stored before start so the TYPE_QUESTION factory sees it, and each new type id
        // needs another start to fetch its questions. This is the only request in this class
        // started with false rather than true.
        this.id = id;
        start(TYPE_QUESTION,false);
    }

    @Override
    public void getRelevantPersonnel() {
        start(RELATE_PERSON, true);
    }

    @Override
    public void saveWorkOrder(RequestBody title,RequestBody content,RequestBody orderTypeID, RequestBody complaintsID, RequestBody shopID, RequestBody personnelID, RequestBody releaseTime, RequestBody name, RequestBody mobile,List<MultipartBody.Part> part) {
        // Every field is assigned before start, so the COMMIT factory sends this submission's
        // values and not those of an earlier call.
        this.title = title;
        this.content = content;
        this.orderTypeID = orderTypeID;
        this.complaintsID = complaintsID;
        this.shopID = shopID;
        this.personnelID = personnelID;
        this.releaseTime = releaseTime;
        this.name = name;
        this.mobile = mobile;
        this.part = part;
        start(COMMIT, true);
    }
}
