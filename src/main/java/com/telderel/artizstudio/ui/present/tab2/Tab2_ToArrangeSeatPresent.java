/*
 * Drives four server requests for the seat-arranging activity: loading guests still to be arranged
 * for a table, saving a guest list, deleting a seat entry, and saving guests together with a table
 * id, alias and seat number. Each public contract method first stores its arguments in fields and
 * then calls start with one of the four request ids. The factory registered for that id in
 * onCreate reads those fields only when it is invoked, so storing them must come first. Each
 * success handler forwards to the activity only when the response is non-null, has code 0 and has
 * non-null content.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.SeatEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_ToArrangeSeatContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_ToArrangeSeatActivity;

import java.util.List;

import rx.functions.Action2;

public class Tab2_ToArrangeSeatPresent extends MyBasePresenter<Tab2_ToArrangeSeatActivity>
        implements Tab2_ToArrangeSeatContract.UserActionsListener {
    /**
     * Ids 0 to 3 are distinct, so each start call is matched to its own registered request.
     */
    public static final int TO_ARRANGE_PERSON = 0;
    public static final int SAVE = 1;
    public static final int DELETE = 2;
    public static final int SAVE_HAS_TABLE = 3;
    /**
     * tableId2 is read only by the to-arrange request; tableId is a separate field used only by
     * the save-with-table request.
     */
    private String tableId2;
    private String id;
    /**
     * list feeds saveGuest and list2 feeds saveMarryGuest. Because they are kept apart, a later
     * saveMarryGuest call does not change the list that the SAVE factory reads.
     */
    private List<SeatEntity.MarryGuests> list;
    private List<SeatEntity.MarryGuests> list2;
    private String tableId;
    private String tableAlias;
    private String seatNumber;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // All four requests are registered here by id. The public methods below only start them
        // and never register them again.
        initToArrange();
        initSave();
        initDelete();
        initSaveHasTable();
    }

    private void initToArrange() {
        Action2<Tab2_ToArrangeSeatActivity, BaseDTO<SeatEntity>> onSuccess = (activity, result) -> {
            if (result != null && result.getCode() == 0 && result.getContent() != null) {
                activity.getToBeArrangedSuccess(result.getContent());
            }
        };
        // The factory reads tableId2 when it runs, not when it is registered, so it sends whatever
        // getToBeArranged stored last. The stream passes through the code filter and then the
        // scheduler transformer, and errors go to the shared OnErrorTransformer handler.
        restartableFirst(TO_ARRANGE_PERSON,
                () -> ServerAPIModel.getToBeArranged(tableId2)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>()),
                onSuccess,
                new OnErrorTransformer().onError());
    }

    private void initDelete() {
        Action2<Tab2_ToArrangeSeatActivity, BaseDTO<Boolean>> onSuccess = (activity, result) -> {
            // The Boolean content must be non-null, but its value is not checked, so content false
            // still reaches deleteMarrySeatSuccess.
            if (result != null && result.getCode() == 0 && result.getContent() != null) {
                activity.deleteMarrySeatSuccess();
            }
        };
        restartableFirst(DELETE,
                () -> ServerAPIModel.deleteMarrySeat(id)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>()),
                onSuccess,
                new OnErrorTransformer().onError());
    }

    private void initSave() {
        Action2<Tab2_ToArrangeSeatActivity, BaseDTO<Boolean>> onSuccess = (activity, result) -> {
            // As with delete, a non-null false content still counts as success here.
            if (result != null && result.getCode() == 0 && result.getContent() != null) {
                activity.saveGuestSuccess();
            }
        };
        restartableFirst(SAVE,
                () -> ServerAPIModel.saveGuest(list)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>()),
                onSuccess,
                new OnErrorTransformer().onError());
    }

    private void initSaveHasTable() {
        // The response carries a guest list, but only the fact of success is passed to the
        // activity; the list itself is dropped.
        Action2<Tab2_ToArrangeSeatActivity, BaseDTO<List<SeatEntity.MarryGuests>>> onSuccess = (activity, result) -> {
            if (result != null && result.getCode() == 0 && result.getContent() != null) {
                activity.saveMarryGuestSuccess();
            }
        };
        // All four values are read together when the factory runs, so they must all be stored
        // before the request starts.
        restartableFirst(SAVE_HAS_TABLE,
                () -> ServerAPIModel.saveMarryGuest(list2,
                        tableId,
                        tableAlias,
                        seatNumber)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>()),
                onSuccess,
                new OnErrorTransformer().onError());
    }

    @Override
    public void getToBeArranged(String tableId2) {
        this.tableId2 = tableId2;
        // tableId2 is assigned before start so the factory sees this call's table id. Every start
        // in this class passes true.
        start(TO_ARRANGE_PERSON, true);
    }

    @Override
    public void saveGuest(List<SeatEntity.MarryGuests> list) {
        this.list = list;
        start(SAVE, true);
    }

    @Override
    public void deleteMarrySeat(String id) {
        this.id = id;
        start(DELETE, true);
    }

    @Override
    public void saveMarryGuest(List<SeatEntity.MarryGuests> list2,
                               String tableId,
                               String tableAlias,
                               String seatNumber) {
        // All four fields are assigned before start, because the SAVE_HAS_TABLE factory reads them
        // as one set.
        this.list2 = list2;
        this.tableId = tableId;
        this.tableAlias = tableAlias;
        this.seatNumber = seatNumber;
        start(SAVE_HAS_TABLE, true);
    }
}
