/*
 * Drives the profile fragment: it fetches and caches the user's info, uploads a new avatar and
 * performs a sign-in. onCreate registers three factories, under USER_DETAIL, UPDATE_HEAD and SIGN.
 * getMyInfo and signIn start their requests directly, while updateAvatar first stores the file
 * part that its factory uploads. The user-info request passes 4001 to both its code filter and its
 * error handler, and saves its result under the same key in CacheService. The sign-in request uses
 * no FilterCodeTransformer, so its success action checks the code itself and reports failure
 * through signInErr.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.CacheService;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.SignInEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_MineContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MineFragment;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_MinePresent extends MyBasePresenter<Tab3_MineFragment>
        implements Tab3_MineContract.UserActionsListener {

    /**
     * Three distinct request ids, one for each factory that onCreate registers.
     */
    private static int USER_DETAIL = 1;
    private static final int UPDATE_HEAD = 2;
    private static final int SIGN = 3;
    /**
     * Avatar part read by the UPDATE_HEAD factory; updateAvatar sets it just before start.
     */
    private MultipartBody.Part file;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initUserDetail();
        initUpdateHead();
        initSign();
    }

    private void initUserDetail() {
        Action2< Tab3_MineFragment, BaseDTO<UserInfoEntity> > onSuccess=new Action2<Tab3_MineFragment, BaseDTO<UserInfoEntity>>() {
            @Override
            public void call(Tab3_MineFragment MyInfoActivity, BaseDTO<UserInfoEntity> userInfoEntityBaseDTO) {
                // Only the code is checked. The content, whether null or not, goes to the fragment
                // and into the cache.
                if (userInfoEntityBaseDTO!=null&&userInfoEntityBaseDTO.getCode()==0){
                        MyInfoActivity.getMyInfoSuccess(userInfoEntityBaseDTO.getContent());
                        // Saved after the fragment is updated, under the same 4001 value that this
                        // request passes to its filter and error handler.
                        CacheService.save(4001, userInfoEntityBaseDTO.getContent());
                }
            }
        };
        // The factory is held in a local variable before registration, unlike the inline factories
        // below, but it is registered the same way.
        Func0<Observable<BaseDTO<UserInfoEntity>> > request=new Func0<Observable<BaseDTO<UserInfoEntity>>>() {
            @Override
            public Observable<BaseDTO<UserInfoEntity>> call() {
                return ServerAPIModel.getMyInfo()
                        .compose(new FilterCodeTransformer<>(4001)).compose(new SchedulerTransformer<>());
            }
        };
       restartableFirst(USER_DETAIL,request,onSuccess ,new OnErrorTransformer().onError(4001));
    }

    private void initUpdateHead() {
        Action2<Tab3_MineFragment, BaseDTO<String>> onSuccess=new Action2<Tab3_MineFragment, BaseDTO<String>>() {
            @Override
            public void call(Tab3_MineFragment tab3_mineFragment, BaseDTO<String> stringBaseDTO) {
                // The returned String is not read; code 0 alone counts as a successful upload.
                if (stringBaseDTO!=null&&stringBaseDTO.getCode()==0){
                    tab3_mineFragment.updateAvatarSuccess( );
                }
            }
        };
        restartableFirst(UPDATE_HEAD, new Func0<Observable<BaseDTO<String>>>() {
            @Override
            public Observable<BaseDTO<String>> call() {
                // Reads the file field that updateAvatar set before starting UPDATE_HEAD.
                return ServerAPIModel.updateAvatar(file)
                        .compose(new FilterCodeTransformer<>()).compose(new SchedulerTransformer<>());
            }
        },  onSuccess,new OnErrorTransformer().onError(4001));
    }


    private void initSign() {
        Action2<Tab3_MineFragment, BaseDTO<SignInEntity>> onSuccess=new Action2<Tab3_MineFragment, BaseDTO<SignInEntity>>() {
            @Override
            public void call(Tab3_MineFragment tab3_mineFragment, BaseDTO<SignInEntity> signInEntityBaseDTO) {
                // signInErr is called for a null reply, a non-zero code or null content, since no
                // code filter runs ahead of this action.
                if (signInEntityBaseDTO!=null&&signInEntityBaseDTO.getCode()==0&&signInEntityBaseDTO.getContent()!=null){
                    tab3_mineFragment.signInSuccess(signInEntityBaseDTO.getContent());
                }else {
                    tab3_mineFragment.signInErr();
                }
            }
        };
        restartableFirst(SIGN, new Func0<Observable<BaseDTO<SignInEntity>>>() {
            @Override
            public Observable<BaseDTO<SignInEntity>> call() {
                // Composed only with SchedulerTransformer, so replies with any code reach
                // onSuccess.
                return ServerAPIModel.signIn( )
                        .compose(new SchedulerTransformer<>());
            }
        },  onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void getMyInfo( ) {
        start(USER_DETAIL,false);
    }

    @Override
    public void updateAvatar(MultipartBody.Part file2) {
        // Stored before start so the factory uploads this file rather than one from an earlier
        // call.
        file = file2;
        start(UPDATE_HEAD,false);
    }

    @Override
    public void signIn() {
        start(SIGN,true);
    }
}
