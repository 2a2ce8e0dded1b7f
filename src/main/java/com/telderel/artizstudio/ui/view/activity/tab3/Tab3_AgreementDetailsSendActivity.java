/*
 * Dialog-style screen that acts on one agreement: it asks the server to email the agreement, or
 * saves its image to the gallery. onCreate reads the entry from the Intent and requests the image
 * as a Bitmap through a callback, and saving is skipped until that Bitmap has arrived. Saving
 * needs write-storage permission, so it runs either at the tap or later in
 * onRequestPermissionsResult. The close icon and the outer layout just finish the dialog.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.utils.FileUtil;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.entity.AgreementEntity;
import com.telderel.artizstudio.ui.view.activity.BaseDialogActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Tab3_AgreementDetailsSendActivity extends BaseDialogActivity {

  /**
   * Filled by the GlideUtils callback; it stays null until the image has loaded, which gates the
   * save action.
   */
  private Bitmap mBitmap;

  private AgreementEntity mAgreementEntity;

  public static void actionStart(Context context, AgreementEntity agreementEntity) {
    Intent intent = new Intent(context, Tab3_AgreementDetailsSendActivity.class);
    intent.putExtra("AgreementEntity", agreementEntity);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_agreement_details_send);
    // Binding must follow setContentView so the click listeners find their views.
    ButterKnife.bind(this);

    mAgreementEntity = (AgreementEntity) getIntent().getSerializableExtra("AgreementEntity");
    GlideUtils.getBitmap(mAgreementEntity.filePath, new GlideUtils.CallBack() {
      @Override public void onCallBack(Bitmap bitmap) {
        mBitmap = bitmap;
      }
    });
  }

  @Nullable @OnClick({
      R.id.iv_close, R.id.tv_email, R.id.tv_phone, R.id.layout_parent
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.layout_parent:
        finish();
        break;
      case R.id.iv_close:
        finish();
        break;
      case R.id.tv_email:
        // The request runs on the IO scheduler and its callbacks on the main thread. Only
        // onCompleted closes the dialog; an error shows a toast and leaves the dialog open, and
        // onNext ignores the response body.
        ServerAPIModel.sendEmail(mAgreementEntity.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseDTO<Boolean>>() {
              @Override public void onCompleted() {
                ToastHelper.showToast("发送成功");
                finish();
              }

              @Override public void onError(Throwable e) {
                ToastHelper.showToast("发送失败");

              }

              @Override public void onNext(BaseDTO<Boolean> booleanBaseDTO) {

              }
            });

        break;
      case R.id.tv_phone:
        // When requestPermission returns false, nothing is saved here. A grant reported back under
        // SAVE_TO_GALLERY repeats the save in onRequestPermissionsResult.
        if (mBitmap != null && PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            SAVE_TO_GALLERY)) {
          if (FileUtil.saveImageToGallery(this,mBitmap)) {
            Toast.makeText(this, "图片保存成功", Toast.LENGTH_SHORT).show();
            finish();
          } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
          }
        }
        break;
    }
  }

  /* 判断授权结果 */
  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Only the first result is checked, since just one permission is requested under this code; a
    // denial or any other request code does nothing.
    if (requestCode == SAVE_TO_GALLERY && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      if (FileUtil.saveImageToGallery(this,mBitmap)) {
        Toast.makeText(this, "图片保存成功", Toast.LENGTH_SHORT).show();
        finish();
      } else {
        Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
      }
    }
  }

  public static final int SAVE_TO_GALLERY = 1;
}
