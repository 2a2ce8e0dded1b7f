/*
 * Contract for seats waiting to be arranged. The listener loads the pending arrangement for a
 * table and deletes a seat. It saves guests either on their own or with table id, alias and seat
 * number. The view hears back through one callback for each action.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.entity.SeatEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

/**
 * 待安排座位
 */
public interface Tab2_ToArrangeSeatContract {
    interface View extends BaseContract.View{
        /**
         * Receives one SeatEntity, while the seat list contract's callback receives a List of
         * SeatEntity.
         */
        void getToBeArrangedSuccess(SeatEntity dto);
        void deleteMarrySeatSuccess();
        void saveGuestSuccess();
        /**
         * Both save paths have their own no-payload callback, so the view can tell saveGuest from
         * saveMarryGuest.
         */
        void saveMarryGuestSuccess();
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getToBeArranged(String tableId);
        /**
         * saveGuest takes no tableId, unlike saveMarryGuest.
         */
        void saveGuest(List<SeatEntity.MarryGuests> guestList);
        void deleteMarrySeat(String marrySeatId);
        /**
         * tableAlias and seatNumber are Strings. Guests are the nested SeatEntity.MarryGuests type.
         */
        void saveMarryGuest(List<SeatEntity.MarryGuests> list,String tableId, String tableAlias, String seatNumber);
    }
}
