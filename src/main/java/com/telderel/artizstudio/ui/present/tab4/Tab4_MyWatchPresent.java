/*
 * Drives the watch-list activity with the same three requests as the fans presenter: the user's
 * own page, another user's page and a follow action, registered in onCreate under FANS, HE_FANS
 * and WATCH. Each public method stores its arguments in its own fields and then starts the
 * matching request. The factories read those fields when they build the calls. Results pass
 * through the code-filter and scheduler transformers. The success actions then call the activity's
 * success or error callbacks, and stream errors go to the shared error handler.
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
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyWatchActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab4_MyWatchPresent extends MyBasePresenter<Tab3_MyWatchActivity> implements Tab4_MyFansContract.UserActionsListener {
    /**
     * Ids that bind the public methods to the factories registered in onCreate. They must remain
     * distinct.
     */
    public static final int FANS = 0;
    public static final int HE_FANS = 1;
    public static final int WATCH = 6;

    /**
     * Inputs of getMyFans. They are kept apart from the he-prefixed group so the two list requests
     * cannot overwrite each other.
     */
    private String type;
    private String userId;
    private String pageIndex;

    private String heType;
    private String heUserId;
    private String hePageIndex;

    /**
     * User id that followUser hands to the WATCH factory.
     */
    private String watchedUserId;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // All three requests are registered here, before any public method can start them.
        initFans();
        initHeFans();
        initWatch();
    }

    private void initFans() {
        Action2<Tab3_MyWatchActivity, BaseDTO<PageData<FansEntity>>> onSuccess = new Action2<Tab3_MyWatchActivity, BaseDTO<PageData<FansEntity>>>() {
            @Override
            public void call(Tab3_MyWatchActivity view, BaseDTO<PageData<FansEntity>> dto) {
                // Needs code 0 and non-null content. Anything else, including a null dto, calls
                // getMyFansErr.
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
        Action2<Tab3_MyWatchActivity, BaseDTO<PageData<FansEntity>>> onSuccess = new Action2<Tab3_MyWatchActivity, BaseDTO<PageData<FansEntity>>>() {
            @Override
            public void call(Tab3_MyWatchActivity view, BaseDTO<PageData<FansEntity>> dto) {
                // The other-user page follows the same check and routes to getHeFansErr on
                // failure.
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
        Action2<Tab3_MyWatchActivity, BaseDTO<Boolean>> onSuccess = new Action2<Tab3_MyWatchActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab3_MyWatchActivity view, BaseDTO<Boolean> dto) {
                // The follow result is accepted on code 0 alone. Failures produce no view callback
                // here.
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
        // The page arguments are stored before start so the FANS factory sees them.
        start(FANS, false);
    }

    @Override
    public void getHeFans(String heType, String heUserId, String hePageIndex) {
        this.heType = heType;
        this.heUserId = heUserId;
        this.hePageIndex = hePageIndex;
        // The other-user arguments are stored, then HE_FANS is started with them.
        start(HE_FANS, false);
    }

    @Override
    public void followUser(String watchedUserId) {
        this.watchedUserId = watchedUserId;
        start(WATCH, false);
    }
}
