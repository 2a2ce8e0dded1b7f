/*
 * Exercises the Mine tab and the screens reached from it, each with a freshly signed-in user. The
 * user's header, sign-in, avatar and logout run in one test on the same fragment view, so later
 * checks see earlier changes. The other tests open single screens: the photo wall, profile,
 * collections and customer binding and query. Wherever it can, a test reads results back from
 * ServerAPIModel, blocking on the observable, so it proves that the server holds the change and
 * not only that the screen shows it.
 */
package com.telderel.artizstudio.ui.mine;

import static com.telderel.artizstudio.launch.Launch.dialogText;
import static com.telderel.artizstudio.launch.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.launch.Results;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.SettingActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_CustomerBindActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_CustomerQueryActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyCollectActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyInfoActivity;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MineFragment;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.LabelEditView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab: the user's header, sign-in, avatar, settings (logout), profile, collections, customer binding. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void mineTabSignsInChangesAvatarAndLogsOut() throws Exception {
        l.login("13970000008");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = l.main();
        // Tab index 4 shows Tab3_MineFragment, whose view is read below.
        Launch.tab(main, 4);
        l.run(1500);
        View mine = Launch.fragment(main, Tab3_MineFragment.class).getView();
        assertEquals("用户0008", text(mine, R.id.tv_name));
        // The middle four digits of the phone number are masked in the header.
        assertEquals("139****0008", text(mine, R.id.tv_phone));
        // The score label is the number, then a newline, then the caption; a new user starts at
        // zero.
        assertEquals("0\n积分", text(mine, R.id.tv_score));

        mine.findViewById(R.id.tv_sign).performClick();
        l.run(1500);
        // Only the prefix is compared, because the number of points awarded can vary.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("签到成功，获得"));
        assertEquals("已签到", text(mine, R.id.tv_sign));
        assertNotEquals("0\n积分", text(mine, R.id.tv_score));

        String oldAvatar = MyApplication.getUserInfoEntity().avatar;
        mine.findViewById(R.id.iv_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.women).performClick(); // 从相册上传
        // Delivers the chosen picture through the pick and crop results that the tab started,
        // which leads to the avatar upload.
        Results.pickAndCrop(main, Results.picture("me.png"));
        l.run(2000);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals(oldAvatar, MyApplication.getUserInfoEntity().avatar);
        // The stored avatar name ends with the picked file's name after a dash, which ties the new
        // avatar to this upload.
        assertTrue(MyApplication.getUserInfoEntity().avatar.endsWith("-me.png"));

        mine.findViewById(R.id.tv_setting).performClick();
        l.run(1500);
        Activity setting = l.top();
        assertTrue(setting instanceof SettingActivity);
        setting.findViewById(R.id.item_view_logout).performClick();
        // The dialog's right button confirms the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        l.until(setting::isFinishing, 5000);
        assertFalse(MyApplication.isLogin());
        // After logout the header clears the name and the sign-in button returns to its unsigned
        // label.
        assertEquals("", text(mine, R.id.tv_name));
        assertEquals("签到", text(mine, R.id.tv_sign));
    }

    /** The photo wall of the settings: a photo is added, replaced by another, deleted; a later visit shows what is left. */
    @Test
    public void settingsPhotoWallAddsReplacesAndDeletes() throws Exception {
        l.login("13970000010");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity s = l.open(SettingActivity.class);
        RecyclerView wall = s.findViewById(R.id.rv_photo);
        // The wall always has nine places, filled or empty, so the adapter count stays 9 whatever
        // the number of photos.
        assertEquals(9, wall.getAdapter().getItemCount());
        wall.findViewHolderForAdapterPosition(0).itemView.performClick(); // an empty place: the album
        // The album result is delivered by hand to the request found by Results.lastForResult, and
        // that triggers the upload.
        shadowOf(s).receiveResult(Results.lastForResult(s), Activity.RESULT_OK, new android.content.Intent().setData(Results.picture("a.png")));
        l.run(1500);
        assertEquals(1, photos().size());
        // With one photo at position 0, position 1 is now the next empty place.
        wall.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(s).receiveResult(Results.lastForResult(s), Activity.RESULT_OK, new android.content.Intent().setData(Results.picture("b.png")));
        l.run(1500);
        assertEquals(2, photos().size());

        wall.findViewHolderForAdapterPosition(1).itemView.performClick(); // a photo: delete or edit
        ShadowDialog.getLatestDialog().findViewById(R.id.women).performClick(); // 编辑
        shadowOf(s).receiveResult(Results.lastForResult(s), Activity.RESULT_OK, new android.content.Intent().setData(Results.picture("c.png")));
        l.run(1500);
        assertEquals(2, photos().size());
        // Replacing a photo keeps the count and its position, and only the file changes.
        assertTrue(photos().get(1).filePath.endsWith("c.png"));

        wall.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.men).performClick(); // 删除
        l.run(1500);
        assertEquals(1, photos().size());
        // Deleting the second photo leaves the first one in place.
        assertTrue(photos().get(0).filePath.endsWith("a.png"));
    }

    /** The profile: a nickname is needed and a given e-mail must be one; saved details come back from the server. */
    @Test
    public void profileSavesAndChecksItsFields() throws Exception {
        l.login("13970000011");
        Activity info = l.open(Tab3_MyInfoActivity.class);
        CommonTopBar bar = info.findViewById(R.id.topbar);
        ((LabelEditView) info.findViewById(R.id.view_name)).setValueText("");
        bar.getRightTextView().performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((LabelEditView) info.findViewById(R.id.view_name)).setValueText("小林");
        ((LabelEditView) info.findViewById(R.id.view_email)).setValueText("lin.mail");
        bar.getRightTextView().performClick();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        ((LabelEditView) info.findViewById(R.id.view_email)).setValueText("lin@mail.example");
        ((LabelEditView) info.findViewById(R.id.view_age)).setValueText("28");
        // Picks a date through the date row, so that the marriage date below has a value.
        Results.choose(l, info, info.findViewById(R.id.item_date));
        bar.getRightTextView().performClick();
        l.until(info::isFinishing, 5000);
        assertEquals("信息保存成功", ShadowToast.getTextOfLatestToast());
        // The saved details are read back from the server rather than from the screen.
        UserInfoEntity saved = ServerAPIModel.getMyInfo().toBlocking().first().getContent();
        assertEquals("小林", saved.nikeName);
        assertEquals("lin@mail.example", saved.email);
        assertEquals("28", saved.age);
        // Only the yyyy-MM-dd shape is checked, because the exact date depends on what was chosen.
        assertTrue(saved.marryTime.matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    /** Collections: a collected shop and product show on their tabs, the product with its collection count. */
    @Test
    public void collectionsShowCollectedShopAndProduct() throws Exception {
        l.login("13970000012");
        String me = MyApplication.getUserInfoEntity().id + "";
        // Both collections are created straight through the server API before the screen opens:
        // shop 2 and product 1, each with the flag set to true.
        ServerAPIModel.userOperation(me, "MerchantShop", "2", "Collection", true, 0).toBlocking().first();
        ServerAPIModel.userOperation(me, "Product", "1", "Collection", true, 0).toBlocking().first();
        Activity c = l.open(Tab3_MyCollectActivity.class);
        l.run(1500);
        // Collects every text on screen; the list is put in the failure message so that a miss
        // shows what was shown instead.
        java.util.List<String> shown = Launch.texts(c.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("示例影像馆（静安店）"));
        ((android.support.v4.view.ViewPager) c.findViewById(R.id.viewpager)).setCurrentItem(1);
        l.run(500);
        shown = Launch.texts(c.getWindow().getDecorView());
        assertTrue(shown.contains("经典韩式婚纱照"));
        // with its collection count as the product's detail gives it
        assertTrue(shown.toString(), shown.contains(ServerAPIModel.loadProduct(1).toBlocking().first().getContent().collecNum + "人收藏"));
    }

    /** Binding needs both phones' codes; the query finds a studio customer by phone and says so when there is none. */
    @Test
    public void customerBindingAndQuery() throws Exception {
        l.login("13970000013");
        Activity b = l.open(Tab3_CustomerBindActivity.class);
        ((EditText) b.findViewById(R.id.et_phone)).setText("13970000014");
        // Each of the two phones has to request its own code before binding.
        b.findViewById(R.id.btn_take_code).performClick();
        l.run(1000);
        ((EditText) b.findViewById(R.id.et_phone2)).setText("13800000001");
        b.findViewById(R.id.btn_take_code2).performClick();
        l.run(1000);
        ((EditText) b.findViewById(R.id.et_check_code)).setText("000000".equals(Launch.code("13970000014")) ? "111111" : "000000");
        ((EditText) b.findViewById(R.id.et_check_code2)).setText(Launch.code("13800000001"));
        b.findViewById(R.id.tv_query).performClick();
        l.run(1500);
        assertEquals("验证码错误", dialogText());
        ((EditText) b.findViewById(R.id.et_check_code)).setText(Launch.code("13970000014"));
        b.findViewById(R.id.tv_query).performClick();
        l.run(1500);
        // Only the start is compared, because the rest of the success message may vary.
        assertTrue(dialogText().startsWith("绑定成功"));

        Activity q = l.open(Tab3_CustomerQueryActivity.class);
        ((EditText) q.findViewById(R.id.et_phone)).setText("13800000001");
        q.findViewById(R.id.tv_query).performClick();
        l.run(1500);
        // The phone bound above is found, and an unknown number gets the not-found message.
        assertEquals("已查询到该手机号的客户信息", dialogText());
        ((EditText) q.findViewById(R.id.et_phone)).setText("13970000099");
        q.findViewById(R.id.tv_query).performClick();
        l.run(1500);
        assertEquals("未查询到该手机号的客户信息", dialogText());
    }

    /**
     * Reads the user's photo wall from the server, so the checks above see stored data.
     */
    private static java.util.List<com.telderel.artizstudio.model.entity.SysAttachsEntity> photos() {
        return ServerAPIModel.getUserPhotos().toBlocking().first().getContent();
    }
}
