package com.telderel.artizstudio.launch;

import android.app.Activity;

import com.telderel.artizstudio.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see {@link Main}): starts the app from its launcher as a person would, agrees
 * to the privacy terms on a first run, closes the pop-up advert, prints each screen's view tree and
 * saves a PNG of each screen under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        Launch l = new Launch();
        l.start(1500);
        int n = 0;
        for (int round = 0; round < 6; round++) {
            Activity a = l.top();
            if (a == null) break;
            l.run(2000);
            if (a != l.top()) continue;
            Launch.print(a);
            System.out.println("Screenshot: " + Launch.shoot(a, dir, ++n));
            if (a.findViewById(R.id.tv_agree) != null) {
                a.findViewById(R.id.tv_agree).performClick();
            } else if (a.findViewById(R.id.iv_close) != null && a.getClass().getSimpleName().contains("Advertisement")) {
                a.findViewById(R.id.iv_close).performClick();
            } else if (a.getClass().getSimpleName().equals("MainActivity")) {
                break;
            }
            l.run(8000);
        }
        Activity top = l.top();
        if (top != null && top.getClass().getSimpleName().equals("MainActivity")) {
            Launch.print(top);
            System.out.println("Screenshot: " + Launch.shoot(top, dir, ++n));
        }
        System.out.println("On top: " + (top == null ? "nothing" : top.getClass().getName()));
    }
}
