/*
 * Checks the QR codes the app draws and scans. Drawn codes are read back by decode, which runs the
 * ImageView's bitmap through ZXing. Scanning is driven by frame, which paints a code into a fake
 * NV21 camera preview frame and feeds it to the capture screen's camera. The first test signs in
 * two users in turn: the second scans the first one's invitation code and is shown as invited. The
 * other tests cover a guest on the QR screen and the base64 JSON inside the seat plan's code.
 */
package com.telderel.artizstudio.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.Constants;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.launch.Results;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_SeatEWMActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_CommissionCenterActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyEWMActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.zxing.activity.CaptureActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** QR codes: my invitation code is shown as one; another user scans it with the camera and is invited. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void invitationQrIsScannedByAnotherUser() throws Exception {
        l.login("13970000015");
        String code = MyApplication.getUserInfoEntity().invitationCode;
        Tab3_MyEWMActivity.actionStart(l.top());
        l.run(1000);
        String shown = decode(((ImageView) l.top().findViewById(R.id.iv_ewm)));
        // The code holds Constants.SHARE followed by the invitation code captured above.
        assertEquals(Constants.SHARE + code, shown);

        // Logging out and removing the token makes the next login a clean second user.
        MyApplication.logout();
        PrefserUtil.remove("key_token_value");
        l.login("13970000016");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Tab3_MyEWMActivity.actionStart(l.top());
        l.run(1000);
        Activity ewm = l.top();
        ((CommonTopBar) ewm.findViewById(R.id.topbar)).getTopBarRightImg().performClick();
        l.run(600);
        Activity capture = l.top();
        assertTrue(capture instanceof CaptureActivity);
        SurfaceHolder holder = ((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder();
        // Robolectric never creates the preview surface itself, so its callbacks are called here;
        // the scanner only opens its camera after that, and the next line reads it.
        for (SurfaceHolder.Callback c : shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder().getCallbacks())
            c.surfaceCreated(holder);
        // Reads the scanner's private "camera" field, so that a frame can be pushed through its
        // preview callback.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame must match the preview size the camera reports, or the scanner would read its
        // bytes with the wrong layout.
        shadowOf(camera).invokePreviewCallback(frame(shown, size.width, size.height));
        assertTrue(l.until(capture::isFinishing, 5000));
        // The capture screen's result does not reach the QR screen on its own, so its code and
        // intent are passed to the request it answered.
        shadowOf(ewm).receiveResult(Results.lastForResult(ewm), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        l.run(1500);
        // The dialog names the first user as the inviter, proving that the scanned text was read
        // and used.
        assertEquals("激活成功，您已成为用户0015邀请的会员", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
    }

    /** A guest reaches my QR screen from the commission centre: it opens with no code, and its income and friends rows open nothing. */
    @Test
    public void guestOpensTheQrScreenFromTheCommissionCentre() throws Exception {
        // No login: the guest reaches the QR screen through the commission centre's invite row.
        l.open(Tab3_CommissionCenterActivity.class).findViewById(R.id.tv_invite_friends).performClick();
        assertTrue(l.until(() -> l.top() instanceof Tab3_MyEWMActivity, 3000));
        Activity ewm = l.top();
        ewm.findViewById(R.id.tv_money_in).performClick();
        l.run(200);
        ewm.findViewById(R.id.tv_friends_list).performClick();
        l.run(200);
        assertTrue(l.top() == ewm && !ewm.isFinishing());
    }

    /** The seat plan's QR holds, base64-encoded, the plan's share page with the user's token. */
    @Test
    public void seatPlanQrHoldsTheSharePage() throws Exception {
        l.login("13970000017");
        Tab2_SeatEWMActivity.actionStart(l.top());
        l.run(1000);
        String text = decode(((ImageView) l.top().findViewById(R.id.iv_ewm)));
        // The code's text is base64; decoding it as UTF-8 gives a JSON object with a type and a
        // content url.
        JsonObject o = JsonParser.parseString(new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(2, o.get("type").getAsInt());
        assertTrue(o.get("content").getAsString().startsWith(Constants.SEAT_PREVIEW_SHARE + PrefserUtil.getString("key_token_value") + "&cityCode="));
        assertTrue(o.get("content").getAsString().endsWith("#/seat?type=share"));
    }

    /**
     * Reads the drawn bitmap's ARGB pixels into a luminance source, binarizes it with
     * HybridBinarizer and has QRCodeReader find the text; this throws if no code is found.
     */
    private static String decode(ImageView iv) throws Exception {
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** A camera preview frame (NV21: the luminance plane, then the colour plane) showing the text as a QR code. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code is a square as large as the shorter side, drawn in the top-left corner; a 640
        // by 480 preview gives a 480 by 480 code.
        int side = Math.min(width, height);
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 keeps width times height luminance bytes plus half as many colour bytes; 640 by 480
        // gives 307200 + 153600 = 460800 bytes.
        byte[] f = new byte[width * height * 3 / 2];
        // 128 is the neutral colour value, so the colour plane carries no tint; the luminance
        // plane is overwritten below.
        java.util.Arrays.fill(f, (byte) 128);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                f[y * width + x] = (byte) (x < side && y < side && m.get(x, y) ? 0 : 255);
        return f;
    }
}
