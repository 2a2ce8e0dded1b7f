/*
 * Drives the community screens through their views. These are the main screen's tabs and
 * fragments, note details opened from the feed or by id, user, topic and city pages, and screens
 * reached through SwitchUtils. Tests find views by id, click them, and then read texts, counts,
 * drawables or the screen on top. Each action the server keeps is checked again after its screen
 * is closed and opened anew. Lookups on a note screen go through bar and top, narrowing each
 * search to one bar.
 */
package com.telderel.artizstudio.community;

import static com.telderel.artizstudio.launch.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.androidkun.xtablayout.XTabLayout;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.SwitchUtils;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.common.InvitationCodeActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_NewsDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_IssueSpecificActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_UserInfoActivity;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_CityNoteFragment;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_OrderShareFragment;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MineMyCollectFragment;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MineMyLikeFragment;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MineWatchedIssuesFragment;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Discover tab and the pages it leads to: notes (comments, likes, collections, follows), users, topics, the city page, wedding designs. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    @Rule
    public final Launch l = new Launch();

    /**
     * The logged-in user likes, collects, comments on and follows the first customer-photo note.
     * The counts are read before and compared after, first on the open screen and then on a fresh
     * copy.
     */
    @Test
    public void discoverNoteTakesLikeCollectCommentAndFollowAndMineListsShowThem() throws Exception {
        l.login("13950000011");
        Activity main = l.main();
        Launch.tab(main, 2);
        // the Discover tab opens on its third page, the studio's picked customer photos
        RecyclerView feed = (RecyclerView) Launch.fragment(main, Tab2_OrderShareFragment.class).getView().findViewById(R.id.rv);
        // The first child of the feed is the top note, the one opened below.
        assertEquals("今天的客片很满意", text(feed.getChildAt(0), R.id.tv_title));
        Activity d = openNote(l, feed);
        // The counts come from the bottom bar as ints, and each action should raise its own count
        // by exactly one.
        int likes = num(d, R.id.tv_like), collects = num(d, R.id.tv_collect), comments = num(d, R.id.tv_comment);
        // Clicked through bar, because a comment row also has a tv_like and a lookup from the
        // window could hit it.
        bar(d).findViewById(R.id.tv_like).performClick();
        l.run(800);
        bar(d).findViewById(R.id.tv_collect).performClick();
        l.run(800);
        ((EditText) d.findViewById(R.id.et_content_send)).setText("客片真好看");
        // The toast checked next confirms the comment was sent.
        d.findViewById(R.id.tv_send).performClick();
        l.run(800);
        assertEquals("发表评论成功", ShadowToast.getTextOfLatestToast());
        // Follows the note's author, which is checked later on the author's page.
        d.findViewById(R.id.iv_watch).performClick();
        l.run(800);
        assertEquals(likes + 1, num(d, R.id.tv_like));
        assertEquals(collects + 1, num(d, R.id.tv_collect));
        // Closing the screen and opening it again makes the counts come from the server rather
        // than from the old screen.
        d.finish();
        l.run(400);

        // read again from the server: the counts and the comment were kept
        Activity again = openNote(l, feed);
        assertEquals(likes + 1, num(again, R.id.tv_like));
        assertEquals(collects + 1, num(again, R.id.tv_collect));
        // The comment count also went up by one.
        assertEquals(comments + 1, num(again, R.id.tv_comment));
        RecyclerView rc = (RecyclerView) again.findViewById(R.id.rv_comments);
        // Only rows near the visible area are bound, so the list is scrolled to the last comment
        // before its texts are read.
        rc.scrollToPosition(rc.getAdapter().getItemCount() - 1);
        l.run(400);
        assertTrue(Launch.texts(rc).stream().anyMatch(t -> t.contains("客片真好看")));

        // the author's page: followed, and I am among the fans
        top(again).findViewById(R.id.iv_head).performClick();
        l.run(1500);
        // The author's page, opened from the head in the top bar, is now on top; its follow label
        // shows the follow made above.
        Activity author = l.top();
        assertEquals("已关注", text(author, R.id.tv_watch));
        // The fans list is expected to show the logged-in user's name.
        author.findViewById(R.id.ll_fans).performClick();
        l.run(1500);
        assertTrue(Launch.texts(l.top().getWindow().getDecorView()).contains("用户0011"));
        // Closes the three screens, newest first, before going back to the main screen's tabs.
        l.top().finish();
        author.finish();
        again.finish();
        l.run(600);

        // Mine: the liked and the collected note
        Launch.tab(main, 4);
        // Tab 4 lists the note under both likes and collections.
        assertTrue(Launch.texts(Launch.fragment(main, Tab3_MineMyLikeFragment.class).getView()).contains("今天的客片很满意"));
        assertTrue(Launch.texts(Launch.fragment(main, Tab3_MineMyCollectFragment.class).getView()).contains("今天的客片很满意"));
    }

    /**
     * A guest opens note 9 straight from the application and is sent to log in. After logging in,
     * the user tries a reply and a blank comment.
     */
    @Test
    public void replyGoesUnderItsCommentAndBlankOrLoggedOutActionsAreRefused() throws Exception {
        Tab0_NewsDetailsActivity.actionStart(RuntimeEnvironment.getApplication(), "9");
        // The note screen must be on top, with its top bar showing the author, before the test
        // goes on.
        l.until(() -> l.top() != null && "小雨".equals(text(top(l.top()), R.id.tv_name)), 5000);
        Activity d = l.top();
        // a guest who likes is asked to log in, and nothing is counted
        int likes = num(d, R.id.tv_like);
        bar(d).findViewById(R.id.tv_like).performClick();
        l.run(600);
        // The like sends the guest to log in and leaves the count as it was.
        assertTrue(l.top() instanceof LoginActivity);
        assertEquals(likes, num(d, R.id.tv_like));
        l.top().finish();
        l.login("13950000012");
        // Logging in may bring up the invitation code screen; it is closed when present so the
        // note screen is on top again.
        if (l.top() instanceof InvitationCodeActivity) l.top().finish();
        l.run(400);

        // tapping a comment makes the next text a reply to it, shown under that comment
        RecyclerView rc = (RecyclerView) d.findViewById(R.id.rv_comments);
        // The first comment sits at adapter position 2. findViewHolderForAdapterPosition only
        // finds rows that are laid out, so the list is scrolled there first.
        rc.scrollToPosition(2);
        l.run(400);
        View first = rc.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(Launch.texts(first).stream().anyMatch(t -> t.contains("拍得太好看了")));
        // Tapping the comment turns the input into a reply, and its hint names the comment's
        // author.
        first.performClick();
        EditText input = (EditText) d.findViewById(R.id.et_content_send);
        assertEquals("回复 @阿杰", input.getHint().toString());
        input.setText("是国贸店的套餐");
        d.findViewById(R.id.tv_send).performClick();
        l.run(1000);
        // After sending, the row is scrolled to and looked up again, because its holder may have
        // been rebound.
        rc.scrollToPosition(2);
        l.run(400);
        // replies show folded to the first one until "more" is tapped
        View row = rc.findViewHolderForAdapterPosition(2).itemView;
        // Unfolds the replies so the new reply, not only the first, can be found.
        row.findViewById(R.id.tv_more).performClick();
        l.run(400);
        assertTrue(Launch.texts(row).stream().anyMatch(t -> t.contains("是国贸店的套餐")));

        // blank text is not sent
        int comments = num(d, R.id.tv_comment);
        // Whitespace alone counts as blank: a toast refuses it and the comment count stays the
        // same.
        input.setText("   ");
        d.findViewById(R.id.tv_send).performClick();
        l.run(600);
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(comments, num(d, R.id.tv_comment));
    }

    /** A guest who likes a comment, or a reply under it, is asked to log in. */
    @Test
    public void guestLikingACommentOrAReplyIsAskedToLogIn() throws Exception {
        // The same note as a guest; the row at position 2 is its first comment.
        Tab0_NewsDetailsActivity.actionStart(RuntimeEnvironment.getApplication(), "9");
        l.until(() -> l.top() != null && "小雨".equals(text(top(l.top()), R.id.tv_name)), 5000);
        Activity d = l.top();
        RecyclerView rc = (RecyclerView) d.findViewById(R.id.rv_comments);
        rc.scrollToPosition(2);
        l.run(400);
        View row = rc.findViewHolderForAdapterPosition(2).itemView;
        // The row's own tv_like, not the one in the bottom bar.
        row.findViewById(R.id.tv_like).performClick();
        l.run(400);
        assertTrue(l.top() instanceof LoginActivity);
        l.top().finish();
        l.run(400);
        // the reply "谢谢～" under that comment
        ((RecyclerView) row.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.tv_like).performClick();
        l.run(400);
        assertTrue(l.top() instanceof LoginActivity);
    }

    /**
     * Each of user 2's notes appears once, and the follow label flips both ways. The server keeps
     * the last choice.
     */
    @Test
    public void userPageListsEachNoteOnceAndFollowTogglesBothWays() throws Exception {
        l.login("13950000013");
        Tab2_UserInfoActivity.actionStart(RuntimeEnvironment.getApplication(), "2");
        // The user page must be on top, with its note list filled, before the notes are read.
        l.until(() -> l.top() instanceof Tab2_UserInfoActivity && !Launch.texts(l.top().findViewById(R.id.recycler_view)).isEmpty(), 5000);
        Activity u = l.top();
        List<String> notes = Launch.texts(u.findViewById(R.id.recycler_view));
        // Each title appears exactly once, so no note is listed twice.
        assertEquals(1, Collections.frequency(notes, "备婚清单分享"));
        assertEquals(1, Collections.frequency(notes, "成都婚宴场地推荐"));
        TextView watch = (TextView) u.findViewById(R.id.tv_watch);
        assertEquals("关注", watch.getText().toString());
        // Follow, then unfollow, with each change shown on the label.
        watch.performClick();
        l.run(800);
        assertEquals("已关注", watch.getText().toString());
        watch.performClick();
        l.run(800);
        assertEquals("关注", watch.getText().toString());
        // the server kept the last choice
        u.finish();
        // Opened again, the page shows the unfollowed state from the server.
        Tab2_UserInfoActivity.actionStart(RuntimeEnvironment.getApplication(), "2");
        l.run(1500);
        assertEquals("关注", text(l.top(), R.id.tv_watch));
    }

    /**
     * User 3 has two photos in a strip of five cells.
     */
    @Test
    public void userPhotoStripOpensTheViewerAtTheTappedPhotoAndSkipsEmptyCells() throws Exception {
        Tab2_UserInfoActivity.actionStart(RuntimeEnvironment.getApplication(), "3");
        l.run(1500);
        Activity u = l.top();
        RecyclerView strip = (RecyclerView) u.findViewById(R.id.rv);
        // two photos and three empty cells
        assertEquals(5, strip.getAdapter().getItemCount());
        // Cell 4 is empty: tapping it opens nothing and the user page stays on top.
        strip.getChildAt(4).performClick();
        l.run(400);
        assertTrue(l.top() == u);
        // Cell 1 opens the viewer over the two photos, on the second one, which is page index 1.
        strip.getChildAt(1).performClick();
        l.run(800);
        ViewPager pages = (ViewPager) l.top().findViewById(R.id.vp);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }

    /**
     * A user with no followed topics follows topic 1 on its page. The Mine list then shows the
     * topic's notes, and the page remembers the follow.
     */
    @Test
    public void topicFollowedOnItsPageBringsItsNotesToMineWatchedList() throws Exception {
        l.login("13950000015");
        Activity main = l.main();
        Launch.tab(main, 4);
        l.run(1000);
        View watched = Launch.fragment(main, Tab3_MineWatchedIssuesFragment.class).getView();
        // The empty-list text shows before any topic is followed.
        assertTrue(Launch.texts(watched).contains("暂无关注的话题"));
        // a note's topic label opens the topic page
        Tab2_IssueSpecificActivity.actionStart(main, "1");
        // Topic 1's page shows its name between hashes and its notes in the pager.
        l.run(1500);
        Activity topic = l.top();
        assertEquals("#我的备婚清单#", text(topic, R.id.tv_name));
        assertTrue(Launch.texts(topic.findViewById(R.id.viewpager)).contains("备婚清单分享"));
        ImageView watch = (ImageView) topic.findViewById(R.id.iv_watch);
        // The follow button's state is told apart by the resource its drawable was made from:
        // icon_care before the tap, icon_cares after.
        assertEquals(R.drawable.icon_care, shadowOf(watch.getDrawable()).getCreatedFromResId());
        watch.performClick();
        l.run(1000);
        assertEquals(R.drawable.icon_cares, shadowOf(watch.getDrawable()).getCreatedFromResId());
        topic.finish();
        l.run(600);
        // watched is the fragment view read before; now that the topic page is closed, it shows
        // the topic's notes.
        List<String> notes = Launch.texts(watched);
        assertTrue(notes.contains("备婚清单分享") && notes.contains("成都婚宴场地推荐"));
        // the page opened again still shows the topic followed
        Tab2_IssueSpecificActivity.actionStart(main, "1");
        l.run(1500);
        // Reopened, the page still shows icon_cares.
        assertEquals(R.drawable.icon_cares, shadowOf(((ImageView) l.top().findViewById(R.id.iv_watch)).getDrawable()).getCreatedFromResId());
    }

    /**
     * The city tab takes the city the user picks and shows only that city's notes.
     */
    @Test
    public void cityTabTakesTheCityPickedAndListsItsNotesOnly() throws Exception {
        l.login("13950000014");
        Activity main = l.main();
        Launch.tab(main, 2);
        l.run(600);
        XTabLayout tabs = (XTabLayout) main.findViewById(R.id.viewpager_tab);
        // the first tap shows the city page, the second opens the city picker
        tabs.getTabAt(3).select();
        // The second select on the already selected tab opens the picker.
        tabs.getTabAt(3).select();
        l.run(1500);
        RecyclerView cities = (RecyclerView) l.top().findViewById(R.id.rv_all_city);
        // Only the bound children are searched, and the row whose texts contain the city name is
        // clicked.
        for (int i = 0; i < cities.getChildCount(); i++) {
            if (Launch.texts(cities.getChildAt(i)).contains("成都")) {
                cities.getChildAt(i).performClick();
                break;
            }
        }
        // Picking a city closes the picker and returns to the main screen.
        l.until(() -> l.top() == main, 3000);
        l.run(1000);
        // The tab label takes the city's name.
        assertEquals("成都", Launch.texts(tabs).get(3));
        List<String> notes = Launch.texts(Launch.fragment(main, Tab2_CityNoteFragment.class).getView());
        assertTrue(notes.contains("成都婚宴场地推荐"));
        // The feed's customer-photo note, which belongs to another city, is absent.
        assertTrue(!notes.contains("今天的客片很满意"));
    }

    /**
     * A wedding design from a home ad and a wedding live from a feed item, both started through
     * the switch helpers with a null caller.
     */
    @Test
    public void weddingDesignGroupsItsProductsInOneRowAndWeddingLivePlaysItsVideoOnTap() throws Exception {
        // a home ad of type 4 opens a wedding design: its pictures, then its products together
        SwitchUtils.styleSwitch(null, "4", "1", null, "1", "1", null, false, null, null, null);
        // The design page shows its title in the top bar and three rows, with the products
        // together in the third.
        l.run(1500);
        RecyclerView rows = (RecyclerView) l.top().findViewById(R.id.rv);
        assertEquals("森系婚礼实景", text(l.top().findViewById(R.id.topbar), R.id.top_bar_title));
        assertEquals(3, rows.getAdapter().getItemCount());
        // Scrolls to row 2 so its holder is bound before its texts are read.
        rows.scrollToPosition(2);
        l.run(400);
        List<String> products = Launch.texts(rows.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(products.contains("经典韩式婚纱照") && products.contains("海岛旅拍套餐"));
        l.top().finish();
        l.run(300);

        // a feed item of type 6 opens the wedding live: its video waits for a tap on start
        SwitchUtils.wallSwitch(null, "6", "7", null, "1", "7", "4", true, null, null, null);
        // On the wedding live page, the first row holds the video.
        l.run(1500);
        View video = ((RecyclerView) l.top().findViewById(R.id.rv)).getChildAt(0);
        VideoView player = (VideoView) video.findViewById(R.id.videoplayer);
        // The player is given the proxy's URL for the video file, not the file's own URL.
        assertEquals(MyApplication.getProxy(l.top()).getProxyUrl("http://openapi.photostudio.example/files/wedding1.mp4"),
                shadowOf(player).getVideoPath());
        // Nothing plays until start is tapped; after the tap the video plays and the start button
        // hides.
        assertTrue(!player.isPlaying());
        video.findViewById(R.id.iv_start).performClick();
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, video.findViewById(R.id.iv_start).getVisibility());
    }

    /**
     * Taps the first feed note and returns the screen on top once it is the note details with the
     * author's name loaded.
     */
    private static Activity openNote(Launch l, RecyclerView feed) throws Exception {
        feed.getChildAt(0).performClick();
        l.until(() -> l.top() instanceof Tab0_NewsDetailsActivity && "摄影师林".equals(text(top(l.top()), R.id.tv_name)), 5000);
        return l.top();
    }

    /** The note screen's bottom bar and top bar: comment rows reuse some of their ids. */
    private static View bar(Activity note) {
        // Searches only within ll_bottom; a search from the window would return the first match,
        // which could be in a comment row.
        return note.findViewById(R.id.ll_bottom);
    }

    private static View top(Activity note) {
        // The parent of the back button is the top bar, which holds the author's name and head.
        return (View) note.findViewById(R.id.iv_back).getParent();
    }

    /**
     * Parses the bar's text as an int; text that is not a number throws NumberFormatException.
     */
    private static int num(Activity note, int id) {
        return Integer.parseInt(text(bar(note), id));
    }
}
