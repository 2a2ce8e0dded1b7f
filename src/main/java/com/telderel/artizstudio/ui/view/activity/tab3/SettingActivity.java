/*
 * Runs the settings screen. It shows the app version, a service phone row, a logout row for
 * logged-in users and a 3-column grid of user photos that the presenter loads, uploads and
 * deletes. Tapping a photo opens a bottom sheet to delete or replace it, and tapping an empty slot
 * opens the album; the picked image is sent as one multipart "file" part. The presenter's success
 * callbacks then patch pathList in place. photoId and photoDeleteId carry the tapped photo across
 * the sheet, the permission request and the album result, and most paths reset them to empty when
 * they finish. Logout asks for confirmation, then goes through the presenter before the local
 * session is cleared.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.CallUtils;
import com.telderel.artizstudio.common.utils.GridSpacingItemDecoration;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.PhoteUtils;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.UriUtil;
import com.telderel.artizstudio.model.entity.SysAttachsEntity;
import com.telderel.artizstudio.ui.adapter.SettingPhotoAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_SettingContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_SettingPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_UserInfoActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.SettingView;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import nucleus.factory.RequiresPresenter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

/**
 * 类    描      述：设置
 */


@RequiresPresenter(Tab3_SettingPresent.class)
public class SettingActivity extends MyBaseActivity<Tab3_SettingPresent> implements Tab3_SettingContract.View {
    /**
     * All five bound fields are marked nullable, but initData uses them without checks, so the
     * layout must contain each of these views.
     */
    @Nullable
    @Bind(R.id.item_view_version)
    SettingView itemVersion;
    @Nullable
    @Bind(R.id.item_view_400)
    SettingView itemService400;
    @Nullable
    @Bind(R.id.item_view_logout)
    SettingView itemLogout;
    @Nullable
    @Bind(R.id.rv_photo)
    RecyclerView rvPhoto;
    @Nullable
    @Bind(R.id.topbar)
    CommonTopBar topBar;
    private SettingPhotoAdapter mSettingPhotoAdapter;
    /**
     * Backs the adapter directly. An entry with a blank filePath is an empty slot that opens the
     * album when tapped.
     */
    private List<SysAttachsEntity> pathList = new ArrayList<>();
    /**
     * Reused for each upload and cleared before a new file is added, so only one part is ever
     * sent.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();
    /**
     * Local path of the last picked image; it becomes the filePath of the new grid entry once the
     * upload succeeds.
     */
    private String photoPath;
    /**
     * Id of the photo being deleted or replaced. When it is blank, the next upload counts as
     * adding a new photo.
     */
    private String photoDeleteId;
    /**
     * Id of the tapped photo. While it is non-blank, grid taps are ignored; dismissing the sheet
     * clears it.
     */
    private String photoId;
    private Dialog dialog;
    /**
     * The sheet's first button, used as delete. For grid position 0 it is hidden together with
     * viewDiv, so that photo can only be edited.
     */
    private TextView mMen;
    private View viewDiv;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        topBar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                if (MyApplication.getUserInfoEntity() != null) {
                    Tab2_UserInfoActivity.actionStart(SettingActivity.this, MyApplication.getUserInfoEntity().id + "");
                } else {
                    LoginActivity.actionStart(SettingActivity.this);
                }
            }
        });
        itemVersion.setValue("v" + MyApplication.getApp().versionName);
        itemService400.setValue("400-0000-000");
        // The logout row is hidden for guests; logoutSuccess hides it again after a logout.
        if (!MyApplication.isLogin()) {
            itemLogout.setVisibility(View.GONE);
        }
        initPicDialog();
        // The adapter shares pathList, so later edits to the list only need a notify call.
        mSettingPhotoAdapter = new SettingPhotoAdapter(R.layout.item_user_photo, pathList);
        // The 1dp spacing is converted to pixels, and the column count of 3 matches the
        // GridLayoutManager.
        rvPhoto.addItemDecoration(new GridSpacingItemDecoration(3, ActivityUtils.dip2px(SettingActivity.this, 1), true));
        RecyclerviewUtils.setCustomLayoutManager(rvPhoto, mSettingPhotoAdapter, new GridLayoutManager(this, 3));
        mSettingPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap counts only when no photo is selected. photoId stays set while the sheet
                // is open, until the dismiss listener clears it.
                if (StringUtils.isBlank(photoId)) {
                    photoId = pathList.get(position).id;
                    // A slot with a file path holds an existing photo and opens the sheet. An
                    // empty slot goes straight to the album with photoDeleteId blank, so the
                    // upload adds a photo rather than replacing one.
                    if (StringUtils.isNotBlank(pathList.get(position).filePath)) {
                        if (position == 0) {
                            mMen.setVisibility(View.GONE);
                            viewDiv.setVisibility(View.GONE);
                        } else {
                            mMen.setVisibility(View.VISIBLE);
                            viewDiv.setVisibility(View.VISIBLE);
                        }
                        // The sheet only opens for a logged-in user.
                        if (dialog != null && MyApplication.isLogin()) {
                            dialog.show();
                        }
                    } else {
                        takeGallery(SettingActivity.this);
                    }
                }
            }
        });

        // Photos are requested once here; getUserPhotosSuccess fills the grid.
        getPresenter().getUserPhotos();
    }

    /**
     * Builds the bottom sheet once and reuses it for every tap. The views with ids men and women
     * are relabelled as delete and edit.
     */
    private void initPicDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
        mMen = (TextView) inflate.findViewById(R.id.men);
        TextView mWomen = (TextView) inflate.findViewById(R.id.women);
        viewDiv = inflate.findViewById(R.id.div_view);
        mMen.setText("删除");
        mWomen.setText("编辑");
        mMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // photoId is copied before dismiss() because the dismiss listener empties it.
                // deletePhotoSuccess then uses the copy to find the entry.
                photoDeleteId = photoId;
                //删除
                getPresenter().deletePhoto(photoId);
                dialog.dismiss();
            }
        });
        mWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the next upload as a replacement of this photo; addPhotoSuccess swaps the
                // entry at the same index.
                photoDeleteId = photoId;
                takeGallery(SettingActivity.this);
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity plus full width make the dialog a sheet along the bottom edge of the
        // screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                photoId = "";
            }
        });
    }

    public void gallery() {
        PhoteUtils.openAlbum(this);
    }


    public void takeGallery(Context context) {
        // If requestPermission returns true, the album opens at once. Otherwise the answer comes
        // back through onRequestPermissionsResult under the same request code 4.
        if (PermissionUtil.requestPermission(SettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
            gallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 4:
                // Only the first result is checked, because a single permission was requested; a
                // denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gallery();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 相册选图返回后上传所选图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album pick result arrives under PhoteUtils.REQUEST_ALBUM. With no data, photoId is
        // cleared so the grid accepts taps again.
        if (requestCode == PhoteUtils.REQUEST_ALBUM) {
            if (data != null && data.getData() != null) {
                // The content Uri from the album is turned into a file path, which is needed to
                // build the upload body.
                photoPath = UriUtil.getPath(this, data.getData());
                parts.clear();
                File file = new File(photoPath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                // The form field is named "file" and carries the picked file's own name.
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                parts.add(body);
                // A blank photoDeleteId makes this an add; a set one makes it a replacement of
                // that photo.
                getPresenter().addPhoto(photoDeleteId, parts);
            } else {
                photoId = "";
                photoDeleteId = "";
            }
        }
    }

    /**
     * Handles taps on the rows wired up by the view binder. The version row has no case, so its
     * taps have no effect.
     */
    @Nullable
    @OnClick({R.id.item_view_version, R.id.item_view_400, R.id.item_view_logout, R.id.item_view_info, R.id.item_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_view_info:
                if (MyApplication.isLogin()) {
                    Tab3_MyInfoActivity.actionStart(this);
                } else {
                    LoginActivity.actionStart(this);
                }
                break;
            case R.id.item_view_logout:
                showExitDialog();
                break;
            case R.id.item_view_400:
                // Dials the same number that initData shows in the service row.
                CallUtils.call(this, "400-0000-000");
                break;
            case R.id.item_address:
                if (MyApplication.isLogin()) {
                    Tab3_AddressListActivity.actionStart(this);
                } else {
                    LoginActivity.actionStart(this);
                }
                break;
        }
    }

    /**
     * Only the right button starts the logout. Local session data is cleared later, in
     * logoutSuccess, once the presenter reports success.
     */
    private void showExitDialog() {
        final SimpleDialog dialog = new SimpleDialog(this);
        dialog.setType(2).setTitleText("退出登录").setContentText("确认要退出登录吗？");
        dialog.setRightClickListener(new SimpleDialog.OnDialogClickListener() {
            @Override
            public void onClick(SimpleDialog dialog) {
                dialog.dismiss();
                getPresenter().logout();

            }
        });
        dialog.show();
    }


    /**
     * Logs out of the RongIM session, removes the stored token and its time, and resets the app's
     * user state. It then posts "event_logout" on the default EventBus for other listeners and
     * closes this screen.
     */
    private void logout() {
        RongIM.getInstance().logout();
        PrefserUtil.remove("key_token_value");
        PrefserUtil.remove("key_token_time");
        MyApplication.logout();
        EventBus.getDefault().post("event_logout");
        finish();
    }

    @Override
    public void logoutSuccess(Boolean aBoolean) {
        logout();
        // This runs after finish(), so it only affects this closing instance.
        itemLogout.setVisibility(View.GONE);
    }

    @Override
    public void logoutErr() {
        // A failed logout keeps the session and the screen as they are and only shows a "退出失败"
        // toast.
        ToastHelper.showToast("退出失败");
    }

    @Override
    public void getUserPhotosSuccess(List<SysAttachsEntity> path) {
        // The list is replaced rather than merged, then padded with empty slots before the adapter
        // is told to redraw.
        pathList.clear();
        pathList.addAll(path);
        fillDataList();
        mSettingPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Appends blank entries until the list holds nine, and leaves a list of nine or more
     * unchanged. For example, 4 photos gain 5 empty slots.
     */
    private void fillDataList() {
        while (pathList.size() < 9) {
            SysAttachsEntity path = new SysAttachsEntity();
            pathList.add(path);
        }
    }

    @Override
    public void deletePhotoSuccess() {
        // Removes the first entry whose id matches, then pads back to nine. For example, 9 entries
        // minus the deleted one leave 8, and one empty slot is added at the end.
        for (int i = 0; i < pathList.size(); i++) {
            if (photoDeleteId.equals(pathList.get(i).id)) {
                pathList.remove(i);
                break;
            }
        }
        fillDataList();
        mSettingPhotoAdapter.notifyItemRangeChanged(0, pathList.size());
        photoId = "";
        photoDeleteId = "";
    }

    @Override
    public void addPhotoSuccess(String id) {
        int position = 0;
        // Adding a photo: the new entry goes in at the first entry with a blank id, and the last
        // entry is dropped to keep the size. For example, 3 photos plus 6 slots give position 3;
        // the insert makes 10 entries, and the removal brings it back to 9. With no blank entry,
        // position stays 0.
        if (!StringUtils.isNotBlank(photoDeleteId)) {
            for (int i = 0; i < pathList.size(); i++) {
                if (StringUtils.isBlank(pathList.get(i).id)) {
                    position = i;
                    break;
                }
            }
            SysAttachsEntity path = new SysAttachsEntity();
            path.filePath = photoPath;
            path.id = id;
            pathList.add(position, path);
            pathList.remove(pathList.size() - 1);
            mSettingPhotoAdapter.notifyItemRangeChanged(0, pathList.size());
        } else {
            // Replacing a photo: the entry whose id matches is removed and the new one is inserted
            // at that index, so the list size is unchanged.
            for (int i = 0; i < pathList.size(); i++) {
                if (photoDeleteId.equals(pathList.get(i).id)) {
                    pathList.remove(i);
                    position = i;
                }
            }
            SysAttachsEntity path = new SysAttachsEntity();
            path.filePath = photoPath;
            path.id = id;
            pathList.add(position, path);
            mSettingPhotoAdapter.notifyItemRangeChanged(0, pathList.size());
        }
        // Both ids are reset so the grid accepts taps again and the next upload defaults to
        // adding.
        photoId = "";
        photoDeleteId = "";
    }


}
