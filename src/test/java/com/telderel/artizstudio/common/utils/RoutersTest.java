/*
 * Checks the app's routing helpers by calling SwitchUtils (banner, message, wall and style links)
 * and PushUtils with a link type, ids and a URL, then reading the started intent from
 * Robolectric's shadow application. Each call is followed by opens, which takes the next started
 * intent off the queue, so calls and checks must stay paired and in order. A call that starts
 * nothing is checked with opens(null). Web links on the app's own host gain the stored token and
 * the last city once a user is logged in; the expected URL is built from the values read back from
 * PrefserUtil and CityUtils.
 */
package com.telderel.artizstudio.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.model.entity.CityEntity;
import com.telderel.artizstudio.ui.view.activity.common.MessageDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.common.VideoActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_HomeDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_NewsDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_VideoListActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.OrderDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GalleryOrderDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_PointsOrderDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ServiceProcessActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_WorkOrderListActivity;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_WorkOrderListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links and pushes open their screens, with the extras those screens read. */
@RunWith(RobolectricTestRunner.class)
public class RoutersTest {
    @Rule
    public final Launch l = new Launch();

    /**
     * The title extra that web pages opened from a post are expected to carry.
     */
    private static final String T = SwitchUtils.TITLE;
    /**
     * The base of the app's own web pages; only links under it get the token and city appended.
     */
    private static final String H5 = "http://openapi.photostudio.example/h5/";

