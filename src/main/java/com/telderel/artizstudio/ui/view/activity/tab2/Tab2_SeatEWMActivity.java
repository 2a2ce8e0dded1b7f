/*
 * Displays a QR code for sharing a seat view and lets the user save it to the gallery. initData
 * builds the code once: it puts together a link from a fixed prefix, the stored token and the last
 * city code, wraps it in an ErweimaEntity of type 2, serialises and encodes that with
 * PasswordUtil, and renders the result into qrBitmap. The save button and the permission callback
 * both write that same qrBitmap, the callback only after storage permission is granted.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telderel.artizstudio.common.utils.CityUtils;
import com.telderel.artizstudio.common.utils.FileUtil;
import com.telderel.artizstudio.common.utils.JsonUtils;
import com.telderel.artizstudio.common.utils.PasswordUtil;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.model.ErweimaEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_SeatEWMContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_SeatEWMPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;

import java.util.HashMap;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab2_SeatEWMPresent.class)
public class Tab2_SeatEWMActivity extends MyBaseActivity<Tab2_SeatEWMPresent> implements Tab2_SeatEWMContract.View {

    @Nullable
    @Bind(R.id.iv_ewm)
    ImageView ivEwm;
    /**
     * Kept so both save paths write the image that is shown; null if encoding failed.
     */
    private Bitmap qrBitmap;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_seat_ewm;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        initEWM();
    }

    private void initEWM() {
        // The cast needs ivEwm to sit inside a LinearLayout. The view is made square at 70% of the
        // screen width, so 1080 px gives 756.
        LinearLayout.LayoutParams layoutParams  = (LinearLayout.LayoutParams) ivEwm.getLayoutParams();
        layoutParams.width = (int) (ActivityUtils.getScreenWidth() * 0.7);
        layoutParams.height = layoutParams.width;
        ivEwm.setLayoutParams(layoutParams);

        ErweimaEntity entity = new ErweimaEntity();
        entity.type = 2;
        entity.content = Constants.SEAT_PREVIEW_SHARE + PrefserUtil.getString("key_token_value") + "&cityCode=" + CityUtils.getLastCityCode(MyApplication.getContext()) + "#/seat?type=share";
        String json = PasswordUtil.set64Encryption(JsonUtils.object2Str(entity));
        // The bitmap is sized separately from the view, using the pixel width this activity
        // reports; the int casts drop any fraction.
        qrBitmap = generateBitmap(json, (int) (ActivityUtils.getScreenPixelsWidth(this) * 0.7), (int) (ActivityUtils.getScreenPixelsWidth(this) * 0.7));
        ivEwm.setImageBitmap(qrBitmap);
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, Tab2_SeatEWMActivity.class));
    }

    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<>();
        // The UTF-8 hint makes non-ASCII characters in the content encode as UTF-8 bytes.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = qrCodeWriter.encode(content,
                    BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // BitMatrix.get takes column then row, while pixels is row-major: for width
                    // 756, the module at column 3, row 2 lands at index 2*756+3 = 1515. Set
                    // modules become black and the rest white; RGB_565 drops alpha, so 0x00000000
                    // shows as black.
                    if (encode.get(j, i)) {
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height,
                    Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            // On an encoding failure the caller receives null, which ends up in qrBitmap.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Request code linking the permission request in onViewClicked to its answer in
     * onRequestPermissionsResult.
     */
    public static final int SAVE_TO_GALLERY = 1;

    @Nullable
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // When requestPermission returns true, the image is saved at once; otherwise saving waits
        // for onRequestPermissionsResult.
        if (PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, SAVE_TO_GALLERY)) {
            if (FileUtil.saveImageToGallery(this, qrBitmap)) {
                Toast.makeText(this, "图片保存成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case SAVE_TO_GALLERY: {
                // An empty result means the request was interrupted; then, as on denial, nothing
                // is saved.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (FileUtil.saveImageToGallery(this, qrBitmap)) {
                        Toast.makeText(this, "图片保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
