/*
 * Drives payment from the points mall web page by handing its web view client pay actions as
 * encoded protocol URLs. This is done once with payType 1, and once with payType 2 carrying a
 * WeChat order as a JSON object, and the points order list must be on top after each. A second
 * test hands WeChat's cancel answer to the entry activity and expects the same list while the mall
 * page stays open.
 */
package com.telderel.artizstudio.ui.pay;

import static org.junit.Assert.assertTrue;

import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.launch.Results;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_PointsOrderListActivity;
import com.telderel.artizstudio.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.net.URLEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Paying (here from the points mall page): Alipay and WeChat Pay both end unpaid, and the app
 * then shows the points orders; WeChat's answer reaches the app through WXPayEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Rule
    public final Launch l = new Launch();

    /**
     * The WeChat pay order is embedded as a JSON object, not as a string, and its prepayid matches
     * the one answer sets.
     */
    private static final String WECHAT = "{\"appid\":\"wx0000000000000000\",\"partnerid\":\"1000000000\",\"prepayid\":\"wxP1\","
            + "\"package\":\"Sign=WXPay\",\"noncestr\":\"a1b2\",\"timestamp\":\"1700000000\",\"sign\":\"C0FFEE\"}";

    @Test
    public void alipayAndWechatPayEndUnpaid() throws Exception {
        l.login("13970000020");
        WebViewActivity mall = mall(l);
        act(mall, "{\"action\":\"pay\",\"args\":{\"OrderNum\":\"JF1\",\"payType\":1,\"payCharacter\":\"app_id=2021000000000000&biz_content={}\"}}");
        assertTrue(l.until(() -> l.top() instanceof Tab3_PointsOrderListActivity, 5000));
        // The mall page is closed once the payment ends.
        assertTrue(mall.isFinishing());
        // The order list is finished, so the next mall page opens on whatever lies below it.
        l.top().finish();
        l.run(300);

        mall = mall(l);
        act(mall, "{\"action\":\"pay\",\"args\":{\"OrderNum\":\"JF2\",\"payType\":2,\"payCharacter\":" + WECHAT + "}}");
        assertTrue(l.until(() -> l.top() instanceof Tab3_PointsOrderListActivity, 5000));
    }

    /** WeChat answers the app's WXPayEntryActivity (as WeChat sends it); a cancelled payment is a failed one. */
    @Test
    public void wechatAnswerReachesTheApp() throws Exception {
        l.login("13970000021");
        WebViewActivity mall = mall(l);
        answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        l.run(600);
        assertTrue(l.shown.stream().anyMatch(a -> a instanceof WXPayEntryActivity && a.isFinishing()));
        assertTrue(l.until(() -> l.top() instanceof Tab3_PointsOrderListActivity, 3000));
        // Unlike the pay action, an answer alone leaves the mall page open.
        assertTrue(!mall.isFinishing());
    }

    private static WebViewActivity mall(Launch l) throws Exception {
        WebViewActivity.actionStart(l.top(), "http://openapi.photostudio.example/h5/mall/index.html", "积分商城");
        l.run(1000);
        WebViewActivity a = (WebViewActivity) l.top();
        // Gives the web view a hit-test result of unknown type, so code that reads it finds one.
        shadowOf((WebView) a.mWebView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        return a;
    }

    private static void act(WebViewActivity a, String json) throws Exception {
        WebViewClient c = shadowOf(a.mWebView).getWebViewClient();
        // The action JSON is URL-encoded after the galleria-app//protocol/ prefix, and the client
        // must return true to show it handled the URL.
        assertTrue(c.shouldOverrideUrlLoading(a.mWebView, "galleria-app//protocol/" + URLEncoder.encode(json, "UTF-8")));
    }

    /** WeChat's result of a payment. */
    private static void answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wxP1";
        // The response is handed to Results.wechat together with the entry activity class.
        Results.wechat(WXPayEntryActivity.class, resp);
    }
}
