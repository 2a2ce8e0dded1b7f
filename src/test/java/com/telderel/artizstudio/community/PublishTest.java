/*
 * Robolectric tests drive the note-publishing flow through the Launch rule, from the gallery grid
 * to the saved note. Each test first calls phone, which writes files into a camera folder,
 * registers the Media provider that lists them, grants storage and saves a current city. The test
 * then logs in and opens the gallery screen. The helpers grid, select and index read and tap the
 * gallery's rows by adapter position, and pick drives a picker screen and returns its result to
 * the caller. Media.dir is shared state: phone sets it before any query reads it. Each tap is
 * followed by a run of the looper so that the screens can rebind and the next tap is accepted.
 */
package com.telderel.artizstudio.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.JsonUtils;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.launch.Results;
import com.telderel.artizstudio.model.entity.CityEntity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_CommunityPublishActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_PublishActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_PublishGalleryBigActivity;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_CityNoteFragment;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MineMyWorksFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Publishing a note: the phone's gallery, the preview, the note's text, topic and place, the save. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * A new Launch is built for each test, and it closes that test's screens and background work
     * when the test ends.
     */
    @Rule
    public final Launch l = new Launch();

    @Test
    public void galleryPhotoWithTopicAndStoreIsPublishedIntoMyWorks() throws Exception {
        // The grid should show two items, so a later check waits for exactly two children.
        phone("a.jpg", "b.jpg");
        l.login("13950000021");
        Activity main = l.main();
        Launch.tab(main, 2);
        l.run(1000);
        main.findViewById(R.id.iv_publish).performClick();
        // The wait repeats until the publish screen is on top and has bound both camera files,
        // because the gallery loads them asynchronously.
        assertTrue(l.until(() -> l.top() instanceof Tab2_PublishActivity && grid(l.top()).getChildCount() == 2, 5000));
        Activity publish = l.top();
        RecyclerView grid = grid(publish);
        // the large preview picks the photo for the note
        grid.getChildAt(0).performClick();
        l.run(1000);
        Activity big = l.top();
        assertTrue(big instanceof Tab2_PublishGalleryBigActivity);
        ((ViewGroup) big.findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.rl_select).performClick();
        l.run(600);
        // Picking in the preview finishes that screen, and the pick shows in the grid as index
        // "1".
        assertTrue(big.isFinishing());
        assertEquals("1", Launch.text(grid.getChildAt(0), R.id.tv_index));
        publish.findViewById(R.id.tv_next).performClick();
        l.run(1500);

        Activity note = l.top();
        ((EditText) note.findViewById(R.id.et_title)).setText("我的第一篇笔记");
        ((EditText) note.findViewById(R.id.et_content)).setText("在国贸店拍的，很满意");
        // This opens a picker screen; pick taps its first row and hands the result back to note,
        // which then shows that row's text in tv_store.
        note.findViewById(R.id.rl_issue).performClick();
        pick(l, note, R.id.rv_list, 0);
        assertEquals("我的备婚清单", Launch.text(note, R.id.tv_store));
        note.findViewById(R.id.rl_location).performClick();
        // The location picker uses a list with a different id, and its second row is chosen.
        pick(l, note, R.id.rv, 1);
        assertEquals("示例影像馆（国贸店）", Launch.text(note, R.id.tv_address));
        note.findViewById(R.id.tv_commit).performClick();
        // The wait's result is not asserted; the success toast that follows is the check.
        l.until(() -> l.top() == main, 5000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Position 4 is the Mine tab, whose works list should now hold the note's title.
        Launch.tab(main, 4);
        l.run(1500);
        assertTrue(Launch.texts(Launch.fragment(main, Tab3_MineMyWorksFragment.class).getView()).contains("我的第一篇笔记"));
    }

    @Test
    public void galleryVideoIsPublishedAsAVideoNoteIntoTheCityFeed() throws Exception {
        phone("a.jpg", "v.mp4");
        l.login("13950000023");
        Activity main = l.main();
        Tab2_PublishActivity.actionStart(main);
        assertTrue(l.until(() -> l.top() instanceof Tab2_PublishActivity && grid(l.top()).getChildCount() == 2, 5000));
        RecyclerView grid = grid(l.top());
        // The grid's order of files is not assumed; the item that shows a duration in tv_time is
        // taken as the video, and otherwise the item at position 1 is.
        int video = grid.getChildAt(0).findViewById(R.id.tv_time).getVisibility() == View.VISIBLE ? 0 : 1;
        select(l, grid, video);
        l.top().findViewById(R.id.tv_next).performClick();
        // the edit screen opens with the video's cover
        assertTrue(l.until(() -> l.top() instanceof Tab2_CommunityPublishActivity
                && ((RecyclerView) l.top().findViewById(R.id.rv_video)).getChildCount() == 1, 5000));
        Activity note = l.top();
        assertTrue(Launch.picture(((RecyclerView) note.findViewById(R.id.rv_video)).getChildAt(0).findViewById(R.id.iv)));
        ((EditText) note.findViewById(R.id.et_title)).setText("婚礼跟拍小视频");
        ((EditText) note.findViewById(R.id.et_content)).setText("现场录的一段");
        note.findViewById(R.id.tv_commit).performClick();
        l.until(() -> l.top() == main, 5000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // the city page of Discover, pulled down, shows it with the video badge
        Launch.tab(main, 2);
        Tab2_CityNoteFragment city = Launch.fragment(main, Tab2_CityNoteFragment.class);
        ((ViewPager) city.getView().getParent()).setCurrentItem(3);
        city.onRefresh((RefreshLayout) city.getView().findViewById(R.id.refresh_layout));
        RecyclerView feed = city.getView().findViewById(R.id.rv);
        assertTrue(l.until(() -> Launch.find(feed, "婚礼跟拍小视频") != null, 5000));
        assertEquals(View.VISIBLE, Launch.row(feed, "婚礼跟拍小视频").findViewById(R.id.ll_video).getVisibility());
    }

    @Test
    public void galleryNumbersPicksOfOneKindAndPublishNeedsPictureTitleAndText() throws Exception {
        phone("a.jpg", "b.jpg", "c.mp4");
        l.login("13950000022");
        Tab2_PublishActivity.actionStart(l.top());
        assertTrue(l.until(() -> l.top() instanceof Tab2_PublishActivity && grid(l.top()).getChildCount() == 3, 5000));
        Activity publish = l.top();
        // With nothing picked, the next button only shows a toast and the screen stays open.
        publish.findViewById(R.id.tv_next).performClick();
        l.run(200);
        assertEquals("请先选择图片或视频", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = grid(publish);
        // Each of the three items is sorted by its tv_time visibility, for example video at 2,
        // first at 0 and second at 1 when the mp4 is listed last.
        int video = -1, first = -1, second = -1;
        for (int i = 0; i < 3; i++) {
            if (grid.getChildAt(i).findViewById(R.id.tv_time).getVisibility() == View.VISIBLE) video = i;
            else if (first < 0) first = i;
            else second = i;
        }
        select(l, grid, first);
        select(l, grid, second);
        // a video cannot join photos
        select(l, grid, video);
        assertEquals("1", index(grid, first));
        assertEquals("2", index(grid, second));
        assertEquals(null, index(grid, video));
        // taking the first back moves the second up to 1
        select(l, grid, first);
        assertEquals(null, index(grid, first));
        assertEquals("1", index(grid, second));

        publish.findViewById(R.id.tv_next).performClick();
        l.run(1500);
        Activity note = l.top();
        assertTrue(note instanceof Tab2_CommunityPublishActivity);
        // the screen's buttons take one tap per frame
        note.findViewById(R.id.tv_commit).performClick();
        // The pause between the two commit taps lets the looper run, which reopens the click guard
        // that each tap closes.
        l.run(200);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) note.findViewById(R.id.et_title)).setText("标题");
        note.findViewById(R.id.tv_commit).performClick();
        l.run(600);
        assertEquals("正文不能为空", ShadowToast.getTextOfLatestToast());
        // The note screen stays open because the body is still empty.
        assertTrue(!note.isFinishing());
    }

    /** A note whose only picture is deleted on its screen is not published without one. */
    @Test
    public void noteWithItsOnlyPictureDeletedIsNotPublished() throws Exception {
        phone("a.jpg");
        l.login("13950000024");
        Tab2_PublishActivity.actionStart(l.top());
        assertTrue(l.until(() -> l.top() instanceof Tab2_PublishActivity && grid(l.top()).getChildCount() == 1, 5000));
        select(l, grid(l.top()), 0);
        l.top().findViewById(R.id.tv_next).performClick();
        // With one photo picked, rv_pic shows two children, and the first one carries the delete
        // button.
        assertTrue(l.until(() -> l.top() instanceof Tab2_CommunityPublishActivity && ((RecyclerView) l.top().findViewById(R.id.rv_pic)).getChildCount() == 2, 5000));
        Activity note = l.top();
        ((RecyclerView) note.findViewById(R.id.rv_pic)).getChildAt(0).findViewById(R.id.iv_delete).performClick();
        l.run(200);
        ((EditText) note.findViewById(R.id.et_title)).setText("标题");
        ((EditText) note.findViewById(R.id.et_content)).setText("正文");
        note.findViewById(R.id.tv_commit).performClick();
        l.run(600);
        assertEquals("图片或视频不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!note.isFinishing());
    }

    /** With nine pictures picked, a picked one can still be taken back, and the later numbers move down. */
    @Test
    public void galleryTakesBackAPickWhenNineArePicked() throws Exception {
        phone("1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "6.jpg", "7.jpg", "8.jpg", "9.jpg", "10.jpg");
        l.login("13950000025");
        Tab2_PublishActivity.actionStart(l.top());
        // The adapter's count is checked instead of the child count, because not all ten items
        // need to be laid out as children.
        assertTrue(l.until(() -> l.top() instanceof Tab2_PublishActivity && grid(l.top()).getAdapter().getItemCount() == 10, 5000));
        RecyclerView grid = grid(l.top());
        // This picks positions 0 to 8 in order, numbered 1 to 9.
        for (int i = 0; i < 9; i++) select(l, grid, i);
        assertEquals("9", index(grid, 8));
        select(l, grid, 0);
        assertEquals(null, index(grid, 0));
        assertEquals("1", index(grid, 1));
        // Position 8 moves from 9 to 8 once position 0 is taken back.
        assertEquals("8", index(grid, 8));
    }

    /**
     * A phone with the given files in its camera folder (listed by its media store), storage
     * granted, and located in 北京 (the location service is not tested here).
     */
    private static void phone(String... files) throws Exception {
        // The folder sits under the app's external files directory, which the provider lists on
        // every query.
        Media.dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera");
        Media.dir.mkdirs();
        for (String name : files) {
            try (FileOutputStream out = new FileOutputStream(new File(Media.dir, name))) {
                // Each .jpg is a real 40x30 JPEG so that it decodes; any other name gets 64 bytes
                // of content.
                if (name.endsWith(".jpg")) Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                else out.write(new byte[64]);
            }
        }
        // The authority "media" is the one MediaStore's URIs use, so the app's media queries reach
        // this provider.
        Robolectric.setupContentProvider(Media.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CityEntity.City city = new CityEntity.City();
        city.F_FullName = "北京";
        city.CityCode = "110100";
        // The city is stored as JSON under the preference key current_city, where the screens read
        // the current city.
        PrefserUtil.save("current_city", JsonUtils.object2Str(city));
    }

    /** The phone's media store: every picture in the camera folder. */
    public static class Media extends ContentProvider {
        /**
         * This is set by phone before the provider is registered, and query lists it each time it
         * is called.
         */
        static File dir;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Uri, projection, selection and order are ignored: each .jpg gives one row holding
            // only its absolute path, in the order listFiles returns.
            for (File f : dir.listFiles()) if (f.getName().endsWith(".jpg")) c.addRow(new Object[]{f.getAbsolutePath()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the row of the picker the screen opened, and hands its result back as the system does. */
    private static void pick(Launch l, Activity caller, int list, int row) throws Exception {
        // The wait covers both the picker opening on top and its list binding more than row
        // children.
        assertTrue(l.until(() -> l.top() != caller && ((RecyclerView) l.top().findViewById(list)).getChildCount() > row, 5000));
        Activity picker = l.top();
        ((RecyclerView) picker.findViewById(list)).getChildAt(row).performClick();
        // This lets the picker handle the tap and set its result before the result is passed back
        // to caller.
        l.run(400);
        Results.back(caller, picker);
    }

    /** The gallery's grid of the publish screen. */
    private static RecyclerView grid(Activity publish) {
        return publish.findViewById(R.id.rv);
    }

    private static void select(Launch l, RecyclerView grid, int i) throws Exception {
        // The row is found by adapter position, so it must be laid out at that moment.
        grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rl_select).performClick();
        // Waiting 300 ms lets the grid rebind the numbers and reopens the click guard for the next
        // tap.
        l.run(300);
    }

    private static String index(RecyclerView grid, int i) {
        TextView tv = (TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_index);
        // A hidden index means the item is not picked, and that is reported as null.
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : null;
    }
}
