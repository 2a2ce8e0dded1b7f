package com.telderel.artizstudio.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.view.activity.HMSSkipActivity;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.OPPOSkipActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ServiceProcessActivity;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import static org.robolectric.Shadows.shadowOf;

/** Push: each maker's push service hands its token to the app, which sends it on; a tapped notification opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void huaweiTokenReachesTheServerAndNotificationOpensItsScreen() throws Exception {
        ShadowBuild.setManufacturer("HUAWEI");
        // the main screen starts HMS before anyone logs in: the token waits until a login
        l.open(MainActivity.class);
        l.run(1000);
        l.login("13970000022");
        l.run(1000);
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("hms_push", Context.MODE_PRIVATE).getString("token", null);
        assertNotNull(token);
        assertEquals(token, MyApplication.getUserInfoEntity().HMSPushToken);
        assertTrue(l.until(() -> token.equals(server().HMSPushToken), 5000));

        // a tapped notification while the app is in front: its screen opens at once
        tap(HMSSkipActivity.class, "MessageType=Product&MessageTypeID=2&MessageJumpType=0");
        assertTrue(l.until(() -> l.shown.stream().anyMatch(a -> a instanceof Tab0_ProductDetailActivity), 3000));
        assertEquals(2L, l.shown.stream().filter(a -> a instanceof Tab0_ProductDetailActivity).findFirst().get().getIntent().getLongExtra("ProductId", 0));
    }

    /** OPPO: the registration id comes back to the login screen and goes to the server when the main screen starts. */
    @Test
    public void oppoRegistrationReachesTheServer() throws Exception {
        ShadowBuild.setManufacturer("OPPO");
        l.login("13970000023");
        String regId = RuntimeEnvironment.getApplication().getSharedPreferences("oppo_push", Context.MODE_PRIVATE).getString("reg_id", null);
        assertNotNull(regId);
        assertEquals(regId, MyApplication.getUserInfoEntity().oppoRegistId);
        l.open(MainActivity.class);
        assertTrue(l.until(() -> regId.equals(server().oppoRegistId), 5000));
    }

    /** A notification tapped while the app is in the background opens the main screen, which routes it. */
    @Test
    public void notificationInBackgroundGoesThroughMain() throws Exception {
        l.login("13800000001");
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        tap(OPPOSkipActivity.class, "MessageType=ServiceProcess&MessageTypeID=1");
        assertTrue(l.until(() -> l.shown.stream().anyMatch(a -> a instanceof Tab3_ServiceProcessActivity), 5000));
        assertTrue(l.shown.stream().anyMatch(a -> a instanceof MainActivity));
        assertEquals("1", l.shown.stream().filter(a -> a instanceof Tab3_ServiceProcessActivity).findFirst().get().getIntent().getStringExtra("index"));
    }

    /** A notification with an empty value (here the url) opens its screen all the same, from HMS and from OPPO. */
    @Test
    public void notificationWithAnEmptyValueOpensItsScreen() throws Exception {
        tap(HMSSkipActivity.class, "MessageType=Product&MessageTypeID=2&MessageJumpType=0&MessageUrl=");
        assertTrue(l.until(() -> l.top() instanceof Tab0_ProductDetailActivity, 3000));
        assertEquals(2L, l.top().getIntent().getLongExtra("ProductId", 0));
        tap(OPPOSkipActivity.class, "MessageType=Product&MessageTypeID=3&MessageJumpType=0&MessageUrl=");
        assertTrue(l.until(() -> l.top() instanceof Tab0_ProductDetailActivity && l.top().getIntent().getLongExtra("ProductId", 0) == 3L, 3000));
    }

    /** The user as the server has it. */
    private static UserInfoEntity server() {
        return ServerAPIModel.getMyInfo().toBlocking().first().getContent();
    }

    /** The push service opens the notification's landing screen with the message in the intent's address. */
    private static void tap(Class<?> landing, String query) {
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), landing)
                .setData(Uri.parse("artizpush://com.telderel.artizstudio/notify?" + query))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
