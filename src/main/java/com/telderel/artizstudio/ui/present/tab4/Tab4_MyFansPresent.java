/*
 * Loads fan pages for the current user and for another user, and follows a user, as three network
 * requests registered in onCreate under FANS, HE_FANS and WATCH. Each public method copies its
 * arguments into its own group of fields and then starts its request. The factory reads that group
 * when it builds the call, so the three requests never share arguments. Replies go through the
 * code-filter and scheduler transformers. The success actions pass a valid page to the activity or
 * report an error, and stream errors go to the shared error handler.
 */
package com.telderel.artizstudio.ui.present.tab4;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.FansEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_MyFansContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyFansActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab4_MyFansPresent extends MyBasePresenter<Tab3_MyFansActivity> implements Tab4_MyFansContract.UserActionsListener {
    /**
     * These ids tie each public method to its registered factory. Their distinct values keep the
     * three requests apart.
     */
    public static final int FANS = 0;
    public static final int HE_FANS = 1;
    public static final int WATCH = 6;

    /**
     * Arguments of getMyFans, all passed as strings, including the page index. Only the FANS
     * factory reads them.
     */
    private String type;
    private String userId;
    private String pageIndex;

    /**
     * Separate copies for getHeFans, so a call to getMyFans cannot change the arguments of the
     * other-user request.
     */
    private String heType;
    private String heUserId;
    private String hePageIndex;

    /**
     * Target user for followUser, read by the WATCH factory.
     */
    private String watchedUserId;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        initFans();
        initHeFans();
        initWatch();
    }

    private void initFans() {
        Action2<Tab3_MyFansActivity, BaseDTO<PageData<FansEntity>>> onSuccess = new Action2<Tab3_MyFansActivity, BaseDTO<PageData<FansEntity>>>() {
            @Override
            public void call(Tab3_MyFansActivity view, BaseDTO<PageData<FansEntity>> dto) {
                // A null dto, a non-zero code or null content all go to getMyFansErr. A page whose
                // content is present passes even if it holds no items.
                if(dto != null && dto.getCode() == 0 && dto.getContent() != null) {
                    view.getMyFansSuccess(dto.getContent());
                }else{
                    view.getMyFansErr();
                }
            }
        };

        restartableFirst(FANS, new Func0<Observable<BaseDTO<PageData<FansEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<FansEntity>>> call() {
                return ServerAPIModel.getMyFans(type, userId, pageIndex)
                        .compose(new FilterCodeTransformer<PageData<FansEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<PageData<FansEntity>>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initHeFans() {
        Action2<Tab3_MyFansActivity, BaseDTO<PageData<FansEntity>>> onSuccess = new Action2<Tab3_MyFansActivity, BaseDTO<PageData<FansEntity>>>() {
            @Override
            public void call(Tab3_MyFansActivity view, BaseDTO<PageData<FansEntity>> dto) {
                // Same rule as the own-fans request, but the result goes to the other-user
                // callbacks.
                if(dto != null && dto.getCode() == 0 && dto.getContent() != null) {
                    view.getHeFansSuccess(dto.getContent());
                }else{
                    view.getHeFansErr();
                }
            }
        };

        restartableFirst(HE_FANS, new Func0<Observable<BaseDTO<PageData<FansEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<FansEntity>>> call() {
                return ServerAPIModel.getHeFans(heType, heUserId, hePageIndex)
                        .compose(new FilterCodeTransformer<PageData<FansEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<PageData<FansEntity>>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initWatch(){
        Action2<Tab3_MyFansActivity, BaseDTO<Boolean>> onSuccess = new Action2<Tab3_MyFansActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab3_MyFansActivity view, BaseDTO<Boolean> dto) {
                // Only a code-0 reply reaches the view. The Boolean content is not inspected, and
                // other replies produce no callback.
                if(dto != null && dto.getCode() == 0){
                    view.followUserSuccess();
                }
            }
        };

        restartableFirst(WATCH, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.followUser(watchedUserId)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void getMyFans(String type, String userId, String pageIndex) {
        this.type = type;
        this.userId = userId;
        this.pageIndex = pageIndex;
        // The fields are assigned first, then start runs, so the factory uses these values.
        start(FANS, false);
    }

    @Override
    public void getHeFans(String heType, String heUserId, String hePageIndex) {
        this.heType = heType;
        this.heUserId = heUserId;
        this.hePageIndex = hePageIndex;
        start(HE_FANS, false);
    }

    @Override
    public void followUser(String watchedUserId) {
        this.watchedUserId = watchedUserId;
        // watchedUserId must be set before start, because the WATCH factory reads it when building
        // the follow request.
        start(WATCH, false);
    }
}
