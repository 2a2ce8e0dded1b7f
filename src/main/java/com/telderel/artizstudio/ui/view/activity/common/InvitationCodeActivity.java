/*
 * Shows the screen where a user enters an invitation code and submits it through
 * InvitationCodePresent. initData limits the input to ASCII letters and digits and shows them
 * masked. onViewClicked either leaves the screen (close and skip) or checks the code's length
 * before asking the presenter to activate it. After the presenter reports success,
 * activationCodeSuccess shows a dialog with the returned message, and tapping its right button
 * finishes the activity.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.ui.contract.InvitationCodeContract;
import com.telderel.artizstudio.ui.present.InvitationCodePresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;

import nucleus.factory.RequiresPresenter;

/**
 * @Description: InvitationCodeActivity---输入邀请码
 */
@RequiresPresenter(InvitationCodePresent.class)
public class InvitationCodeActivity extends MyBaseActivity<InvitationCodePresent> implements InvitationCodeContract.View {
    @Nullable
    @Bind(R.id.edit_phone)
    EditText editPhone;

    @Override
    protected void initData() {
        // Replacing the key listener both filters the characters the field accepts and sets the
        // keyboard type it asks for.
        editPhone.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // 26 upper-case letters, 26 lower-case letters and 10 digits; any other character
                // typed or pasted is rejected.
                char[] data = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890".toCharArray();
                return data;
            }

            @Override
            public int getInputType() {
                // The password variation makes the field show the code masked.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, InvitationCodeActivity.class);
        context.startActivity(intent);
    }

    @Nullable
    @OnClick({R.id.tv_close, R.id.tv_confirm, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
            case R.id.tv_skip:
                finish();
                break;
            case R.id.tv_confirm:
                // Surrounding spaces are trimmed before the checks, so " AB12cd34 " counts as 8
                // characters and is accepted.
                String inviteCode = editPhone.getText().toString().trim();
                if (inviteCode.length() == 0) {
                    ToastHelper.showToast("邀请码不能为空");
                    return;
                } else if (inviteCode.length() != 8) {
                    ToastHelper.showToast("邀请码格式有误");
                    return;
                }

                getPresenter().activationCode(inviteCode);
                break;
        }
    }

    @Override
    public void activationCodeSuccess(String msg) {
        // The dialog is created once and reused, so repeated successes update the same dialog
        // instead of stacking new ones.
        simpleDialog = simpleDialog == null ? new SimpleDialog(this) : simpleDialog;
        simpleDialog.setType(4).setTitleText("系统提示").setContentText(msg);
        simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog.setRightBtnText("好的");
        simpleDialog.setRightClickListener(new SimpleDialog.OnDialogClickListener() {
            @Override
            public void onClick(SimpleDialog dialog) {
                finish();
            }
        });
        simpleDialog.show();
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_invite;
    }
}
