/*
 * Handles phone login with an SMS code. takeCode checks the phone number and asks the presenter to
 * send a code; on success a 60-second countdown starts on the get-code button. login checks the
 * phone, the code and the agreement checkbox, then posts the login with the IsCarUser flag taken
 * from the intent. postLoginSuccess stores the access token and the time it was saved, publishes
 * the user to MyApplication, posts login events on EventBus, requests an IM token and runs
 * brand-specific push setup. getTokenSuccess then stores that token, connects through RongIMUtils
 * and closes the screen. It also forwards OPPO push registration and Huawei push-token events to
 * the presenter.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.coloros.mcssdk.callback.PushCallback;
import com.coloros.mcssdk.mode.SubscribeResult;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.EmptyUtil;
import com.telderel.artizstudio.common.utils.FormatUtils;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.common.utils.PushUtils;
import com.telderel.artizstudio.common.utils.RongIMUtils;
import com.telderel.artizstudio.model.entity.RongTokenEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.model.event.HMSPushTokenEvent;
import com.telderel.artizstudio.ui.contract.LoginContract;
import com.telderel.artizstudio.ui.present.LoginPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.TimerButton;

import de.greenrobot.event.EventBus;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * @Description: LoginActivity---登录
 */
@RequiresPresenter(LoginPresent.class)
public class LoginActivity extends MyBaseActivity<LoginPresent> implements LoginContract.View, RongIMUtils.TokenErrListener, PushCallback {

    @Nullable
    @Bind(R.id.edit_phone)
    EditText editPhone;//手机号
    @Nullable
    @Bind(R.id.edit_code)
    EditText editCode;//验证码
    @Nullable
    @Bind(R.id.checkbox_protocol)
    CheckBox checkBox;
    @Nullable
    @Bind(R.id.btn_take_code)
    Button btnCode;//获取验证码按钮
    /**
     * Created in initData and destroyed in onDestroy, so initData must have run before the
     * activity is destroyed.
     */
    private TimerButton timerButton;
    /**
     * Read from the "IsCarUser" intent extra, which defaults to false. It is passed to postLogin
     * and decides whether the extra car-user event is posted.
     */
    private boolean isCarUser;

    @Override
    public void sendSmsCodeSuccess() {
        showMessage("验证码已发送到您的手机号");
        // Starts the countdown only after the server confirms the code was sent, so a failed send
        // leaves the button usable.
        timerButton.start();
    }

    @Override
    public void getTokenSuccess(RongTokenEntity entity) {
        // The cached user is changed and written back so that the application-level user carries
        // the new token.
        UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();
        userInfoEntity.rongToken = entity.rongToken;
        MyApplication.setUserInfoEntity(userInfoEntity);
        // This activity is passed as the token-error listener, so a token error calls
        // onTokenErrListener, which requests a fresh token and leads back here.
        RongIMUtils.connect(entity.rongToken, this, this);
        // The screen closes right after the connect call starts and does not wait for the
        // connection result.
        finish();
    }

    @Override
    protected void initIntent() {
        isCarUser = getIntent().getBooleanExtra("IsCarUser", false);
    }

    @Override
    protected void initData() {
        timerButton = new TimerButton(btnCode, 60, "%ss后重发", "获取验证码");
    }

    @Nullable
    @OnClick({R.id.tv_close, R.id.btn_login, R.id.btn_take_code, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.btn_take_code:
                takeCode();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_protocol:
                // Opens a page bundled in the app's assets inside WebViewActivity.
                WebViewActivity.actionStart(this, "file:///android_asset/h5/service.html", "用户隐私声明");
                break;
        }
    }

    public static void actionStart(Context context) {
        actionStart(context, false);
    }

    public static void actionStart(Context context, boolean isCarUser) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("IsCarUser", isCarUser);
        // NEW_TASK lets this start from a context that is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //获取验证码
    private void takeCode() {
        String phone = editPhone.getText().toString().trim();
        boolean isPhone = FormatUtils.checkPhoneNumber(this, phone);
        if (!isPhone) {
            return;
        }
        // Sending is reached only when FormatUtils accepts the number; an invalid number stops
        // here.
        getPresenter().sendSmsCode(phone);
    }

