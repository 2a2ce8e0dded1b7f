/*
 * Exercises work orders through the Launch rule. The first test builds an order on the add screen,
 * filling every chooser through Results.choose and picking and cropping one picture. It then finds
 * the order in the list and in its details, and opens its photo. The second test saves two orders
 * straight through ServerAPIModel, checks that the service page shows only the newer one, closes
 * it once from the list, and checks that the add screen refuses a contact that is not a phone
 * number.
 */
package com.telderel.artizstudio.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.launch.Results;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.ScaleImageActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_KFActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_AddWorkOrderActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_WorkOrderDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_WorkOrderListActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.LabelEditView;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Work orders: the Advice tab -> my work orders -> a new one with a photo -> its details -> the photo. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest {
    /**
     * A new Launch for each test; login, screen lookup and looper pumping all go through it.
     */
    @Rule
    public final Launch l = new Launch();

    /**
     * The list must be empty at the start, so this account must have no work orders before the
     * test runs.
     */
    @Test
    public void newWorkOrderWithPhotoShowsInListAndDetails() throws Exception {
        l.login("13970000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = l.main();
        // Tab index 3 shows ll_feedback on main, the entry to the work-order list.
        Launch.tab(main, 3);
        l.run(1000);
        main.findViewById(R.id.ll_feedback).performClick();
        l.run(1500);
        Activity list = l.top();
        assertTrue(list instanceof Tab3_WorkOrderListActivity);
        // Texts are read from the whole window, so the empty-state text is found wherever it sits.
        assertTrue(Launch.texts(list.getWindow().getDecorView()).contains("暂无工单"));

        ((CommonTopBar) list.findViewById(R.id.topbar)).getRightTextView().performClick();
        // The top bar's right text opens the add screen.
        l.run(1500);
        Activity add = l.top();
        assertTrue(add instanceof Tab3_AddWorkOrderActivity);
        ((EditText) add.findViewById(R.id.et_title)).setText("婚纱照延期");
        ((EditText) add.findViewById(R.id.et_content)).setText("想把拍摄改到下个月");
        // With only the title and content filled, submit stops on the first missing choice, the
        // type, and shows that toast.
        add.findViewById(R.id.tv_commit).performClick();
        assertEquals("工单分类不能为空", ShadowToast.getTextOfLatestToast());
        l.run(200);
        // Each of the five labels opens a chooser that Results.choose answers, filling type,
        // question, store, person and date in turn.
        for (int id : new int[]{R.id.lb_type, R.id.lb_question, R.id.lb_store, R.id.lb_person, R.id.lb_date})
            Results.choose(l, add, add.findViewById(id));
        ((LabelEditView) add.findViewById(R.id.et_name)).setValueText("张三");
        RecyclerView rv = add.findViewById(R.id.rv);
        // Position 0 of the photo list opens the source dialog.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.men).performClick(); // 图片
        Results.pickAndCrop(add, Results.picture("album.png"));
        l.run(400);
        // Two items after one picture, while the details later show one photo, so this list keeps
        // an item beside the picked picture.
        assertEquals(2, rv.getAdapter().getItemCount());

        add.findViewById(R.id.tv_commit).performClick();
        // The add screen finishes once the order is saved, and the toast then confirms it.
        l.until(add::isFinishing, 5000);
        assertEquals("工单提交成功", ShadowToast.getTextOfLatestToast());
        l.run(1500);
        // Read after the run so the list's reload shows the new title.
        assertTrue(Launch.texts(list.getWindow().getDecorView()).contains("婚纱照延期"));
        ((RecyclerView) list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        l.run(1500);
        Activity details = l.top();
        assertTrue(details instanceof Tab3_WorkOrderDetailsActivity);
        assertEquals("想把拍摄改到下个月", Launch.text(details, R.id.tv_content));
        assertEquals("张三", Launch.text(details, R.id.tv_name));
        // The contact shows the login phone, which was never typed on the add screen.
        assertEquals("13970000001", Launch.text(details, R.id.tv_contract));
        RecyclerView photos = details.findViewById(R.id.rv);
        assertEquals(1, photos.getAdapter().getItemCount());
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        l.run(600);
        assertTrue(l.top() instanceof ScaleImageActivity);
        // The image screen gets the photo urls in its intent; the first must end in .jpg.
        assertTrue(l.top().getIntent().getStringArrayListExtra("urls").get(0).endsWith(".jpg"));
    }

    /**
     * The service page (the menu bar's service icon) shows only the newest order, without actions;
     * the list closes one, once; the contact must be a phone number.
     */
    @Test
    public void servicePageShowsNewestAndListClosesOnce() throws Exception {
        // The two orders are saved on the server directly, so the pages show server data rather
        // than anything from the add screen.
        l.login("13970000002");
        save("选片咨询");
        Thread.sleep(1100); // the newest goes by the time of saving
        save("礼服投诉");
        // Started from the application context, with no activity on top.
        Tab0_KFActivity.actionStart(RuntimeEnvironment.getApplication());
        l.run(1500);
        Activity kf = l.top();
        RecyclerView newest = kf.findViewById(R.id.rv);
        // Only one card although two orders exist: the newer one, 礼服投诉.
        assertEquals(1, newest.getAdapter().getItemCount());
        View card = newest.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Launch.texts(card).contains("礼服投诉"));
        // The card on this page has no visible close action.
        assertFalse(card.findViewById(R.id.tv_close).isShown());

        kf.findViewById(R.id.ll_feedback).performClick();
        l.run(1500);
        Activity list = l.top();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The list shows both orders; row 0's close asks first through a dialog, whose right
        // button confirms.
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        l.run(1500);
        assertEquals("工单已关闭", ShadowToast.getTextOfLatestToast());
        TextView close = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_close);
        assertEquals("已关闭", close.getText().toString());
        // After the close, both the button and the process label read 已关闭.
        assertEquals("已关闭", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_process)).getText().toString());
        // The dialog record is cleared, so a null latest dialog proves that the second tap opened
        // none.
        ShadowDialog.reset();
        close.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        ((CommonTopBar) list.findViewById(R.id.topbar)).getRightTextView().performClick();
        l.run(1500);
        Activity add = l.top();
        ((EditText) add.findViewById(R.id.et_title)).setText("t");
        ((EditText) add.findViewById(R.id.et_content)).setText("c");
        for (int id : new int[]{R.id.lb_type, R.id.lb_question, R.id.lb_store, R.id.lb_person, R.id.lb_date})
            Results.choose(l, add, add.findViewById(id));
        ((LabelEditView) add.findViewById(R.id.et_name)).setValueText("李四");
        ((LabelEditView) add.findViewById(R.id.et_contract)).setValueText("23970000002");
        // Every field is filled except that the contact is 23970000002, which the add screen
        // refuses as not a phone number.
        add.findViewById(R.id.tv_commit).performClick();
        l.run(1000);
        assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());
        // Refused, the add screen stays open.
        assertFalse(add.isFinishing());
    }

    /** A work order of the logged-in user, saved as the add screen saves it (no attachment). */
    private static void save(String title) {
        // Each field goes as its own JSON-typed part, in the order saveWorkOrder takes them.
        MediaType json = MediaType.parse("application/json");
        // Nine values in order: title, content, four choices, date, name and contact; only the
        // title differs between calls.
        String[] v = {title, "内容", "1", "3", "1", "1", "2025-06-01", "李四", "13970000002"};
        RequestBody[] b = new RequestBody[v.length];
        for (int i = 0; i < v.length; i++) b[i] = RequestBody.create(json, v[i]);
        // An empty form part is sent in place of a picture; toBlocking().first() waits for the
        // server's answer, so the order exists before the pages load.
        ServerAPIModel.saveWorkOrder(b[0], b[1], b[2], b[3], b[4], b[5], b[6], b[7], b[8],
                Collections.singletonList(MultipartBody.Part.createFormData("", ""))).toBlocking().first();
    }
}
