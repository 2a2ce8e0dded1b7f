/*
 * Screen for posting a photo. The back icon closes the host activity, and the photo icon starts
 * the camera through PhoteUtils. The camera result comes back in onActivityResult, where the
 * picture is read, saved and passed to Tab2_CommunityPublishActivity. The camera's output location
 * is shared through the static PhoteUtils.imageUri, so the result handler reads the picture from
 * there and not from the returned Intent.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ImageUtil;
import com.telderel.artizstudio.common.utils.PhoteUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_PublishPhotoContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_PublishPhotoPresent;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_CommunityPublishActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nucleus.factory.RequiresPresenter;

/**
 * 发照片：拍一张照片，保存为 jpg 后进入发布编辑页。
 */
@RequiresPresenter(Tab2_PublishPhotoPresent.class)
public class Tab2_PublishPhotoFragment extends MyLazyFragment<Tab2_PublishPhotoPresent> implements Tab2_PublishPhotoContract.View {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_publish_photo;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        View view = getView();
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoteUtils.takePhoto(Tab2_PublishPhotoFragment.this);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PhoteUtils gets the first look at permission results; only results it reports as not
        // handled reach the base class.
        if (!PhoteUtils.onPermissionResult(this, requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The photo is read from PhoteUtils.imageUri, saved as a jpg (the publish screen tells photos
     * from videos by the file ending) and handed on as a one-element list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, a result for another request or a missing imageUri ends here
        // without touching the UI.
        if (resultCode != Activity.RESULT_OK || requestCode != PhoteUtils.REQUEST_CAMERA || PhoteUtils.imageUri == null) {
            return;
        }
        Bitmap bitmap;
        // A read failure is folded into the null case, so both end in the same toast.
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), PhoteUtils.imageUri);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }
        if (bitmap == null) {
            ToastHelper.showToast("照片读取失败");
            return;
        }
        // The name is the current time down to the second as a 14-digit yyyyMMddHHmmss stamp,
        // followed by .jpg.
        String filename = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        List<String> paths = new ArrayList<>();
        // Whatever path string saveFile returns becomes the list's single element.
        paths.add(ImageUtil.saveFile(getActivity(), filename, bitmap));
        Tab2_CommunityPublishActivity.actionStart(getActivity(), false, paths);
    }
}
