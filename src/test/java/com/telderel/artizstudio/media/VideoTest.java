/*
 * Robolectric tests that reach the video screens through the app's jump helpers in SwitchUtils and
 * then check playback state. The first test logs in and opens VideoActivity with a type 4 link. It
 * starts the JzvdStd player, accepts the mobile-data prompt, and checks that closing the screen
 * clears the global current player. The second test opens Tab0_VideoListActivity from a type 5
 * feed item. It checks that the first page plays through the application's proxy, that taps pause
 * and resume it, and that liking needs a login. The third test checks that a wedding report's
 * video stops when the page closes.
 */
package com.telderel.artizstudio.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.SwitchUtils;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.common.InvitationCodeActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.common.VideoActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_HomeDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_VideoListActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Video playback: the full-screen player and the vertical video list, which plays through the video proxy. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * JUnit builds a new test instance for each method, so every test gets its own Launch.
     */
    @Rule
    public final Launch l = new Launch();

    private static final String URL = "http://openapi.photostudio.example/files/wedding1.mp4";

    @Test
    public void playerStartsTheLinkedVideoAndBackReleasesIt() throws Exception {
        l.login("13950000031");
        // a home or ad link of type 4 opens the video
        SwitchUtils.actSwitch(l.top(), 4, 0, URL, 0, "http://openapi.photostudio.example/img/news7.png");
        l.run(1000);
        Activity v = l.top();
        assertTrue(v instanceof VideoActivity);
        JzvdStd player = (JzvdStd) v.findViewById(R.id.videoplayer);
        // The player stays in STATE_NORMAL until its start view is tapped.
        assertEquals(Jzvd.STATE_NORMAL, player.state);
        player.findViewById(R.id.start).performClick();
        l.run(500);
        // on mobile data the player asks first
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        l.run(1000);
        // The test expects only PREPARING here, not playing. Starting also makes this player the
        // global Jzvd.CURRENT_JZVD and loads the linked URL.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        assertSame(player, Jzvd.CURRENT_JZVD);
        assertEquals(URL, player.jzDataSource.getCurrentUrl().toString());
        player.backButton.performClick();
        l.run(500);
        // The back button both finishes the screen and releases the global player, which leaves
        // CURRENT_JZVD null.
        assertTrue(v.isFinishing());
        assertNull(Jzvd.CURRENT_JZVD);
    }

    /**
     * This test starts as a guest, so the first like must be refused.
     */
    @Test
    public void videoListPlaysTheChosenVideoThroughTheProxyAndLikesNeedLogin() throws Exception {
        // a video item of the feed: jump type 5, its type and id
        SwitchUtils.wallSwitch(null, "5", "8", null, "1", "8", "4", true, "海边婚礼实况", null, null);
        l.run(1500);
        Activity list = l.top();
        assertTrue(list instanceof Tab0_VideoListActivity);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        View page = rv.getChildAt(0);
        assertEquals("海边婚礼实况", Launch.text(page, R.id.tv_title));
        VideoView video = (VideoView) page.findViewById(R.id.video_view);
        // The expected path is built with the same proxy, so the assertion does not depend on the
        // proxy's URL format.
        assertEquals(MyApplication.getProxy(RuntimeEnvironment.getApplication()).getProxyUrl("http://openapi.photostudio.example/files/wedding2.mp4"),
                shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
        // a tap on the video pauses it, another plays on
        page.findViewById(R.id.view_pause).performClick();
        assertTrue(!video.isPlaying());
        page.findViewById(R.id.view_pause).performClick();
        assertTrue(video.isPlaying());

        TextView likes = (TextView) page.findViewById(R.id.tv_like_num);
        // The count is read before tapping, and parseInt throws if the label is not a plain
        // integer.
        int before = Integer.parseInt(likes.getText().toString());
        page.findViewById(R.id.ll_like).performClick();
        l.run(600);
        // As a guest, the like opens LoginActivity, and the test finishes it.
        assertTrue(l.top() instanceof LoginActivity);
        l.top().finish();
        l.login("13950000032");
        // Login may be followed by the invitation-code screen, which is closed so the list is on
        // top again.
        if (l.top() instanceof InvitationCodeActivity) l.top().finish();
        l.run(400);
        page.findViewById(R.id.ll_like).performClick();
        l.run(1000);
        // Once logged in, the same tap raises the shown count by exactly one, for example from 12
        // to 13.
        assertEquals(before + 1, Integer.parseInt(likes.getText().toString()));
    }

    @Test
    public void weddingReportVideoStopsWhenItsPageCloses() throws Exception {
        // a wall item of type 6 opens the wedding report, whose one attachment is a video
        SwitchUtils.wallSwitch(null, "6", null, null, null, "7", null, true, null, null, null);
        l.run(1500);
        assertTrue(l.top() instanceof Tab0_HomeDetailsActivity);
        VideoView video = (VideoView) l.top().findViewById(R.id.videoplayer);
        l.top().findViewById(R.id.iv_start).performClick();
        assertTrue(video.isPlaying());
        // Going back from the report page must stop the video that iv_start began.
        l.back();
        assertTrue(!video.isPlaying());
    }
}
