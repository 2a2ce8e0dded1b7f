/*
 * Presenter for the seat list activity that searches seat guests, adds a seat and deletes a seat
 * by id. onCreate registers the three requests. getUserSeatGuests and deleteMarrySeat store their
 * argument in a field before starting the matching id. addMarrySeat starts its request with no
 * arguments. Each handler calls the activity only on code 0, and no handler passes a failure to
 * the view.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.SeatEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_SeatListContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_SeatListActivity;

import java.util.List;

import rx.functions.Action2;

/**
 * des    : 座位表
 */

public class Tab2_SeatListPresent extends MyBasePresenter<Tab2_SeatListActivity> implements Tab2_SeatListContract.UserActionsListener{
    /**
     * Ids that pair each restartableFirst registration with its start call.
     */
    public static final int SEAR_LIST = 1;//获取宾客列表
    public static final int ADD = 2;//添加宾客
    public static final int DELETE = 3;//删除宾客

    /**
     * Search keyword; it is public, but getUserSeatGuests overwrites it before every search.
     */
    public String keyWord;
    /**
     * Seat id read by the DELETE factory when it runs.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initSeatList();
        initDelete();
        initAdd();
    }

    private void initDelete() {
        Action2 onNext =
                (Action2<Tab2_SeatListActivity, BaseDTO<Boolean>>) (view, dto) -> {
                    // Delete success needs non-null content as well as code 0; the Boolean value
                    // itself is not checked, so false content still counts as success.
                    if (dto != null && dto.getCode() == 0 && dto.getContent() != null) {
                        view.deleteMarrySeatSuccess();
                    }
                };
        restartableFirst(DELETE, () -> ServerAPIModel.deleteMarrySeat(id)
                .compose(new FilterCodeTransformer<>())
                .compose(new SchedulerTransformer<>()), onNext, new OnErrorTransformer().onError());
    }

    private void initSeatList() {
        Action2 onNext =
                (Action2<Tab2_SeatListActivity, BaseDTO<List<SeatEntity>>>) (view, dto) -> {
                    if (dto != null && dto.getCode() == 0 && dto.getContent() != null) {
                            // A null list is never passed here, because the check above filters it
                            // out.
                            view.getUserSeatGuestsSuccess(dto.getContent());
                    }
                };
        restartableFirst(SEAR_LIST, () -> ServerAPIModel.getUserSeatGuests(keyWord)
                .compose(new FilterCodeTransformer<>())
                .compose(new SchedulerTransformer<>()), onNext, new OnErrorTransformer().onError());
    }

    private void initAdd() {
        Action2 onNext =
                (Action2<Tab2_SeatListActivity, BaseDTO<Boolean>>) (view, dto) -> {
                    // Add success checks only the code, so a null content still calls
                    // addMarrySeatSuccess.
                    if (dto != null && dto.getCode() == 0) {
                        view.addMarrySeatSuccess();
                    }
                };
        // addMarrySeat takes no arguments, so this request reads no presenter fields.
        restartableFirst(ADD, () -> ServerAPIModel.addMarrySeat()
                .compose(new FilterCodeTransformer<>())
                .compose(new SchedulerTransformer<>()), onNext, new OnErrorTransformer().onError());
    }

    @Override
    public void getUserSeatGuests(String keyWord) {
        // keyWord is stored first because the SEAR_LIST factory reads it only when started.
        this.keyWord = keyWord;
        start(SEAR_LIST,true);
    }

    @Override
    public void addMarrySeat() {
        start(ADD,true);
    }

    @Override
    public void deleteMarrySeat(String id) {
        // id is stored first because the DELETE factory reads it only when started.
        this.id = id;
        start(DELETE,true);
    }
}
