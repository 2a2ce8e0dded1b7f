/*
 * Sends add, delete and edit requests for a user address to the server and reports each success to
 * the address-editing screen. onCreate registers one request factory and one success callback per
 * id. The public contract methods copy their arguments into fields and then start the matching id.
 * Each factory reads those fields only when it runs, so the fields must be set before start. Add,
 * delete and edit each keep their own set of fields, so one action's arguments never overwrite
 * another's.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_EditAddressContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_EditAddressActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_EditAddressPresent extends MyBasePresenter<Tab3_EditAddressActivity>
        implements Tab3_EditAddressContract.UserActionsListener {
    /**
     * Request ids. Each constant is passed once to restartableFirst in an init method and once to
     * start in the matching contract method, and that shared value is what joins an action to its
     * request.
     */
    public static final int ADD_ADDRESS = 0;
    public static final int DEL_ADDRESS = 1;
    public static final int EDIT_ADDRESS = 2;
    
    /**
     * Arguments of the latest add call, read by the ADD_ADDRESS factory at the moment it runs.
     */
    private String userID;
    private String phone;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String region;
    private String address;
    private boolean isDefault;
    /**
     * Arguments of the latest delete call. They are kept apart from the add fields, even though
     * both carry a user ID and a phone.
     */
    private String delUserID;
    private String delPhone;
    private String addressID;

    /**
     * Arguments of the latest edit call, read by the EDIT_ADDRESS factory.
     */
    private String editUserID;
    private String editPhone;
    private String editAddressID;
    private String editName;
    private String editMobile;
    private String editProvince;
    private String editCity;
    private String editRegion;
    private String editAddress;
    private boolean editIsDefault;
    /**
     * Registers all three requests, so no contract method below can start one before this has run.
     */
    @Override protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initAddAddress();
        initDelAddress();
        initEditAddress();
    }

    private void initAddAddress(){
        Action2<Tab3_EditAddressActivity, BaseDTO<Boolean>> onSuccess =
                new Action2<Tab3_EditAddressActivity, BaseDTO<Boolean>>() {
            @Override
            public void call (Tab3_EditAddressActivity view, BaseDTO<Boolean> result) {
                // A null response or any non-zero code returns here without telling the view. For
                // example, a response with code 1 never reaches addUserAddressSuccess.
                if (result == null || result.getCode() != 0) {
                    return;
                }
                // Only the add callback passes the whole response to the view. The delete and edit
                // callbacks call their success methods with no arguments.
                view.addUserAddressSuccess(result);
            }
        };
        
        // The factory is called when the request starts, not at registration, so it sends whatever
        // the add fields hold at that moment.
        restartableFirst(ADD_ADDRESS, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.addUserAddress(
                          userID, phone, name, mobile, province, city, region, address, isDefault)
                        .compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initDelAddress(){
        Action2<Tab3_EditAddressActivity, BaseDTO<Boolean>> onSuccess =
                new Action2<Tab3_EditAddressActivity, BaseDTO<Boolean>>() {
                    @Override
                    public void call (Tab3_EditAddressActivity view, BaseDTO<Boolean> result) {
                        if (result == null || result.getCode() != 0) {
                            return;
                        }
                        view.delUserAddressSuccess();
                    }
                };

        restartableFirst(DEL_ADDRESS, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.delUserAddress(
                            delUserID, delPhone, addressID)
                        .compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initEditAddress(){
        Action2<Tab3_EditAddressActivity, BaseDTO<Boolean>> onSuccess =
                new Action2<Tab3_EditAddressActivity, BaseDTO<Boolean>>() {
                    @Override
                    public void call (Tab3_EditAddressActivity view, BaseDTO<Boolean> result) {
                        if (result == null || result.getCode() != 0) {
                            return;
                        }
                        view.editUserAddressSuccess();
                    }
                };

        restartableFirst(EDIT_ADDRESS, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.editUserAddress(
                            editUserID, editPhone, editAddressID, editName, editMobile, editProvince,
                            editCity, editRegion, editAddress, editIsDefault)
                        .compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void addUserAddress(String userID, String phone, String name, String mobile, String province, String city, String region, String address,boolean isDefault) {
        this.userID = userID;
        this.phone = phone;
        this.name = name;
        this.mobile = mobile;
        this.province = province;
        this.city = city;
        this.region = region;
        this.address = address;
        this.isDefault = isDefault;
        // The fields are assigned first because the factory reads them when start runs it. This
        // action passes false as the second argument to start, where delete and edit pass true.
        start(ADD_ADDRESS, false);
    }

    @Override
    public void delUserAddress(String userID,String phone, String addressID) {
        this.delUserID = userID;
        this.delPhone = phone;
        this.addressID = addressID;
        // A repeated call replaces the stored ID, phone and address ID, so any later run of the
        // request deletes the newest address given.
        start(DEL_ADDRESS, true);
    }

    @Override
    public void editUserAddress(String userID, String phone, String addressID, String name, String mobile, String province, String city, String region, String address, boolean isDefault) {
        this.editUserID = userID;
        this.editPhone = phone;
        this.editAddressID = addressID;
        this.editName = name;
        this.editMobile = mobile;
        this.editProvince = province;
        this.editCity = city;
        this.editRegion = region;
        this.editAddress = address;
        this.editIsDefault = isDefault;
        // All ten edit fields must be written before start, because the EDIT_ADDRESS factory reads
        // every one of them when it runs.
        start(EDIT_ADDRESS, true);
    }
}
