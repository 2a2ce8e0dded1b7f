package com.telderel.artizstudio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.CityUtils;
import com.telderel.artizstudio.common.utils.ListDataSave;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.model.entity.CityEntity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.common.Service400Activity;

import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The customer-service web screens: the chat page of the user's city, and the 53kf page with its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class ServiceWebTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void adviceTabOpensTheChatPageOfTheChosenCity() throws Exception {
        l.login("13950000051");
        choose("310100", "上海");
        Activity main = l.main();
        Launch.tab(main, 3);
        l.run(600);
        main.findViewById(R.id.ll_custom).performClick();
        l.run(1000);
        YunQueActivity chat = (YunQueActivity) l.top();
        assertEquals("http://openapi.photostudio.example/chat/shanghai", shadowOf(chat.mWebView).getLastLoadedUrl());
        // the bar takes the page's title, as no title came with the screen
        shadowOf(chat.mWebView).getWebChromeClient().onReceivedTitle(chat.mWebView, "上海客服");
        assertEquals("上海客服", Launch.text(chat.topbar, R.id.top_bar_title));
    }

    @Test
    public void cityWithoutItsOwnChatUsesTheDefaultLink() throws Exception {
        l.login("13950000052");
        choose("440100", "广州");
        l.main();
        // as the home page's service button opens it
        YunQueActivity.actionStart(RuntimeEnvironment.getApplication(), "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
        l.run(1000);
        YunQueActivity chat = (YunQueActivity) l.top();
        assertEquals("http://openapi.photostudio.example/chat/beijing", shadowOf(chat.mWebView).getLastLoadedUrl());
    }

    @Test
    public void page53kfKeepsWhatItsScriptWritesAndItsBackCloses() throws Exception {
        Activity page = l.open(Service400Activity.class);
        WebView web = (WebView) page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://tb.53kf.com/code/app/YOUR_APP_ID/6?device=android", shadow.getLastLoadedUrl());
        assertEquals("在线客服", Launch.text(page, R.id.top_bar_title));
        Object android = shadow.getJavascriptInterface("Android");
        call(android, "writeData", "{\"visitor\":\"13950000053\"}");
        assertEquals("{\"visitor\":\"13950000053\"}", call(android, "giveInformation", ""));
        call(android, "openAndroid", "");
        assertTrue(page.isFinishing());
    }

    /** The city the person chose in the city picker (its history's first entry is the current city). */
    private static void choose(String code, String name) {
        CityEntity.City city = new CityEntity.City();
        city.CityCode = code;
        city.F_FullName = name;
        CityUtils.saveHistroy(new ListDataSave(RuntimeEnvironment.getApplication(), "city"), city);
    }

    /** Calls a method of the page's script bridge as the page's script does. */
    private static Object call(Object bridge, String name, String arg) throws Exception {
        Method m = bridge.getClass().getMethod(name, String.class);
        return m.invoke(bridge, arg);
    }
}
