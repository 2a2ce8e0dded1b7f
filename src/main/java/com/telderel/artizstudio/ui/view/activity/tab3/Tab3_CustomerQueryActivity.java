/*
 * Lets the user type a phone number and asks the presenter whether a customer with it already
 * exists. Either answer is shown in one shared SimpleDialog. The click trims the input and stops
 * when FormatUtils.checkPhoneNumber rejects it. Later the presenter calls customerRepeatSuccess or
 * customerRepeatErr.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.FormatUtils;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_CustomerQueryContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_CustomerQueryPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;

import nucleus.factory.RequiresPresenter;

/**
 * 客户查重：输入客户手机号，查询是否已是重复客户。
 */
@RequiresPresenter(Tab4_CustomerQueryPresent.class)
public class Tab3_CustomerQueryActivity extends MyBaseActivity<Tab4_CustomerQueryPresent> implements Tab4_CustomerQueryContract.View {

    private EditText etPhone;

    /**
     * Starts the page with no extras, which matches the empty initIntent.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab3_CustomerQueryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_query;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        etPhone = (EditText) findViewById(R.id.et_phone);
        findViewById(R.id.tv_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                // Trimming first means surrounding spaces alone never make a number fail the
                // check.
                if (!FormatUtils.checkPhoneNumber(Tab3_CustomerQueryActivity.this, phone)) {
                    return;
                }
                getPresenter().customerRepeat(phone);
            }
        });
    }

    @Override
    public void customerRepeatSuccess() {
        showResult("已查询到该手机号的客户信息");
    }

    /**
     * The server's message tells why; the DTO can be null.
     */
    @Override
    public void customerRepeatErr(BaseDTO baseDTO) {
        // A null DTO falls back to a fixed retry message instead of reading a message from null.
        showResult(baseDTO == null ? "查询失败，请稍后重试" : baseDTO.getMessage());
    }

    private void showResult(String message) {
        // One SimpleDialog is shared by both results and created on first use.
        simpleDialog = simpleDialog == null ? new SimpleDialog(this) : simpleDialog;
        // Type, texts, image and button are set again on every show, because the same dialog may
        // last have held the other result.
        simpleDialog.setType(4).setTitleText("系统提示").setContentText(message);
        simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog.setRightBtnText("好的");
        simpleDialog.show();
    }
}
