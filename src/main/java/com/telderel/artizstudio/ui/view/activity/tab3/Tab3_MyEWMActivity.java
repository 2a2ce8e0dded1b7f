/*
 * Shows the logged-in user's name, avatar and invitation code, together with a QR code rendered
 * locally from a share URL plus that code. `initData` fills the views from `MyApplication`'s user
 * info, installs a long-press on the QR image that saves it and a top-bar button that opens the
 * scanner, then calls `initEWM` to size the image and render the code. Both permission-gated
 * actions are repeated in `onRequestPermissionsResult` under the request codes `SAVE_TO_GALLERY`
 * and `CAMERA`. Scanner results come back in `onActivityResult`, which either submits an
 * activation code to the presenter or opens the scanned URL in a web view; the presenter answers
 * through `activationCodeSuccess`.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.Constants;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.FileUtil;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.common.utils.SystemUtil;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.ErweimaEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_MyEWMContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_MyEWMPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;
import com.telderel.artizstudio.ui.widget.zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.helper.StringUtil;

/**
 * The annotation has Nucleus attach a `Tab3_MyEWMPresent`, which `getPresenter()` returns for the
 * activation request.
 */
@RequiresPresenter(Tab3_MyEWMPresent.class)
public class Tab3_MyEWMActivity extends MyBaseActivity<Tab3_MyEWMPresent> implements Tab3_MyEWMContract.View {

    @Nullable
    @Bind(R.id.iv_ewm)
    ImageView ivEwm;
    @Nullable
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Nullable
    @Bind(R.id.tv_name)
    TextView tvName;
    @Nullable
    @Bind(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    /**
     * Rendered by `initEWM` and saved by both gallery paths; it stays null when no user is logged
     * in or QR encoding fails.
     */
    private Bitmap qrBitmap;
    /**
     * A snapshot taken once in `initData`; the invitation-code copy reads this, while the web-view
     * clicks re-read `MyApplication.getUserInfoEntity()` each time.
     */
    private UserInfoEntity mUserInfo;
    private String content;
    @Nullable
    @Bind(R.id.topbar)
    CommonTopBar topbar;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_my_ewm;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        mUserInfo = MyApplication.getUserInfoEntity();
        // Without a user the text and avatar views keep their layout defaults, but the listeners
        // and QR sizing below still run.
        if (mUserInfo != null) {
            tvName.setText(mUserInfo.displayName());
            tvInvitationCode.setText("点击复制邀请码: " + mUserInfo.invitationCode);
            // A null, empty or whitespace-only avatar falls back to the bundled icon; otherwise
            // Glide loads it with rounding.
            if (StringUtil.isBlank(mUserInfo.avatar)) {
                ivHead.setImageResource(R.drawable.icon_avatar);
            } else {
                GlideUtils.loadRoundImg(mUserInfo.avatar, ivHead, 5, 5);
            }
        }

        ivEwm.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The save runs here only when `requestPermission` returns true; after a later
                // grant, `onRequestPermissionsResult` performs the same save under
                // `SAVE_TO_GALLERY`.
                if (PermissionUtil.requestPermission(Tab3_MyEWMActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, SAVE_TO_GALLERY)) {
                    if (FileUtil.saveImageToGallery(Tab3_MyEWMActivity.this, qrBitmap)) {
                        Toast.makeText(Tab3_MyEWMActivity.this, "图片保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Tab3_MyEWMActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
        topbar.getTopBarRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gated like the save: a later grant under `CAMERA` also calls `scane`.
                if (PermissionUtil.requestPermission(Tab3_MyEWMActivity.this, Manifest.permission.CAMERA, CAMERA)) {
                    scane();
                }
            }
        });
        initEWM();
    }

    private void scane() {
        // `onActivityResult` does not check this request code; it reacts to any `RESULT_OK`.
        startActivityForResult(new Intent(MyApplication.getContext(), CaptureActivity.class),
                11002);
    }

    private void initEWM() {
        // The cast requires the QR image's parent to be a `LinearLayout`; another parent type
        // throws `ClassCastException`.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivEwm.getLayoutParams();
        // A square box at 70% of the screen width, truncated: a 1080-wide screen gives 756 by 756.
        layoutParams.width = (int) ((double) ActivityUtils.getScreenWidth() * 0.7);
        layoutParams.height = layoutParams.width;
        ivEwm.setLayoutParams(layoutParams);
        // Sizing happens before this check, so the box stays square even when no user is logged in
        // and no code is drawn.
        if (MyApplication.getUserInfoEntity() == null) {
            return;
        }
        ErweimaEntity mErweimaEntity = new ErweimaEntity();
        // The encoded text is `Constants.SHARE` with the invitation code appended directly.
        String urlContent = Constants.SHARE + MyApplication.getUserInfoEntity().invitationCode;
        // The bitmap side is 70% of `getScreenPixelsWidth(this)`, a separate measure from the
        // `getScreenWidth()` used for the view box.
        qrBitmap = generateBitmap(urlContent, (int) (ActivityUtils.getScreenPixelsWidth(this) * 0.7), (int) (ActivityUtils.getScreenPixelsWidth(this) * 0.7));
        ivEwm.setImageBitmap(qrBitmap);
    }

