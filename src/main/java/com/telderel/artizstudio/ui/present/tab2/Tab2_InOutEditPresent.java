/*
 * Presenter for an income and expense edit screen. It wraps ten server calls, and onCreate
 * registers each one once with restartableFirst under its own integer key; a public action method
 * later fires it with start. Action methods that take arguments copy them into fields before
 * calling start, because the request factories read those fields rather than taking parameters.
 * Each response goes through FilterCodeTransformer and then SchedulerTransformer. Its onNext then
 * forwards the content to the matching success method on Tab2_InOutEditActivity when the code is
 * 0, and thrown errors from every call go to OnErrorTransformer's handler.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.AccountAttachEntity;
import com.telderel.artizstudio.model.entity.AccountInInfoEntity;
import com.telderel.artizstudio.model.entity.AccountOutTypeEntity;
import com.telderel.artizstudio.model.entity.AccountPersonEntity;
import com.telderel.artizstudio.model.entity.OutInTypeEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_InOutEditContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_InOutEditActivity;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * The view type is the activity itself, so every onNext callback below receives the
 * Tab2_InOutEditActivity instance as its first argument.
 */
public class Tab2_InOutEditPresent extends MyBasePresenter<Tab2_InOutEditActivity>
        implements Tab2_InOutEditContract.UserActionsListener {

    /**
     * Keys 0 to 9 each bind exactly one restartableFirst registration to the start call that fires
     * it, so no two requests may share a value.
     */
    public static final int TYPE = 0;//消费标签
    public static final int SUB_TYPE = 1;//消费子类型
    public static final int ATTACH = 2;//消费附件信息
    public static final int DELET_OUT = 3;//删除消费
    public static final int SAVE_OUT = 4;//保存消费
    public static final int PERSONS = 5;//查看消费对象/用户列表
    public static final int SAVE_GIFT = 6;//保存收费
    public static final int DELETE_IN = 7;//删除收费
    public static final int GIFT_INFO = 8;//查看收费单详情
    /**
     * Key for the parameterless request behind getAllConsumeTypeInfo.
     */
    public static final int ALL_TYPE = 9;

    /**
     * Attachment lookup id, written by getConsumeAttachInfo and read by the ATTACH factory.
     */
    private String id;
    /**
     * Id of the expense to delete, written by delConsumption and read by the DELET_OUT factory.
     */
    private String deleteOutId;

    /**
     * Arguments of the latest saveConsumeInfo call, held until the SAVE_OUT factory sends them;
     * each new call overwrites all seven.
     */
    private String saveOutId;
    private String saveOutAmount;
    private String saveoutExpenditureTypeID;
    private String saveoutParentTypeID;
    private String saveoutRemarks;
    /**
     * The caller's list is stored by reference, so changes to it before the request is built are
     * sent as well.
     */
    private List<MultipartBody.Part> part;
    private String attachIds;

    /**
     * Parent type id for the sub-type lookup, written by getUserConsumeTypeInfo.
     */
    private String typeId;

    /**
     * Id of the income entry to delete, read by the DELETE_IN factory.
     */
    private String inId;

    /**
     * Written by both saveGiftIncome and getGiftIncomeInfo, so the most recent of the two decides
     * the id that both the SAVE_GIFT and GIFT_INFO factories read.
     */
    private String giftId;
    private String giftAmount;
    private String giftName;
    private String giftContent;
    private String giftInfoId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Binds all ten keys to their factories and callbacks, so that each start call in the
        // action methods below has a registration to run.
        initType();
        initSubType();
        initAttach();
        initDeleteOut();
        initSaveOut();
        initPersons();
        initSaveGift();
        initDeleteIn();
        initGiftinfo();
        initAllType();
    }

    private void initType() {//获取消费标签
        Action2 onNext = new Action2<Tab2_InOutEditActivity, BaseDTO<List<AccountOutTypeEntity>>>() {
            @Override
            public void call(Tab2_InOutEditActivity tab2_inOutEditActivity, BaseDTO<List<AccountOutTypeEntity>> response) {
                // A response with a nonzero code or null content is dropped here without any view
                // call; the activity hears nothing in that case.
                if (response != null && response.getCode() == 0 && response.getContent() != null)
                    tab2_inOutEditActivity.getConsumeTagInfoSuccess(response.getContent());
            }
        };

        Func0 func0 = new Func0<Observable<BaseDTO<List<AccountOutTypeEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<AccountOutTypeEntity>>> call() {
                // No parameters, so the tag list request is the same every time the factory runs.
                return ServerAPIModel.getConsumeTagInfo()
                        .compose(new FilterCodeTransformer<List<AccountOutTypeEntity>>())
                        .compose(new SchedulerTransformer<List<AccountOutTypeEntity>>());
            }
        };

        restartableFirst(TYPE, func0, onNext, new OnErrorTransformer().onError());
    }

    private void initSubType() {
        Action2 onNext = new Action2<Tab2_InOutEditActivity, BaseDTO<List<AccountOutTypeEntity>>>() {
            @Override
            public void call(Tab2_InOutEditActivity tab2_inOutEditActivity, BaseDTO<List<AccountOutTypeEntity>> response) {
                if (response != null && response.getCode() == 0 && response.getContent() != null)
                    tab2_inOutEditActivity.getUserConsumeTypeInfoSuccess(response.getContent());
            }
        };

        Func0 func0 = new Func0<Observable<BaseDTO<List<AccountOutTypeEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<AccountOutTypeEntity>>> call() {
                // Reads typeId when the factory runs, which gives the value stored by the latest
                // getUserConsumeTypeInfo call.
                return ServerAPIModel.getUserConsumeTypeInfo(typeId)
                        .compose(new FilterCodeTransformer<List<AccountOutTypeEntity>>())
                        .compose(new SchedulerTransformer<List<AccountOutTypeEntity>>());
            }
        };

        restartableFirst(SUB_TYPE, func0, onNext, new OnErrorTransformer().onError());
    }

    private void initAttach() {
        Action2 onNext = new Action2<Tab2_InOutEditActivity, BaseDTO<AccountAttachEntity>>() {
            @Override
            public void call(Tab2_InOutEditActivity tab2_inOutEditActivity, BaseDTO<AccountAttachEntity> response) {
                if (response != null && response.getCode() == 0 && response.getContent() != null)
                    tab2_inOutEditActivity.getConsumeAttachInfoSuccess(response.getContent());
            }
        };

        Func0 func0 = new Func0<Observable<BaseDTO<AccountAttachEntity>>>() {
            @Override
            public Observable<BaseDTO<AccountAttachEntity>> call() {
                // Uses the id stored by getConsumeAttachInfo just before start.
                return ServerAPIModel.getConsumeAttachInfo(id)
                        .compose(new FilterCodeTransformer<AccountAttachEntity>())
                        .compose(new SchedulerTransformer<AccountAttachEntity>());
            }
        };

        restartableFirst(ATTACH, func0, onNext, new OnErrorTransformer().onError());
    }

    private void initDeleteOut() {
        Action2 onNext = new Action2<Tab2_InOutEditActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab2_InOutEditActivity tab2_inOutEditActivity, BaseDTO<Boolean> response) {
                // Only null content is rejected, so a Boolean content of false still reaches
                // delConsumptionSuccess.
                if (response != null && response.getCode() == 0 && response.getContent() != null)
                    tab2_inOutEditActivity.delConsumptionSuccess();
            }
        };

        Func0 func0 = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // Reads deleteOutId, which delConsumption stores before starting this key.
                return ServerAPIModel.delConsumption(deleteOutId)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<Boolean>());
            }
        };

        restartableFirst(DELET_OUT, func0, onNext, new OnErrorTransformer().onError());
    }

    private void initDeleteIn() {
        Action2 onNext = new Action2<Tab2_InOutEditActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab2_InOutEditActivity tab2_inOutEditActivity, BaseDTO<Boolean> response) {
                // As with expense deletion, the Boolean value itself is not inspected, only
                // whether it is null.
                if (response != null && response.getCode() == 0 && response.getContent() != null) {
                    tab2_inOutEditActivity.delGiftIncomeSuccess();
                }
            }
        };

        Func0 func0 = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.delGiftIncome(inId)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<Boolean>());
            }
        };

        restartableFirst(DELETE_IN, func0, onNext, new OnErrorTransformer().onError());
    }

    private void initSaveOut() {
        Action2 onNext = new Action2<Tab2_InOutEditActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab2_InOutEditActivity tab2_inOutEditActivity, BaseDTO<Boolean> response) {
                if (response != null && response.getCode() == 0 && response.getContent() != null)
                    tab2_inOutEditActivity.saveConsumeInfoSuccess();
            }
        };

        Func0 func0 = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // Sends the amount, the type and parent type ids, the remarks, the multipart file
                // parts and attachIds in one request, all taken from fields set together by
                // saveConsumeInfo.
                return ServerAPIModel.saveConsumeInfo(saveOutId, saveOutAmount, saveoutExpenditureTypeID,
                        saveoutParentTypeID, saveoutRemarks, part, attachIds)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<Boolean>());
            }
        };

        restartableFirst(SAVE_OUT, func0, onNext, new OnErrorTransformer().onError());
    }

    private void initPersons() {
        Action2 onNext = new Action2<Tab2_InOutEditActivity, BaseDTO<List<AccountPersonEntity>>>() {
            @Override
            public void call(Tab2_InOutEditActivity tab2_inOutEditActivity, BaseDTO<List<AccountPersonEntity>> response) {
                // This callback does not check content for null, so getViewUserGuestSuccess can
                // receive null whenever the code is 0.
                if (response != null && response.getCode() == 0)
                    tab2_inOutEditActivity.getViewUserGuestSuccess(response.getContent());
            }
        };

        Func0 func0 = new Func0<Observable<BaseDTO<List<AccountPersonEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<AccountPersonEntity>>> call() {
                return ServerAPIModel.getViewUserGuest()
                        .compose(new FilterCodeTransformer<List<AccountPersonEntity>>())
                        .compose(new SchedulerTransformer<List<AccountPersonEntity>>());
            }
        };

        restartableFirst(PERSONS, func0, onNext, new OnErrorTransformer().onError());
    }

    private void initSaveGift() {
        Action2 onNext = new Action2<Tab2_InOutEditActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab2_InOutEditActivity tab2_inOutEditActivity, BaseDTO<Boolean> response) {
                if (response != null && response.getCode() == 0 && response.getContent() != null) {
                    tab2_inOutEditActivity.saveGiftIncomeSuccess();
                }
            }
        };

        Func0 func0 = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // giftId here may have been replaced by a later getGiftIncomeInfo call, since both
                // share the field.
                return ServerAPIModel.saveGiftIncome(giftId, giftAmount, giftName, giftContent)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<Boolean>());
            }
        };

        restartableFirst(SAVE_GIFT, func0, onNext, new OnErrorTransformer().onError());
    }

    private void initGiftinfo() {
        Action2 onNext = new Action2<Tab2_InOutEditActivity, BaseDTO<AccountInInfoEntity>>() {
            @Override
            public void call(Tab2_InOutEditActivity tab2_inOutEditActivity, BaseDTO<AccountInInfoEntity> response) {
                if (response != null && response.getCode() == 0 && response.getContent() != null) {
                    tab2_inOutEditActivity.getGiftIncomeInfoSuccess(response.getContent());
                }
            }
        };

        Func0 func0 = new Func0<Observable<BaseDTO<AccountInInfoEntity>>>() {
            @Override
            public Observable<BaseDTO<AccountInInfoEntity>> call() {
                // Reads the same giftId field that saveGiftIncome writes.
                return ServerAPIModel.getGiftIncomeInfo(giftId)
                        .compose(new FilterCodeTransformer<AccountInInfoEntity>())
                        .compose(new SchedulerTransformer<AccountInInfoEntity>());
            }
        };

        restartableFirst(GIFT_INFO, func0, onNext, new OnErrorTransformer().onError());
    }

    private void initAllType() {//获取全部收支类型
        Action2 onNext = new Action2<Tab2_InOutEditActivity, BaseDTO<List<OutInTypeEntity>>>() {
            @Override
            public void call(Tab2_InOutEditActivity tab2_inOutEditActivity, BaseDTO<List<OutInTypeEntity>> response) {
                // Passes the combined type list straight to the activity with no reshaping.
                if (response != null && response.getCode() == 0 && response.getContent() != null)
                    tab2_inOutEditActivity.getAllConsumeTypeInfoSuccess(response.getContent());
            }
        };

        Func0 func0 = new Func0<Observable<BaseDTO<List<OutInTypeEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<OutInTypeEntity>>> call() {
                return ServerAPIModel.getAllConsumeTypeInfo()
                        .compose(new FilterCodeTransformer<List<OutInTypeEntity>>())
                        .compose(new SchedulerTransformer<List<OutInTypeEntity>>());
            }
        };

        restartableFirst(ALL_TYPE, func0, onNext, new OnErrorTransformer().onError());
    }


    @Override
    public void getConsumeTagInfo() {//获取消费标签
        // Tag lookup needs no stored state, so it starts immediately.
        start(TYPE, true);
    }

    @Override
    public void getUserConsumeTypeInfo(String typeId) {
        this.typeId = typeId;
        // SUB_TYPE is the only key in this presenter started with false as the second argument;
        // every other action method passes true.
        start(SUB_TYPE, false);
    }

    @Override
    public void getConsumeAttachInfo(String id) {
        // Stored before start so the ATTACH factory sees this id.
        this.id = id;
        start(ATTACH, true);
    }

    @Override
    public void delConsumption(String deleteOutId) {
        // Must be assigned before start, because the factory reads the field rather than the
        // argument.
        this.deleteOutId = deleteOutId;
        start(DELET_OUT, true);
    }

    @Override
    public void saveConsumeInfo(String saveOutId, String saveOutAmount,
                                String saveoutExpenditureTypeID, String saveoutParentTypeID,
                                String saveoutRemarks, List<MultipartBody.Part> part, String attachIds) {
        // All seven fields are set before start, so the SAVE_OUT factory sends one consistent set
        // of values.
        this.saveOutId = saveOutId;
        this.saveOutAmount = saveOutAmount;
        this.saveoutExpenditureTypeID = saveoutExpenditureTypeID;
        this.saveoutParentTypeID = saveoutParentTypeID;
        this.saveoutRemarks = saveoutRemarks;
        this.part = part;
        this.attachIds = attachIds;
        start(SAVE_OUT, true);
    }

    @Override
    public void getViewUserGuest() {
        start(PERSONS, true);
    }

    @Override
    public void saveGiftIncome(String giftId, String giftAmount, String giftName, String giftContent) {
        // Overwrites any giftId left by getGiftIncomeInfo.
        this.giftId = giftId;
        this.giftAmount = giftAmount;
        this.giftName = giftName;
        this.giftContent = giftContent;
        start(SAVE_GIFT, true);
    }

    @Override
    public void delGiftIncome(String inId) {
        // Stored before start so the DELETE_IN factory reads this id.
        this.inId = inId;
        start(DELETE_IN, true);
    }

    @Override
    public void getGiftIncomeInfo(String giftId) {
        // Overwrites any giftId left by saveGiftIncome; the next SAVE_GIFT request would use this
        // value.
        this.giftId = giftId;
        start(GIFT_INFO, true);
    }

    @Override
    public void getAllConsumeTypeInfo() {
        // Needs no stored state; the ALL_TYPE factory has no parameters.
        start(ALL_TYPE, true);
    }

}
