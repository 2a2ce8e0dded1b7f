/*
 * Contract for a seat list. The listener fetches seat guests by keyword, adds a seat and deletes
 * one by id. The view is told of each outcome through its own callback.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.entity.SeatEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

/**
 * 座位列表
 */
public interface Tab2_SeatListContract {
    interface View extends BaseContract.View{
        void getUserSeatGuestsSuccess(List<SeatEntity> dto);
        void deleteMarrySeatSuccess();
        /**
         * Carries no payload, just as deleteMarrySeatSuccess does, so the view learns only that
         * the request succeeded.
         */
        void addMarrySeatSuccess();
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getUserSeatGuests(String keyWord);
        void deleteMarrySeat(String marrySeatId); //删除座位
        void addMarrySeat();//添加座位
    }
}
