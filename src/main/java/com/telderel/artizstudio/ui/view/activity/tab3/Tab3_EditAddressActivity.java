/*
 * Lets the user add a new delivery address or edit an existing one, depending on whether an
 * AddressListEntity arrived in the launch intent under "entity". initIntent reads that extra, and
 * initData then branches on it, so initData expects initIntent to have run first. Edit mode fills
 * in the fields, saves from the top bar and turns the bottom button into delete. Add mode keeps
 * the bottom button disabled until all four text fields have text. Both save paths run filter()
 * before calling the presenter. Its success callbacks update the cached user's address in
 * MyApplication when the default flags require it, then close the screen.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.FormatUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.WidgetUtils;
import com.telderel.artizstudio.model.entity.AddressListEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_EditAddressContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_EditAddressPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.LabelEditView;
import com.telderel.artizstudio.ui.widget.LabelTextView;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;

import nucleus.factory.RequiresPresenter;

import org.jsoup.helper.StringUtil;

@RequiresPresenter(Tab3_EditAddressPresent.class)
public class Tab3_EditAddressActivity extends MyBaseActivity<Tab3_EditAddressPresent> implements Tab3_EditAddressContract.View, TextWatcher {
    /**
     * Null in add mode and set only from the intent extra; every mode branch below tests it.
     */
    private AddressListEntity entity;
    @Nullable
    @Bind(R.id.topbar)
    CommonTopBar topbar;
    @Nullable
    @Bind(R.id.view_name)
    LabelEditView viewName;
    @Nullable
    @Bind(R.id.view_phone)
    LabelEditView viewPhone;
    @Nullable
    @Bind(R.id.view_area)
    LabelEditView viewArea;
    @Nullable
    @Bind(R.id.view_street)
    LabelEditView viewStreet;
    @Nullable
    @Bind(R.id.item_default)
    LabelTextView itemDefault;
    @Nullable
    @Bind(R.id.tv_save)
    TextView tvSave;
    /**
     * Current state of the default switch: each tap on itemDefault flips it, and it is sent with
     * the add and edit requests.
     */
    private boolean isDefault;
    private boolean tempDefault; //最开始是否设置为默认地址

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initIntent() {
        // getSerializableExtra returns null when the extra is absent, which selects add mode; a
        // null entity passed to actionStart also arrives here as null.
        entity = (AddressListEntity) getIntent().getSerializableExtra("entity");
    }

    @Override
    protected void initData() {
        if (entity != null) {
            //编辑收货地址
            topbar.setTitleText("编辑收货地址");
            topbar.setRightText("保存");
            tvSave.setText("删除收货地址");
            tvSave.setBackgroundResource(R.drawable.shape_corner_50_stroke_red);
            tvSave.setTextColor(getResources().getColor(R.color.red));
            tvSave.setEnabled(true);
            viewName.setValueText(entity.name);
            viewPhone.setValueText(entity.mobile);
            viewArea.setValueText(entity.region);
            viewStreet.setValueText(entity.address);
            // Both flags become true only when the stored address is already the default;
            // otherwise they keep their false initial value.
            if (entity.isDefault) {
                WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.icon_open), ActivityUtils.dip2px(this, 40), ActivityUtils.dip2px(this, 26), itemDefault.getValueTextView(),1,0);
                isDefault = true;
                tempDefault = true;
            }
            // In edit mode, saving goes through the top bar's right text, because the bottom
            // button now deletes.
            topbar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
                @Override
                public void rightClick() {
                    if (filter()) {
                        // entity.id selects the record to change, and the user id is turned into a
                        // string by concatenating it with an empty string.
                        getPresenter().editUserAddress(MyApplication.getUserInfoEntity().id + "", MyApplication.getUserInfoEntity().phone, entity.id, viewName.getValueText(), viewPhone.getValueText(), null, null, viewArea.getValueText(), viewStreet.getValueText(), isDefault);
                    }
                }
            });
        } else {
            //新增收货地址
            topbar.setTitleText("新增收货地址");
            tvSave.setText("保存");
            tvSave.setBackgroundResource(R.drawable.shape_corner_50_solide_gray2);
            // The button starts disabled, and onTextChanged enables it once all four fields hold
            // non-blank text.
            tvSave.setEnabled(false);
            // The activity is the TextWatcher for all four edit texts, so a change in any one of
            // them re-checks the whole form.
            viewName.getEditText().addTextChangedListener(this);
            viewPhone.getEditText().addTextChangedListener(this);
            viewArea.getEditText().addTextChangedListener(this);
            viewStreet.getEditText().addTextChangedListener(this);
        }
        // The switch works in both modes: it draws the icon for the opposite of the current state,
        // then flips the flag. Example: with isDefault false, a tap draws icon_open and isDefault
        // becomes true.
        itemDefault.getValueTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDefault) {
                    WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.icon_guan), ActivityUtils.dip2px(Tab3_EditAddressActivity.this, 40), ActivityUtils.dip2px(Tab3_EditAddressActivity.this, 26), itemDefault.getValueTextView(),1,0);
                } else {
                    WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.icon_open), ActivityUtils.dip2px(Tab3_EditAddressActivity.this, 40), ActivityUtils.dip2px(Tab3_EditAddressActivity.this, 26), itemDefault.getValueTextView(),1,0);
                }
                isDefault = !isDefault;
            }
        });
        // Limits the phone field to 11 characters.
        viewPhone.setMaxLength(11);
        viewPhone.setType(2);
    }

    public static void actionStart(Context context, AddressListEntity entity) {
        Intent intent = new Intent(context, Tab3_EditAddressActivity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    @Nullable
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        if (entity == null) {
            if (filter()) {
                getPresenter().addUserAddress(MyApplication.getUserInfoEntity().id + "", MyApplication.getUserInfoEntity().phone, viewName.getValueText(), viewPhone.getValueText(), null, null, viewArea.getValueText(), viewStreet.getValueText(), isDefault);
            }
        } else {
            showDelDialog();
        }
    }

    /**
     * Checks name, phone, region and street in that order, then the phone format, and stops at the
     * first failure. Each blank field shows its own toast, and the method returns true only if all
     * five checks pass.
     */
    private boolean filter() {
        if (StringUtil.isBlank(viewName.getValueText())) {
            ToastHelper.showToast("姓名不能为空");
            return false;
        }
        if (StringUtil.isBlank(viewPhone.getValueText())) {
            ToastHelper.showToast("手机号不能为空");
            return false;
        }
        if (StringUtil.isBlank(viewArea.getValueText())) {
            ToastHelper.showToast("地区不能为空");
            return false;
        }
        if (StringUtil.isBlank(viewStreet.getValueText())) {
            ToastHelper.showToast("街道地址不能为空");
            return false;
        }
        // The format check runs last, so a blank phone gets the blank-phone toast rather than a
        // format result, and no toast is shown here for a bad format.
        if (!FormatUtils.checkPhoneNumber(this, viewPhone.getValueText())) {
            return false;
        }
        return true;
    }

    private void showDelDialog() {
        // entity is non-null here, because onViewClicked opens this dialog only in edit mode;
        // deletion starts only from the dialog's right button.
        final SimpleDialog dialog = new SimpleDialog(this);
        dialog.setType(2).setTitleText("删除地址").setContentText("确认要删除地址吗？");
        dialog.setRightClickListener(new SimpleDialog.OnDialogClickListener() {
            @Override
            public void onClick(SimpleDialog dialog) {
                getPresenter().delUserAddress(MyApplication.getUserInfoEntity().id + "", MyApplication.getUserInfoEntity().phone, entity.id);
            }
        });
        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Ignores which field changed and the range of the change, and re-reads all four fields every
     * time. Example: typing the last missing character turns the button blue and enabled with
     * white text, and clearing any field turns it gray and disabled again.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!StringUtil.isBlank(viewName.getEditText().getText().toString()) && !StringUtil.isBlank(viewPhone.getEditText().getText().toString())
                && !StringUtil.isBlank(viewArea.getEditText().getText().toString()) && !StringUtil.isBlank(viewStreet.getEditText().getText().toString())) {
            tvSave.setBackgroundResource(R.drawable.shape_corner_50_solide_blue);
            tvSave.setEnabled(true);
            tvSave.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSave.setBackgroundResource(R.drawable.shape_corner_50_solide_gray2);
            tvSave.setEnabled(false);
            tvSave.setTextColor(getResources().getColor(R.color.gray_1));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * When the new address was added as the default, only the street text is copied into the
     * cached user info; the region is not stored there.
     */
    @Override
    public void addUserAddressSuccess(BaseDTO<Boolean> dto) {
        ToastHelper.showToast("添加成功");
        if (isDefault) {
            UserInfoEntity entity = MyApplication.getUserInfoEntity();
            entity.address = viewStreet.getValueText();
            MyApplication.setUserInfoEntity(entity);
        }
        finish();
    }

    @Override
    public void delUserAddressSuccess() {
        ToastHelper.showToast("删除成功");
        // Depends on whether the address was the default when the screen opened, not on the switch.
        if (tempDefault) {
            UserInfoEntity entity = MyApplication.getUserInfoEntity();
            entity.address = "";
            MyApplication.setUserInfoEntity(entity);
        }
        finish();
    }

    /**
     * Keeps the cached address in step with the switch: becoming or staying the default stores the
     * street, and switching off a former default clears it. Example: tempDefault true with
     * isDefault false empties the address, while both false leaves the cache untouched.
     */
    @Override
    public void editUserAddressSuccess() {
        ToastHelper.showToast("保存成功");
        if (isDefault) {
            UserInfoEntity entity = MyApplication.getUserInfoEntity();
            entity.address = viewStreet.getValueText();
            MyApplication.setUserInfoEntity(entity);
        }
        if (tempDefault && !isDefault) {
            UserInfoEntity entity = MyApplication.getUserInfoEntity();
            entity.address = "";
            MyApplication.setUserInfoEntity(entity);
        }
        finish();
    }
}