    //登录
    private void login() {
        String phone = editPhone.getText().toString().trim();
        boolean isPhone = FormatUtils.checkPhoneNumber(this, phone);
        if (!isPhone) {
            return;
        }

        String code = editCode.getText().toString().trim();

        // The checks run in a fixed order (phone, then code, then agreement), and only the first
        // one that fails reports and stops.
        if (EmptyUtil.isEmpty(code)) {
            showMessage("请输入验证码");
            return;
        }

        if (!checkBox.isChecked()) {
            showMessage("请同意示例协议");
            return;
        }

        getPresenter().postLogin(phone, code, isCarUser);
    }


    //按下时隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard is hidden on every touch-down, but the event is still passed on so the
        // touched view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            hideSoftInput();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running against a destroyed screen.
        timerButton.destroy();
    }

    @Override
    public void postLoginSuccess(UserInfoEntity entity) {
        if (entity != null) {

            // The invitation screen opens only while the first-login preference is not set and the
            // account is not activated. Once it is saved as true, later logins skip the prompt.
            if (!PrefserUtil.getBoolean("is_first_login") && !entity.isActivation) {
                //用户未激活
                InvitationCodeActivity.actionStart(this);
            }

            PrefserUtil.save("key_token_value", entity.accessToken);//保存token值
            // The save time is in epoch milliseconds.
            PrefserUtil.save("key_token_time", System.currentTimeMillis());//保存刷新token值的时间
            MyApplication.setUserInfoEntity(entity);

            //发送event
            EventBus.getDefault().post("event_login");

            if (isCarUser) {
                EventBus.getDefault().post("event_login_car_user");
            }

            // The IM connection and the closing of this screen happen only after this token
            // request succeeds, in getTokenSuccess.
            getRongToken();

            //判定品牌
            PushUtils.filterBrandInit(this);
        }

        // The flag is saved even when entity is null, so any success callback marks the device as
        // having logged in.
        PrefserUtil.save("is_first_login", true);//记录已登录过
    }

    /**
     * EventBus calls this on the main thread because of its onEventMainThread name, when an
     * HMSPushTokenEvent is posted.
     */
    public void onEventMainThread(HMSPushTokenEvent event) {
        //华为推送token获取成功后的回调事件
        getPresenter().addHuaWeiDeviceToken(event.token);
    }

    //注册华为服务
    private void initHMS() {
        HMSAgent.connect(new ConnectHandler() {
            @Override
            public void onConnect(int i) {
                HMSAgent.Push.getToken(new GetTokenHandler() {
                    @Override
                    public void onResult(int i) {

                    }
                });
            }
        });
    }

    //获取融云Token
    private void getRongToken() {
        getPresenter().getToken();
    }

    @Override
    public void onTokenErrListener() {
        // Requests the token again on each error, with no limit on retries.
        getRongToken();
    }

    /*************************OPPO 推送************************/
    @Override
    public void onUnRegister(int i) {

    }

    /**
     * Among the OPPO PushCallback methods, only onRegister acts; the status, tag, alias and
     * account callbacks do nothing.
     */
    @Override
    public void onGetPushStatus(int i, int i1) {

    }

    @Override
    public void onGetNotificationStatus(int i, int i1) {

    }

    @Override
    public void onSetPushTime(int i, String s) {

    }

    @Override
    public void onSetUserAccounts(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onUnsetTags(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onGetAliases(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onSetTags(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onGetUserAccounts(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onUnsetAliases(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onSetAliases(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onUnsetUserAccounts(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onGetTags(int i, List<SubscribeResult> list) {

    }

    @Override
    public void onRegister(int resultCode, String registerId) {
        // Hands the OPPO registration result to PushUtils, which receives this activity as well.
        PushUtils.oppoRegistIdSuccessEvent(resultCode, registerId, this);
    }

    @Override
    public void addHuaWeiDeviceTokenSuccess(Boolean aBoolean) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

}
