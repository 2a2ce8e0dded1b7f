package com.telderel.artizstudio.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.telderel.artizstudio.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.RuntimeEnvironment;

/**
 * Answers the screens that an app screen starts for a result: its own pickers (run as a person
 * does), and other apps: the album and the cropper answer with a picture, WeChat with a result.
 */
public final class Results {
    private Results() {
    }

    /** The last activity that the screen started for a result (the newest comes first); null if none. */
    public static Intent lastForResult(Activity a) {
        org.robolectric.shadows.ShadowActivity.IntentForResult last = shadowOf(a).getNextStartedActivityForResult();
        while (shadowOf(a).getNextStartedActivityForResult() != null) ;
        return last == null ? null : last.intent;
    }

    /** Taps the view that opens a picker (wheel or date), confirms the picker's choice and hands it back. */
    public static void choose(Launch l, Activity from, View opener) throws Exception {
        opener.performClick();
        l.run(400);
        Activity picker = l.top();
        picker.findViewById(R.id.tv_ok).performClick();
        shadowOf(from).receiveResult(lastForResult(from), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        l.run(400);
    }

    /**
     * Hands the result of a finished picker (started for a result) back to its caller, as the
     * system does when the picker closes.
     */
    public static void back(Activity caller, Activity picker) {
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A small picture file, as a photo in the album. */
    public static Uri picture(String name) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(png);
    }

    /**
     * The album (opened by the screen) answers with the picture, then the cropper that the screen
     * opens for it answers with the cropped picture. The cropper does not show.
     */
    public static void pickAndCrop(Activity from, Uri picture) {
        shadowOf(from).receiveResult(lastForResult(from), Activity.RESULT_OK, new Intent().setData(picture));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(from).receiveResult(lastForResult(from), Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, picture));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** WeChat's answer (a payment's or a share's result), sent to the app's entry activity as WeChat sends it. */
    public static void wechat(Class<? extends Activity> entry, BaseResp resp) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat marks what it sends
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp";
        args.bundle = b;
        if (!MMessageActV2.send(RuntimeEnvironment.getApplication(), args)) throw new AssertionError("WeChat could not reach " + entry);
    }
}