    /**
     * No extras are added, which is why `initIntent` has nothing to read.
     */
    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, Tab3_MyEWMActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * @param TARGET 二维码URL
     */
    private Bitmap generateBitmap(String TARGET, int width, int height) {
        // `TARGET` is encoded as a QR `BitMatrix` of exactly width by height with a UTF-8
        // character set hint, then expanded pixel by pixel into an int color array.
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> hint = new HashMap<>();
        hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix bitMatrix = writer.encode(TARGET, BarcodeFormat.QR_CODE, width, height, hint);
            // Row-major layout: pixel (x, y) sits at `y * width + x`, so with width 756 the pixel
            // (10, 2) is index 1522.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become 0x00000000, which `RGB_565` renders as black because it
                    // stores no alpha; unset modules become white.
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0x00000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // The stride equals width because each row in `pixels` is exactly width entries long.
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
            // Callers get null here, so the image view ends up with no bitmap.
            return null;
        }
    }

    /**
     * The view binder attaches debounced listeners for these three ids; this single handler
     * dispatches on the clicked view's id.
     */
    @Nullable
    @OnClick({R.id.tv_invitation_code, R.id.tv_money_in, R.id.tv_friends_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invitation_code:
                // The copy reads the `initData` snapshot; a null snapshot or blank code copies
                // nothing and shows no toast.
                if (mUserInfo != null) {
                    content = mUserInfo.invitationCode;
                    if (StringUtils.isNotBlank(content)) {
                        SystemUtil.copy(content);
                        ToastHelper.showToast("已复制到剪切板");
                    }
                }
                break;
            case R.id.tv_money_in:
                if (MyApplication.getUserInfoEntity() == null) break;
                // The URL is `Constants.INCOME` + the stored token + `&userId=` + `id` + `&phone=`
                // + `phone` + `#/`; the token is appended directly after the constant. A null user
                // does nothing.
                WebViewActivity.actionStart(this, Constants.INCOME + PrefserUtil.getString("key_token_value")+"&userId="+MyApplication.getUserInfoEntity().id+"&phone="+MyApplication.getUserInfoEntity().phone+"#/",false);
                break;
            case R.id.tv_friends_list:
                if (MyApplication.getUserInfoEntity() == null) break;
                // Built the same way as the income link, on `Constants.FRIENDS` with the fragment
                // `#/friends`.
                WebViewActivity.actionStart(this, Constants.FRIENDS + PrefserUtil.getString("key_token_value")+"&userId="+MyApplication.getUserInfoEntity().id+"&phone="+MyApplication.getUserInfoEntity().phone+"#/friends",false);
                break;
        }
    }

    /**
     * These values tie each `requestPermission` call to its branch in
     * `onRequestPermissionsResult`.
     */
    public static final int SAVE_TO_GALLERY = 1;
    public static final int CAMERA = 2;

    /**
     * Only the first grant result is checked; an empty array, as from a cancelled request, does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case SAVE_TO_GALLERY:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (FileUtil.saveImageToGallery(Tab3_MyEWMActivity.this, qrBitmap)) {
                        Toast.makeText(this, "图片保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case CAMERA:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scane();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored, and `data` is expected to carry extras with a
        // `qr_scan_result` string.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("qr_scan_result");
            // Results not starting with "http" are dropped silently.
            if (result.startsWith("http")) {
                if (result.contains("shareRegistration")) {
                    // Takes everything after the first "key=": ".../shareRegistration?key=AB12"
                    // yields "AB12". Without "key=", `indexOf` gives -1, so the substring starts
                    // at index 3.
                    String activationCode = result.substring(result.indexOf("key=") + 4, result.length());
                    getPresenter().activationCode(activationCode);
                } else {
                    WebViewActivity.actionStart(this, result);
                }
            }
        }
    }

    /**
     * The dialog is created on first success and reused afterwards, and the presenter's text
     * becomes its content.
     */
    @Override
    public void activationCodeSuccess(String code) {
        if (simpleDialog == null) {
            simpleDialog = new SimpleDialog(this);
        }
        simpleDialog.setType(4).setTitleText("系统提示").setContentText(code);
        simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog.setRightBtnText("好的");
        simpleDialog.show();
    }

}