    /** Asserts that the screen was started with the extras (name, value pairs); none when cls is null. */
    private static void opens(Class<?> cls, Object... extras) {
        // getNextStartedActivity removes the intent it returns, so every opens consumes one start
        // and a later check cannot see it again.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (cls == null) {
            assertNull(i);
            return;
        }
        // Compared by class name, since the intent's component holds only names.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // Extras come as name, value pairs at even and odd indexes. equals also compares types, so
        // 5L passes for the long ProductId where 5 would not, while StoreId is an int. On failure
        // the message names the extra and the screen.
        for (int k = 0; k < extras.length; k += 2) assertEquals(extras[k] + " of " + cls.getSimpleName(), extras[k + 1], i.getExtras().get((String) extras[k]));
    }

    /**
     * A created plain Activity serves as the context the routing methods start screens from.
     */
    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    /** Banners (actSwitch) and messages (msgSwitch): each link type its screen. */
    @Test
    public void bannerAndMessageLinksOpenTheirScreens() throws Exception {
        Activity a = caller();
        // Type 0 starts nothing, even with a URL at hand.
        SwitchUtils.actSwitch(a, 0, 5, "https://h5", 2, "thumb");
        opens(null);
        // Type 1 passes the id on as a long, 5 becoming 5L.
        SwitchUtils.actSwitch(a, 1, 5, null, 0, null);
        opens(Tab0_ProductDetailActivity.class, "ProductId", 5L);
        // Type 2 passes the id and the jump type as ints.
        SwitchUtils.actSwitch(a, 2, 5, null, 2, null);
        opens(Tab0_StoreDetailActivity.class, "StoreId", 5, "JumpType", 2);
        SwitchUtils.actSwitch(a, 3, 0, "https://h5", 0, null);
        opens(WebViewActivity.class, "url", "https://h5");
        // Type 4 plays the URL, with its thumbnail passed under thumbURl.
        SwitchUtils.actSwitch(a, 4, 0, "http://v.mp4", 0, "thumb");
        opens(VideoActivity.class, "url", "http://v.mp4", "thumbURl", "thumb");

        // Message types and ids come as strings; "12" is parsed to the long 12 for the product
        // screen.
        SwitchUtils.msgSwitch(a, "1", "12", null, null, "m1");
        opens(Tab0_ProductDetailActivity.class, "ProductId", 12L);
        SwitchUtils.msgSwitch(a, "2", "3", null, "2", "m1");
        opens(Tab0_StoreDetailActivity.class, "StoreId", 3, "JumpType", 2);
        SwitchUtils.msgSwitch(a, "3", null, "https://h5", null, "m1");
        opens(WebViewActivity.class, "url", "https://h5");
        // Type 4 opens the message itself by its message id, the last argument.
        SwitchUtils.msgSwitch(a, "4", null, null, null, "m1");
        opens(MessageDetailsActivity.class, "msgId", "m1");
        // Types 5 to 9, each paired with the extra name its order screen reads. The ids "A1000" to
        // "A1004" are not numbers and pass through unchanged as strings.
        String[][] orders = {{"5", "OrderNumber"}, {"6", "orderId"}, {"7", "orderId"}, {"8", "id"}, {"9", "index"}};
        Class<?>[] screens = {OrderDetailActivity.class, Tab3_PointsOrderDetailsActivity.class, Tab3_GalleryOrderDetailsActivity.class,
                NoteDetailActivity.class, Tab3_ServiceProcessActivity.class};
        for (int k = 0; k < orders.length; k++) {
            SwitchUtils.msgSwitch(a, orders[k][0], "A100" + k, null, null, "m1");
            opens(screens[k], orders[k][1], "A100" + k);
        }
        // the work order list's own start, kept on its fragment
        Tab2_WorkOrderListFragment.actionStart(a);
        // This screen is started with no extras, so only its class is checked.
        opens(Tab3_WorkOrderListActivity.class);
    }

    /** Posts and adverts (wallSwitch, styleSwitch); their web pages carry the token and city once logged in, those of other sites not. */
    @Test
    public void postAndAdvertLinksOpenTheirScreens() throws Exception {
        Activity a = caller();
        // An empty type falls through to a web page with the title.
        SwitchUtils.wallSwitch(a, "", null, "https://h5/a", null, "7", null, true, "t", "p", "s");
        opens(WebViewActivity.class, "url", "https://h5/a", "title", T);
        // Type 0 starts nothing.
        SwitchUtils.wallSwitch(a, "0", "1", "https://h5/a", "1", "7", "3", true, "t", "p", "s");
        opens(null);
        SwitchUtils.wallSwitch(a, "1", "12", null, "1", "7", null, true, "t", "p", "s");
        opens(Tab0_ProductDetailActivity.class, "ProductId", 12L);
        SwitchUtils.wallSwitch(a, "2", "3", null, "2", "7", null, true, "t", "p", "s");
        opens(Tab0_StoreDetailActivity.class, "StoreId", 3, "JumpType", 2);
        // Types 4 to 6 take the post id, here "7", from the sixth argument.
        SwitchUtils.wallSwitch(a, "4", null, null, null, "7", null, true, "t", "p", "s");
        opens(Tab0_NewsDetailsActivity.class, "id", "7");
        SwitchUtils.wallSwitch(a, "5", null, null, null, "7", "3", true, "t", "p", "s");
        opens(Tab0_VideoListActivity.class, "typeId", "3", "newsId", "7");
        // Type 5 without a typeId starts nothing.
        SwitchUtils.wallSwitch(a, "5", null, null, null, "7", null, true, "t", "p", "s");
        opens(null);
        SwitchUtils.wallSwitch(a, "6", null, null, null, "7", null, true, "t", "p", "s");
        // wallSwitch type 6 and styleSwitch type 4 open the same screen, told apart by type 1 and
        // type 0.
        opens(Tab0_HomeDetailsActivity.class, "id", "7", "type", 1);
        SwitchUtils.styleSwitch(a, "4", null, null, null, "7", null, false, null, null, null);
        opens(Tab0_HomeDetailsActivity.class, "id", "7", "type", 0);
        SwitchUtils.styleSwitch(a, "5", null, null, null, "7", "3", false, null, null, null);
        opens(Tab0_VideoListActivity.class, "typeId", "3", "newsId", "7");

        l.login("13980000003");
        // Drops the screens started while logging in, so the next opens reads the routing call's
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        CityEntity.City beijing = new CityEntity.City();
        // Saving 110100 as the latest city makes it the cityCode added to the links.
        beijing.CityCode = "110100";
        CityUtils.saveHistroy(new ListDataSave(RuntimeEnvironment.getApplication(), "city"), beijing);
        // "Bearer " goes ahead of the stored token, URL-encoded with the space as %20.
        String auth = "?token=Bearer%20" + PrefserUtil.getString("key_token_value") + "&cityCode=110100";
        // The token and city go into the query before the "#/page" fragment, not after it.
        SwitchUtils.wallSwitch(a, "3", null, H5 + "a#/page", null, "7", null, true, "t", "p", "s");
        // From a post, the web page also gets the share extras from the last three arguments and
        // the post id as shareLookId.
        opens(WebViewActivity.class, "url", H5 + "a" + auth + "#/page", "title", T, "isShowRightImg2", true,
                "shareTitle", "t", "sharePicture", "p", "shareSwitchUrl", "s", "shareLookId", "7");
        SwitchUtils.styleSwitch(a, "8", null, H5 + "b", null, "7", null, false, null, null, null);
        // styleSwitch type 8 opens the page without the share button.
        opens(WebViewActivity.class, "url", H5 + "b" + auth, "isShowRightImg2", false);
        SwitchUtils.styleSwitch(a, "8", null, "https://other.example/b#/activity", null, "7", null, false, null, null, null);
        // A page on another host is opened unchanged.
        opens(WebViewActivity.class, "url", "https://other.example/b#/activity", "isShowRightImg2", false);
    }

    /** A logged-in user's web link that already has a query gets the token and city joined to that query. */
    @Test
    public void linkWithAQueryGetsTheTokenJoinedToIt() throws Exception {
        Activity a = caller();
        l.login("13980000004");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Joined with "&" because the link already has a query; the city code is whatever
        // CityUtils holds last.
        String auth = "&token=Bearer%20" + PrefserUtil.getString("key_token_value") + "&cityCode=" + CityUtils.getLastCityCode(a);
        SwitchUtils.styleSwitch(a, "8", null, H5 + "b?x=1", null, "7", null, false, null, null, null);
        // For example, H5 + "b?x=1" becomes H5 + "b?x=1&token=Bearer%20<token>&cityCode=<code>".
        opens(WebViewActivity.class, "url", H5 + "b?x=1" + auth);
        SwitchUtils.wallSwitch(a, "3", null, H5 + "a?x=1#/page", null, "7", null, true, "t", "p", "s");
        // With a fragment present, the join still lands before "#/page".
        opens(WebViewActivity.class, "url", H5 + "a?x=1" + auth + "#/page");
    }

    /** A push opens its screen, started from the application as the app is then in the foreground. */
    @Test
    public void pushTypesOpenTheirScreens() throws Exception {
        // Each row holds the push type, the subtype, the expected screen and the extra that
        // carries "12". A News or WeatherForecast push with subtype 5, 6 or 7 opens the same order
        // screens as the order pushes.
        Object[][] pushes = {
                {"OrderStore", null, OrderDetailActivity.class, "OrderNumber"},
                {"OrderIntegralMall", null, Tab3_PointsOrderDetailsActivity.class, "orderId"},
                {"OrderService", null, Tab3_GalleryOrderDetailsActivity.class, "orderId"},
                {"Diary", null, NoteDetailActivity.class, "id"},
                {"ServiceProcess", null, Tab3_ServiceProcessActivity.class, "index"},
                {"News", "5", OrderDetailActivity.class, "OrderNumber"},
                {"WeatherForecast", "6", Tab3_PointsOrderDetailsActivity.class, "orderId"},
                {"News", "7", Tab3_GalleryOrderDetailsActivity.class, "orderId"}};
        for (Object[] p : pushes) {
            // No caller is passed, so the push is routed from the application.
            PushUtils.toSwitch((String) p[0], "12", (String) p[1], "https://h5");
            opens((Class<?>) p[2], p[3], "12");
        }
        PushUtils.toSwitch("Product", "12", null, null);
        opens(Tab0_ProductDetailActivity.class, "ProductId", 12L);
        // Subtypes 1 and 2 of a News push open the product and store screens, as the Product and
        // MerchantShop pushes do.
        PushUtils.toSwitch("News", "12", "1", null);
        opens(Tab0_ProductDetailActivity.class, "ProductId", 12L);
        PushUtils.toSwitch("News", "12", "2", null);
        opens(Tab0_StoreDetailActivity.class, "StoreId", 12, "JumpType", 2);
        PushUtils.toSwitch("MerchantShop", "12", "1", null);
        // A MerchantShop push with subtype 1 passes 1 as the JumpType.
        opens(Tab0_StoreDetailActivity.class, "StoreId", 12, "JumpType", 1);
        PushUtils.toSwitch("News", "12", "3", "https://h5");
        // Web pages opened from a push hide their top bar.
        opens(WebViewActivity.class, "url", "https://h5", "showTopBar", false);
        PushUtils.toSwitch("WeatherForecast", "12", "9", "https://h5");
        opens(WebViewActivity.class, "url", "https://h5", "showTopBar", false);
        PushUtils.toSwitch("News", "12", "4", "https://h5");
        // An unknown subtype, like an unknown push type, starts nothing.
        opens(null);
        PushUtils.toSwitch("Other", "12", "1", "https://h5");
        opens(null);
    }
}
