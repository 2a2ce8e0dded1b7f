package com.telderel.artizstudio.launch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.model.entity.WelcomeEntity;
import com.telderel.artizstudio.ui.view.activity.AgreementActivity;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_AdvertisementActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see {@link Main}): starts the app from its launcher as a person would, agrees
 * to the privacy terms on a first run, watches the boot advert count down, closes the pop-up advert
 * that Home opens, and prints and saves a PNG of each screen (in target/screenshots).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Rule
    public final Launch l = new Launch();

    private final File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
    private int n;

    @Test
    public void launch() throws Exception {
        File[] old = dir.listFiles((d, name) -> name.endsWith(".png"));
        if (old != null) for (File f : old) f.delete();
        // the person allows what MainActivity asks for (Robolectric shows no permission dialog)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        l.start(1500);
        Activity welcome = l.shown.get(0);
        if (l.top() instanceof AgreementActivity) {
            // the person reads the terms (meanwhile Welcome caches the boot advert), then agrees
            l.until(() -> PrefserUtil.get("key_boot_ad", WelcomeEntity.class, null) != null, 10000);
            shoot(l.top());
            l.top().findViewById(R.id.tv_agree).performClick();
        }
        check(l.until(() -> welcome.findViewById(R.id.tv_countdown).isShown() && Launch.picture(welcome.findViewById(R.id.iv_logo)), 10000),
                "Welcome shows the boot advert and its countdown");
        shoot(welcome);
        check(l.until(() -> l.top() instanceof Tab0_AdvertisementActivity && Launch.picture(l.top().findViewById(R.id.iv_cover)), 20000),
                "Home opens its pop-up advert");
        shoot(l.top());
        l.top().findViewById(R.id.iv_close).performClick();
        // the city shows once the location ends (no fix under Robolectric: 全国)
        check(l.until(() -> l.top() instanceof MainActivity && Launch.picture(l.top().findViewById(R.id.iv_banner))
                && ((TextView) l.top().findViewById(R.id.tv_location)).length() > 0, 20000), "Home shows its banner and city");
        l.run(1000);
        shoot(l.top());
    }

    private void shoot(Activity a) throws Exception {
        Launch.print(a);
        System.out.println("Screenshot: " + Launch.shoot(a, dir, ++n));
    }

    private static void check(boolean seen, String what) {
        assertTrue("not seen: " + what, seen);
    }
}
