/*
 * Drives the home page's update offer under Robolectric through the Launch rule. An install whose
 * version code is below the published one gets VersionActivity, and a tap on update downloads the
 * package and starts a view intent for it. A forced offer hides its cancel button and ignores
 * back, and a failed download ends the offer with a toast. Downloads and screen changes finish
 * asynchronously, so each check comes after a poll with l.until or a wait with l.run.
 */
package com.telderel.artizstudio.ui.home;

import static com.telderel.artizstudio.launch.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.model.VersionEntity;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.VersionActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The version check of the home page: the newer edition is offered, downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class VersionTest {
    /**
     * The shared driver for these tests: screens are opened and waited on through it, and its
     * first and top lookups find the running activities.
     */
    @Rule
    public final Launch l = new Launch();

    @Test
    public void olderInstallIsOfferedTheNewEditionAndDownloadsItForTheInstaller() throws Exception {
        // This must be set before MainActivity opens, because the home page's check compares it
        // with the published code; the second test leaves it alone and expects no offer.
        MyApplication.getApp().versionCode = 0; // an install older than the published 1.0
        l.open(MainActivity.class);
        // The offer only appears after the home page's check has answered, so it is polled for up
        // to 3000 ms rather than read at once.
        assertTrue(l.until(() -> l.first(VersionActivity.class) != null, 3000));
        VersionActivity v = l.first(VersionActivity.class);
        assertEquals("V1.0 更新内容：", text(v, R.id.tv_version_name));
        assertEquals("首个版本", text(v, R.id.tv_version_content));
        // A visible cancel button marks this offer as optional; the forced offer in the next test
        // expects GONE here.
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_cancel).getVisibility());

        // The permission is granted before the tap so the download can write the package without
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        v.findViewById(R.id.tv_update).performClick();
        // The button is disabled as soon as the download starts, so a second tap cannot start
        // another one; it is expected enabled again once the installer intent has been sent.
        assertFalse(v.findViewById(R.id.tv_update).isEnabled());
        // the downloaded package goes to the system installer (which is not run here); the driver
        // would take the installer's start, so the looper is run here
        Intent install = null;
        // Polls for up to 20 s. Each round idles the main looper by 200 ms so that callbacks
        // posted by the download run, sleeps 40 ms to give background work time, then takes the
        // next started activity, stopping at the first non-null one.
        for (long end = System.currentTimeMillis() + 20000; install == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(40);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over through the app's content provider authority, not as a plain
        // file path.
        assertEquals("com.telderel.artizstudio.provider", install.getData().getAuthority());
        // The path is built from the same VersionEntity the offer received under "Version", so
        // this reads the size of the file the download actually wrote.
        File apk = new File(((VersionEntity) v.getIntent().getSerializableExtra("Version")).buildApkPath());
        assertTrue(apk.length() > 0);
        assertTrue(v.findViewById(R.id.tv_update).isEnabled());
    }

    @Test
    public void sameEditionIsNotOfferedAndForcedOneCannotBePutOff() throws Exception {
        l.open(MainActivity.class);
        // With versionCode left at its normal value the installed edition matches the published
        // one, so after 2000 ms no offer may exist.
        l.run(2000);
        assertNull(l.first(VersionActivity.class));

        // Version code 2 is above the installed one, and updateType "Force" is what makes the
        // offer mandatory.
        VersionEntity forced = new VersionEntity();
        forced.versionCode = 2;
        forced.versionName = "2.0";
        forced.url = "http://openapi.photostudio.example/files/galleria_2.0.apk";
        forced.content = "<p>修复了已知问题</p>";
        forced.updateType = "Force";
        // Opening the offer directly from the main activity skips the server check, so the entity
        // built above is shown exactly as given.
        VersionActivity.showVersionUpdate(l.first(MainActivity.class), forced);
        l.run(400);
        VersionActivity v = l.first(VersionActivity.class);
        assertEquals(View.GONE, v.findViewById(R.id.tv_cancel).getVisibility());
        // The content is HTML; the screen shows it without tags, and trim drops any whitespace
        // left around the text.
        assertEquals("修复了已知问题", text(v, R.id.tv_version_content).trim());
        v.onBackPressed();
        l.run(200);
        // For a forced offer back is ignored, so the activity must still be running after the
        // press.
        assertFalse(v.isFinishing());
    }

    /** A download that fails says so and closes the offer, so the user is not held on it. */
    @Test
    public void failedDownloadSaysSoAndLetsTheUserOut() throws Exception {
        // The url names a file whose download is expected to fail; "Tips" makes this an optional
        // offer.
        VersionEntity missing = new VersionEntity();
        missing.versionCode = 2;
        missing.versionName = "2.0";
        missing.url = "http://openapi.photostudio.example/files/missing.apk";
        missing.content = "<p>修复了已知问题</p>";
        missing.updateType = "Tips";
        l.open(MainActivity.class);
        VersionActivity.showVersionUpdate(l.first(MainActivity.class), missing);
        l.run(400);
        VersionActivity v = l.first(VersionActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        v.findViewById(R.id.tv_update).performClick();
        // The offer is expected to close within 10 s of the failed download, and only then is the
        // latest toast read.
        assertTrue(l.until(v::isFinishing, 10000));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }
}
