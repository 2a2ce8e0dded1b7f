/*
 * Edits the cached user's profile. initData fills the fields from the application-level user, sets
 * input limits and turns the top bar's right text into a save action. That action validates the
 * nickname and email, then passes five values to the presenter. The date item opens
 * DateChoiceActivity, and its result is written back in onActivityResult. When the presenter calls
 * updateUserSuccess, the edited values are copied into the cached user, the event_login String is
 * posted on EventBus and the screen closes.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.FormatUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_MyInfoContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_MyInfoPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.DateChoiceActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.LabelEditView;
import com.telderel.artizstudio.ui.widget.LabelTextView;

import de.greenrobot.event.EventBus;

import nucleus.factory.RequiresPresenter;

import org.jsoup.helper.StringUtil;

/**
 * getPresenter() in the save handler returns the Tab3_MyInfoPresent instance named in this
 * annotation.
 */
@RequiresPresenter(Tab3_MyInfoPresent.class)
public class Tab3_MyInfoActivity extends MyBaseActivity<Tab3_MyInfoPresent> implements Tab3_MyInfoContract.View {

    @Nullable
    @Bind(R.id.view_name)
    LabelEditView viewName;
    @Nullable
    @Bind(R.id.view_remark)
    LabelEditView viewRemark;
    @Nullable
    @Bind(R.id.view_age)
    LabelEditView viewAge;
    @Nullable
    @Bind(R.id.view_phone)
    LabelTextView viewPhone;
    @Nullable
    @Bind(R.id.view_email)
    LabelEditView viewEmail;
    @Nullable
    @Bind(R.id.item_date)
    LabelTextView itemDate;
    @Nullable
    @Bind(R.id.topbar)
    CommonTopBar topbar;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();
        // With no cached user, a fresh entity stands in, so the setValueText calls below do not
        // dereference null.
        if (userInfoEntity == null) {
            userInfoEntity = new UserInfoEntity();
        }
        viewName.setValueText(userInfoEntity.nikeName);
        viewRemark.setValueText(userInfoEntity.remarks);
        viewAge.setValueText(userInfoEntity.age);
        // Phone is shown in a LabelTextView and is neither edited here nor sent in the update.
        viewPhone.setValueText(userInfoEntity.phone);
        viewEmail.setValueText(userInfoEntity.email);
        itemDate.setValueText(userInfoEntity.marryTime);
        viewName.setMaxLength(20);
        viewRemark.setMaxLength(20);
        viewEmail.setMaxLength(30);
        viewAge.setMaxLength(3);
        viewAge.setType(2);
        topbar.getRightTextView().setTextColor(getResources().getColor(R.color.blue3));
        topbar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                // Nickname is the only required field. A null, empty or whitespace-only value
                // (jsoup's isBlank) stops the save with a toast.
                if (StringUtil.isBlank(viewName.getValueText())) {
                    ToastHelper.showToast("昵称不能为空");
                    return;
                }
                // Email is optional. A blank value passes even though checkEmail is called on it
                // first. Only a non-blank value that fails checkEmail is rejected, so "" saves
                // while "abc" shows the toast.
                if (!FormatUtils.checkEmail(viewEmail.getValueText()) && !StringUtil.isBlank(viewEmail.getValueText())) {
                    ToastHelper.showToast("邮箱格式不正确");
                    return;
                }
                // The argument order is name, age, email, date, remark. Nothing is written to the
                // local cache until updateUserSuccess runs.
                getPresenter().updateUser(viewName.getValueText(), viewAge.getValueText(), viewEmail.getValueText(), itemDate.getValueText(), viewRemark.getValueText());
            }
        });
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, Tab3_MyInfoActivity.class));
    }

    @Nullable
    @OnClick({R.id.item_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_date:
                // The picker starts for a result with request code 10.
                DateChoiceActivity.choice(this, "", 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult does not look at requestCode. Any RESULT_OK reply is read as the
        // ChoiceDate extra, and a cancelled pick leaves the shown date as it was.
        if (resultCode == RESULT_OK) {
            itemDate.setValueText(data.getStringExtra("ChoiceDate"));
        }
    }

    @Override
    public void updateUserSuccess(BaseDTO<Boolean> booleanBaseDTO) {

        // The cache is updated only in this success callback, after the presenter reports the
        // update.
        saveData2Local();
        ToastHelper.showToast("信息保存成功");
        // The plain string event_login goes on the default EventBus, so any subscriber taking
        // String events receives it.
        EventBus.getDefault().post("event_login");
        finish();
    }

    /**
     * Writes name, age, email, date and remark into the cached user and stores it back.
     */
    private void saveData2Local() {
        // Unlike initData, this has no fallback for a missing cached user. Phone and other fields
        // of the cached entity are left as they were.
        UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();
        userInfoEntity.nikeName = viewName.getValueText();
        userInfoEntity.age = viewAge.getValueText();
        userInfoEntity.email = viewEmail.getValueText();
        userInfoEntity.marryTime = itemDate.getValueText();
        userInfoEntity.remarks = viewRemark.getValueText();
        MyApplication.setUserInfoEntity(userInfoEntity);
    }
}
