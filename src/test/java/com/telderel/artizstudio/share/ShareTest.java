/*
 * Robolectric tests of sharing that drive real screens through the Launch rule: the coupon list's
 * share sheet, a news note's share button, and WeChat's share result handed to WXEntryActivity.
 * Loading, dialogs and replies arrive asynchronously, so each step first lets the main looper run
 * with l.run or waits with l.until before asserting. The result test reads the share task and the
 * points record back through ServerAPIModel with toBlocking, so its checks see the state the
 * earlier callbacks changed.
 */
package com.telderel.artizstudio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.launch.Results;
import com.telderel.artizstudio.model.entity.PointsTaskEntity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_CouponActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_NewsDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.fragment.tab0.Tab0_CouponFragment;
import com.telderel.artizstudio.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Sharing: on a phone without WeChat the share sheet says so and its link can be copied; WeChat's share result earns the share task. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own Launch; it supplies
     * open, run, until, top and shown used below.
     */
    @Rule
    public final Launch l = new Launch();

    @Test
    public void couponShareSheetAsksForWeChatAndCopiesTheLink() throws Exception {
        Activity coupons = l.open(Tab0_CouponActivity.class);
        l.run(2000);
        // The list lives in Tab0_CouponFragment's view, so the lookup goes through the fragment;
        // the 2000 ms run before it lets the rows fill.
        RecyclerView rv = (RecyclerView) Launch.fragment(coupons, Tab0_CouponFragment.class).getView().findViewById(R.id.rv);
        View row = rv.getChildAt(0);
        assertTrue(Launch.texts(row).contains("婚纱照立减500元"));
        row.findViewById(R.id.tv_give_friends).performClick();
        // The share sheet is the newest dialog the click raised.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.wx_friend).performClick();
        // No WeChat client is present under Robolectric, so the friend target shows this toast and
        // closes the sheet instead of sharing.
        assertEquals("请先安装客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        // The second click shows the same dialog object again, which is why sheet is not fetched
        // anew.
        row.findViewById(R.id.tv_give_friends).performClick();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.copy).performClick();
        assertEquals("复制成功，可以发给朋友们了。", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the coupon's share link, read back from the application's clipboard.
        assertEquals("http://openapi.photostudio.example/share/coupon/1", clip.getText().toString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void noteShareSendsTheMiniProgramCardWhichWeChatCannotTakeHere() throws Exception {
        Tab0_NewsDetailsActivity.actionStart(RuntimeEnvironment.getApplication(), "9");
        l.run(2000);
        Activity note = l.top();
        note.findViewById(R.id.iv_share).performClick();
        // the cover is fetched first, then the card goes to the WeChat SDK, which finds no WeChat
        l.until(() -> !ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").isEmpty(), 5000);
        // The SDK's own log line is the only trace of the refused send, so the test reads the log
        // rather than any app state.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(e -> e.msg.startsWith("sendReq failed")));
        // The failed send leaves the note open on top.
        assertTrue(l.top() == note && !note.isFinishing());
    }

    /** WeChat hands a share's result to WXEntryActivity: a finished share of the open product earns its task, a cancelled one nothing. */
    @Test
    public void weChatShareResultRecordsTheProductShareTask() throws Exception {
        l.login("13990000001");
        Tab0_ProductDetailActivity.actionStart(l.top(), 1L);
        assertTrue(l.until(() -> l.top() instanceof Tab0_ProductDetailActivity, 3000));
        l.run(1000);
        // The cancel comes first, so the "0" below shows that a cancelled share records nothing.
        Results.wechat(WXEntryActivity.class, share(BaseResp.ErrCode.ERR_USER_CANCEL));
        l.run(600);
        // WXEntryActivity finishes itself after handling even a cancelled result.
        assertTrue(l.shown.stream().anyMatch(a -> a instanceof WXEntryActivity && a.isFinishing()));
        assertEquals("0", productShareTask().completeNum);
        Results.wechat(WXEntryActivity.class, share(BaseResp.ErrCode.ERR_OK));
        l.run(1000);
        // One finished share moves completeNum, held as a string, from "0" to "1".
        assertEquals("1", productShareTask().completeNum);
        // The newest points record heads page 1 and is the share that just counted.
        assertEquals("分享产品", ServerAPIModel.myIntegralRecord(1).toBlocking().first().getContent().items.get(0).title);
    }

    /**
     * A response that carries only the given error code, as WeChat would return it.
     */
    private static SendMessageToWX.Resp share(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        return resp;
    }

    /**
     * findFirst().get() throws if the server lists no task of type ProductShare, failing the test
     * there.
     */
    private static PointsTaskEntity productShareTask() {
        return ServerAPIModel.getIntegralTasks().toBlocking().first().getContent().integralTasks.stream()
                .filter(t -> "ProductShare".equals(t.typeCode)).findFirst().get();
    }
}
