/*
 * Binds a first and a second customer by phone number, each confirmed with a verification code
 * sent to that phone. Each code button checks its phone and asks the presenter for a code. The
 * matching success callback starts that button's countdown, while error callbacks show the server
 * message in a dialog. The query view checks all four fields and sends them to customerBinding,
 * whose success dialog closes the screen when its right button is pressed. Fields, buttons,
 * TimerButton instances and presenter calls ending in 2 all belong to the second phone.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.FormatUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_CustomerBindContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_CustomerBindPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.TimerButton;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

/**
 * 客户上下级绑定界面
 */
@RequiresPresenter(Tab4_CustomerBindPresent.class)
public class Tab3_CustomerBindActivity extends MyBaseActivity<Tab4_CustomerBindPresent> implements Tab4_CustomerBindContract.View {

    @Nullable
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Nullable
    @Bind(R.id.et_check_code)
    EditText  etCheckCode;
    @Nullable
    @Bind(R.id.btn_take_code)
    Button    btnTakeCode;
    @Nullable
    @Bind(R.id.et_phone2)
    EditText etPhone2;
    @Nullable
    @Bind(R.id.et_check_code2)
    EditText  etCheckCode2;
    @Nullable
    @Bind(R.id.btn_take_code2)
    Button    btnTakeCode2;
    /**
     * Countdown for btnTakeCode. It starts only from getCodeSuccess, so a failed request leaves
     * the button usable.
     */
    private TimerButton timerButton;
    private TimerButton timerButton2;
    @Override
    protected void initIntent() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_bind;
    }

    @Override
    protected void initData() {
        // Each TimerButton wraps one code button with the count 60 and two label strings.
        timerButton = new TimerButton(btnTakeCode, 60, "%ss后重发", "获取验证码");
        timerButton2 = new TimerButton(btnTakeCode2, 60, "%ss后重发", "获取验证码");
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab3_CustomerBindActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void customerBindingSuccess(BaseDTO dto) {
        // simpleDialog is created once and reused by every result callback here. Each callback
        // resets its type, title, text, image and button label before showing it.
        simpleDialog = simpleDialog == null ? new SimpleDialog(this) : simpleDialog;
        simpleDialog.setType(4).setTitleText("系统提示").setContentText(dto.getMessage());
        simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog.setRightBtnText("好的");
        // Only the success path closes the screen when the dialog button is pressed.
        simpleDialog.setRightClickListener(new SimpleDialog.OnDialogClickListener() {
            @Override
            public void onClick(SimpleDialog dialog) {
                finish();
            }
        });
        simpleDialog.show();
    }

    @Override
    public void customerBindingErr(BaseDTO dto) {
        simpleDialog = simpleDialog == null ? new SimpleDialog(this) : simpleDialog;
        simpleDialog.setType(4).setTitleText("系统提示").setContentText(dto.getMessage());
        simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog.setRightBtnText("好的");
        simpleDialog.show();
    }

    @Override
    public void getCodeSuccess() {
        showMessage("验证码已发送到您的手机号");
        // Starts the countdown only after the server accepted the request.
        timerButton.start();
    }

    @Override
    public void getCodeErr(BaseDTO dto) {
        simpleDialog = simpleDialog == null ? new SimpleDialog(this) : simpleDialog;
        simpleDialog.setType(4).setTitleText("系统提示").setContentText(dto.getMessage());
        simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog.setRightBtnText("好的");
        simpleDialog.show();
    }

    @Override
    public void getCodeSuccess2() {
        showMessage("验证码已发送到您的手机号");
        // timerButton2 counts down on btnTakeCode2, separately from the first button.
        timerButton2.start();
    }

    @Override
    public void getCodeErr2(BaseDTO dto) {
        simpleDialog = simpleDialog == null ? new SimpleDialog(this) : simpleDialog;
        simpleDialog.setType(4).setTitleText("系统提示").setContentText(dto.getMessage());
        simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog.setRightBtnText("好的");
        simpleDialog.show();
    }

    @Nullable
    @OnClick({R.id.btn_take_code, R.id.btn_take_code2, R.id.tv_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_take_code:
                // A failed check returns before any request, so no code is sent for an invalid
                // number.
                if (!FormatUtils.checkPhoneNumber(this, etPhone.getText().toString().trim())) {
                    return;
                }
                // The phone is trimmed, so stray spaces are stripped before both the check and the
                // request.
                getPresenter().getCode(etPhone.getText().toString().trim());
                break;
            case R.id.btn_take_code2:
                if (!FormatUtils.checkPhoneNumber(this, etPhone2.getText().toString().trim())) {
                    return;
                }
                // Asking for the second code also requires the second phone to differ from the
                // first; the first button has no such check.
                if (etPhone.getText().toString().trim().equals(etPhone2.getText().toString().trim())) {
                    ToastHelper.showToast("上下级手机号不能相同");
                    return;
                }
                getPresenter().getCode2(etPhone2.getText().toString().trim());
                break;
            case R.id.tv_query:
                // Checks run in the order phone 1, code 1, phone 2, code 2, then distinct phones,
                // and the first failure stops the submit.
                if (!FormatUtils.checkPhoneNumber(this, etPhone.getText().toString().trim())) {
                    return;
                }
                if (StringUtils.isBlank(etCheckCode.getText().toString().trim())) {
                    ToastHelper.showToast("验证码不能为空");
                    return;
                }
                if (!FormatUtils.checkPhoneNumber(this, etPhone2.getText().toString().trim())) {
                    return;
                }
                if (StringUtils.isBlank(etCheckCode2.getText().toString().trim())) {
                    ToastHelper.showToast("验证码不能为空");
                    return;
                }
                if (etPhone.getText().toString().trim().equals(etPhone2.getText().toString().trim())) {
                    ToastHelper.showToast("上下级手机号不能相同");
                    return;
                }
                // Arguments go second pair first: phone 2, code 2, then phone 1, code 1.
                getPresenter().customerBinding(etPhone2.getText().toString().trim(), etCheckCode2.getText().toString().trim(), etPhone.getText().toString().trim(), etCheckCode.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both countdowns along with the activity.
        timerButton.destroy();
        timerButton2.destroy();
    }
}
