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
        void getUserConsumeTypeInfo(String mUserInfoId);
        void getConsumeTagInfo();
        /**
         * price and time go as Strings, so their formatting falls to the caller. imgs holds okhttp
         * MultipartBody parts.
         */
        void saveConsumeInfo(String id, String consumeTypeIds, String price, String time, String remarks, List<MultipartBody.Part> imgs, String accountPersonId);
        void getConsumeAttachInfo(String id);
        /**
         * Unlike saveConsumeInfo, no id is passed to this call.
         */
        void saveGiftIncome(String subject, String brideSubject, String amount, String accountDate);
        void delConsumption(String id);
        void getGiftIncomeInfo(String id);
        void delGiftIncome(String id);
    }

    /**
     * Save and delete callbacks carry no data, so the view updates its own state. User consume
     * types and tags both arrive as AccountOutTypeEntity lists.
     */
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
