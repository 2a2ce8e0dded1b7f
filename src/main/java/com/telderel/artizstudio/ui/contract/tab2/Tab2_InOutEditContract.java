/*
 * Declares the requests behind editing expense and gift income records. These cover loading
 * guests, consume types, tags and attachments, saving or deleting an expense, and saving, loading
 * or deleting a gift income entry. Every listener method has one matching View success callback,
 * and no failure callbacks are declared. The save and delete success callbacks carry no data, so
 * the view gets no saved or deleted record back.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.entity.AccountAttachEntity;
import com.telderel.artizstudio.model.entity.AccountInInfoEntity;
import com.telderel.artizstudio.model.entity.AccountOutTypeEntity;
import com.telderel.artizstudio.model.entity.AccountPersonEntity;
import com.telderel.artizstudio.model.entity.OutInTypeEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

import okhttp3.MultipartBody;

public interface Tab2_InOutEditContract {

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getViewUserGuest();
        void getAllConsumeTypeInfo();
        /**
         * Answers with AccountOutTypeEntity items, the same type getConsumeTagInfoSuccess
         * receives, while getAllConsumeTypeInfo answers with OutInTypeEntity items.
         */
        void getUserConsumeTypeInfo(String typeId);
        void getConsumeTagInfo();
        /**
         * amount goes as a String, so its formatting falls to the caller. part holds okhttp
         * MultipartBody parts.
         */
        void saveConsumeInfo(String id, String amount, String expenditureTypeID, String parentTypeID, String remarks, List<MultipartBody.Part> part, String attachIds);
        void getConsumeAttachInfo(String id);
        /**
         * All four values, giftId included, are Strings.
         */
        void saveGiftIncome(String giftId, String giftAmount, String giftName, String giftContent);
        void delConsumption(String id);
        void getGiftIncomeInfo(String giftId);
        void delGiftIncome(String id);
    }

    interface View extends BaseContract.View {
        void getUserConsumeTypeInfoSuccess(List<AccountOutTypeEntity> value);
        void getAllConsumeTypeInfoSuccess(List<OutInTypeEntity> value);
        void getConsumeTagInfoSuccess(List<AccountOutTypeEntity> value);
        void saveConsumeInfoSuccess();
        void getConsumeAttachInfoSuccess(AccountAttachEntity value);
        void getViewUserGuestSuccess(List<AccountPersonEntity> value);
        void saveGiftIncomeSuccess();
        void delConsumptionSuccess();
        void getGiftIncomeInfoSuccess(AccountInInfoEntity value);
        void delGiftIncomeSuccess();
    }
}
