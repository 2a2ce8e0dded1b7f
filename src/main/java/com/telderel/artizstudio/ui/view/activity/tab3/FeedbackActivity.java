/*
 * Collects feedback text and an optional contact, submits both through the presenter and closes on
 * success. The contact field is prefilled with the stored user's phone when there is one. The back
 * and submit views both route into onClick, which dispatches by id.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.SystemUtil;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_FeedbackContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_FeedbackPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(Tab3_FeedbackPresent.class)
public class FeedbackActivity extends MyBaseActivity<Tab3_FeedbackPresent>
        implements Tab3_FeedbackContract.View {

    @Nullable
    @Bind(R.id.edit_content)
    EditText editContent;
    @Nullable
    @Bind(R.id.edit_contact)
    EditText editContact;

    @Override
    protected void initIntent() {
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        hideStatus();
        SystemUtil.setImmersiveStatusBar(this, false, 0, mViewStatusBarPlace);

        UserInfoEntity entity = MyApplication.getUserInfoEntity();
        // Left empty when no user is stored or the phone is blank, so the user can type any
        // contact.
        if (entity != null && StringUtils.isNotBlank(entity.phone)) {
            editContact.setText(entity.phone);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Nullable
    @OnClick({R.id.iv_back, R.id.tv_post_feedback})
    public void onClick(View view) {
        // Both bound views land here, and any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_post_feedback:
                postFeedback();
                break;
        }
    }

    private void postFeedback() {
        // Content is required and is checked after trimming, so whitespace alone is refused. The
        // contact is sent trimmed even when it is empty.
        String content = editContent.getText().toString().trim();
        if (StringUtils.isBlank(content)) {
            ToastHelper.showToast("请输入反馈内容");
            return;
        }
        String contact = editContact.getText().toString().trim();
        getPresenter().postFeedback(content, contact);
    }

    @Override
    public void postFeedbackSuccess() {
        ToastHelper.showToast("提交成功");
        finish();
    }
}
