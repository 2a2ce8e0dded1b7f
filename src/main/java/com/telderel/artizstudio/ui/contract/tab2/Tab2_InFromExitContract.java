package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.ui.widget.pinyin.TablePersonEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab2_InFromExitContract {

    interface UserActionsListener extends BaseContract.UserActionsListener{
        /**
         * The table id is a String, and only a success callback is declared.
         */
        void getUserMarryGuests(String tableId);
    }

    interface View extends BaseContract.View {
        void getUserMarryGuestsSuccess(List<TablePersonEntity> mValue);
    }
}
