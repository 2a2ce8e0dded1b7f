/*
 * Drives a product's detail page through the Launch rule at a tall screen size, reaching it from
 * the category tab or from a shop's hall list. The first test checks the shown texts and toggles
 * the collect mark twice, with a reopen in between to see the mark kept. It then checks share,
 * call, the set-meal picture and booking by reading the intents each one starts. The second test
 * starts logged out, where collect and book both lead to login, checks the dialog form without
 * bars, then logs in and books a directly ordered product.
 */
package com.telderel.artizstudio.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.ProductImageViewActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateChoiceDateActivity;
import com.telderel.artizstudio.model.OrderData;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailDialogActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_QuickCreateOrderActivity;
import com.telderel.artizstudio.ui.view.fragment.tab1.Tab1_CategoryFragment;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A product's detail: what it shows, collecting it (kept by the server), calling, its set-meal picture, booking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ProductDetailTest {
    /**
     * A new Launch for each test.
     */
    @Rule
    public final Launch l = new Launch();

    @Test
    public void detailShowsCollectsCallsAndBooks() throws Exception {
        // This account must start with the product not collected, as the icon_coll check needs.
        l.login("13930000001");
        MainActivity main = l.main();
        Launch.tab(main, 1);
        View tab = Launch.fragment(main, Tab1_CategoryFragment.class).getView();
        // Waits for the category list to bind the product before open taps its row.
        assertTrue(l.until(() -> Launch.find(tab, "经典韩式婚纱照") != null, 5000));
        Activity d = open(l, tab);
        List<String> texts = Launch.texts(d.findViewById(R.id.recycler_view));
        // Name, tags, both prices and the hot label are all in the detail list; containsAll
        // ignores order.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("经典韩式婚纱照", "婚纱照、旅拍", "¥3999", "¥5999", "热销")));
        assertEquals("立即预定", Launch.texts(d.findViewById(R.id.tv_create_order)).get(0));
        // StoreDetailTest.icon reads the collect icon, and icon_coll is the uncollected mark.
        assertEquals(R.drawable.icon_coll, StoreDetailTest.icon(d));

        // collect: the mark stays when the product is opened again; a second tap takes it off
        d.findViewById(R.id.top_bar_right_img).performClick();
        // The mark turns to favorite_select once the collect goes through.
        assertTrue(l.until(() -> StoreDetailTest.icon(d) == R.drawable.favorite_select, 3000));
        d.finish();
        l.run(200);
        // Finished and opened again, so the kept mark comes from the reload, not from the old
        // screen.
        Activity again = open(l, tab);
        assertEquals(R.drawable.favorite_select, StoreDetailTest.icon(again));
        again.findViewById(R.id.top_bar_right_img).performClick();
        // A second tap takes the mark off, leaving the account as it started.
        assertTrue(l.until(() -> StoreDetailTest.icon(again) == R.drawable.icon_coll, 3000));

        // share (no WeChat on this phone: nothing opens), call the product's number
        again.findViewById(R.id.top_bar_right_img2).performClick();
        l.run(500);
        // The same activity is still on top, so the share tap opened nothing.
        assertTrue(l.top() == again);
        again.findViewById(R.id.tv_call_400).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The dial intent is read from the application's started activities, and its data is the
        // product's tel: number.
        assertEquals("tel:4008001001", call.getDataString());

        // the set-meal picture
        again.findViewById(R.id.head_img).performClick();
        // The picture screen gets the image url in its intent; iv_close shuts it before booking.
        l.until(() -> l.top() instanceof ProductImageViewActivity, 2000);
        assertEquals("http://openapi.photostudio.example/img/setmeal1.png", l.top().getIntent().getStringExtra("url"));
        l.top().findViewById(R.id.iv_close).performClick();
        l.run(200);

        // book: the date choice of the product's shop
        again.findViewById(R.id.tv_create_order).performClick();
        l.until(() -> l.top() instanceof Tab0_OrderCreateChoiceDateActivity, 3000);
        Intent book = l.top().getIntent();
        assertEquals(1, book.getIntExtra("StoreId", 0));
        assertEquals(1L, book.getLongExtra("ProductId", 0));
        // Booking passes store 1, product 1 and JumpType 1 to the date choice.
        assertEquals(1, book.getIntExtra("JumpType", 0));
    }

    /**
     * Logged out, collecting and booking ask for a login; the dialog form has no bars and closes;
     * a product ordered directly (orderStyle not 0) goes to the quick order with itself as the item.
     */
    @Test
    public void loginFirstDialogFormAndDirectOrder() throws Exception {
        // Logged out, a shop detail is started with 4 and 2; StoreDetailTest.page waits for that
        // page to load.
        Tab0_StoreDetailActivity.actionStart(RuntimeEnvironment.getApplication(), 4, 2);
        Activity shop = StoreDetailTest.page(l);
        Launch.row(shop.findViewById(R.id.hall_recycler_view), "金色大厅").performClick();
        l.until(() -> l.top() instanceof Tab0_ProductDetailActivity, 3000);
        Activity d = l.top();
        // The hall product is loaded once ¥30000 shows; its button reads 立即下单 rather than 立即预定.
        assertTrue(l.until(() -> Launch.find(d.findViewById(R.id.recycler_view), "¥30000") != null, 5000));
        assertEquals("立即下单", Launch.texts(d.findViewById(R.id.tv_create_order)).get(0));
        // Collect without a login opens the login screen, and back returns to the detail.
        d.findViewById(R.id.top_bar_right_img).performClick();
        l.until(() -> l.top() instanceof LoginActivity, 2000);
        l.back();
        d.findViewById(R.id.tv_create_order).performClick();
        // Book asks for a login in the same way.
        assertTrue(l.until(() -> l.top() instanceof LoginActivity, 2000));
        l.back();

        // Product 10 is opened in dialog form.
        Tab0_ProductDetailDialogActivity.actionStart(d, 10, true);
        l.until(() -> l.top() instanceof Tab0_ProductDetailDialogActivity, 3000);
        Activity sheet = l.top();
        assertTrue(l.until(() -> Launch.find(sheet.findViewById(R.id.recycler_view), "¥2688") != null, 5000));
        // The dialog form hides the top bar, the bottom bar and the label.
        assertEquals(View.GONE, sheet.findViewById(R.id.top_bar).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_label).getVisibility());
        sheet.findViewById(R.id.iv_close).performClick();
        assertTrue(l.until(sheet::isFinishing, 2000));

        // Now logged in, the same detail d books directly into the quick order.
        l.login("13930000004");
        d.findViewById(R.id.tv_create_order).performClick();
        l.until(() -> l.top() instanceof Tab3_QuickCreateOrderActivity, 3000);
        OrderData order = (OrderData) l.top().getIntent().getSerializableExtra("data");
        assertEquals(4, order.storeId);
        assertEquals(1, order.mustProducts.size());
        // The quick order gets an OrderData for store 4 whose only required product is this one,
        // with goods id 8.
        assertEquals(8L, order.mustProducts.get(0).goodsId);
    }

    /**
     * Opens the named product from the category tab's list and waits for its price, so callers get
     * a loaded detail; both opens in the first test use it.
     */
    private static Activity open(Launch l, View tab) throws Exception {
        Launch.row(tab.findViewById(R.id.product_recycler_view), "经典韩式婚纱照").performClick();
        l.until(() -> l.top() instanceof Tab0_ProductDetailActivity, 3000);
        Activity d = l.top();
        l.until(() -> Launch.find(d.findViewById(R.id.recycler_view), "¥3999") != null, 5000);
        return d;
    }
}
