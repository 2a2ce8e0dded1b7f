/*
 * Lets the user type an invitation code and submit it through the presenter. initData limits the
 * field to ASCII letters and digits and gives it a password input type. onViewClicked trims the
 * text, and only a code of exactly eight characters reaches the presenter's activationCode. The
 * view callback activationCodeSuccess shows a dialog with the result and closes the screen when
 * its right button is tapped.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.ui.contract.CenterInvitationCodeContract;
import com.telderel.artizstudio.ui.present.CenterInvitationCodePresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CenterInvitationCodePresent.class)
public class CenterInvitationCodeActivity extends MyBaseActivity<CenterInvitationCodePresent> implements CenterInvitationCodeContract.View {

    @Nullable
    @Bind(R.id.et_invitation_code)
    EditText etInvitationCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_center_invitation_code;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        // Characters outside this set are dropped as they are typed, and the password variation
        // masks what is entered.
        etInvitationCode.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CenterInvitationCodeActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void activationCodeSuccess(String result) {
        // Reuses the inherited dialog when one already exists, so repeated successes configure the
        // same instance.
        simpleDialog = simpleDialog == null ? new SimpleDialog(this) : simpleDialog;
        simpleDialog.setType(4)
                .setTitleText("系统提示")
                .setContentText(result);
        simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog.setRightBtnText("好的");
        // Tapping the right button finishes the activity, closing this screen once the result has
        // been read.
        simpleDialog.setRightClickListener(new SimpleDialog.OnDialogClickListener() {
            @Override
            public void onClick(SimpleDialog dialog) {
                finish();
            }
        });
        simpleDialog.show();
    }

    @Nullable
    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // The checks run on the trimmed text: " ab12CD34 " becomes eight characters and is
        // submitted, while "abc" shows the format toast.
        String invitationCode = etInvitationCode.getText().toString().trim();
        if (invitationCode.length() == 0) {
            ToastHelper.showToast("邀请码不能为空");
        } else if (invitationCode.length() != 8) {
            ToastHelper.showToast("邀请码格式有误");
        } else {
            getPresenter().activationCode(invitationCode);
        }
    }
}
