/*
 * Checks the main page's category tab (tab index 1). A category shows its products or its
 * sub-types, and a sub-type opens a product list. The list test also drives the newest and price
 * sort buttons and the type popup, reading row texts in display order. The second test checks that
 * each row opens a product or a shop page according to its kind. Every step waits for a known name
 * to appear before asserting, because the data arrives after the view is shown.
 */
package com.telderel.artizstudio.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab1.Tab1_ProductsActivity;
import com.telderel.artizstudio.ui.view.fragment.tab1.Tab1_CategoryFragment;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store tab: categories, their products and sub-types, a sub-type's product list with its type and price sorting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoreTabTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void categoriesLeadToProductListsAndDetails() throws Exception {
        MainActivity main = l.main();
        Launch.tab(main, 1);
        View tab = Launch.fragment(main, Tab1_CategoryFragment.class).getView();
        // A product of the first category is awaited as the sign that the tab has loaded.
        assertTrue(l.until(() -> Launch.find(tab, "经典韩式婚纱照") != null, 5000));

        // a category of sub-types: a sub-type opens its product list; newest first; by price, falling
        Launch.row(tab.findViewById(R.id.category_recycler_view), "婚品家纺").performClick();
        assertTrue(l.until(() -> Launch.find(tab, "婚纱礼服") != null, 5000));
        // A sub-type row opens the product list filtered to that sub-type, with its name in the
        // type label.
        Launch.row(tab.findViewById(R.id.product_recycler_view), "婚纱礼服").performClick();
        l.until(() -> l.top() instanceof Tab1_ProductsActivity, 3000);
        Activity list = l.top();
        View rv = list.findViewById(R.id.rv);
        l.until(() -> Launch.find(rv, "秀禾服") != null, 5000);
        assertEquals("婚纱礼服", Launch.text(list, R.id.tv_type));
        // Each row gives three texts: title, current price and the ¥ price, so six texts are two
        // products.
        assertEquals(Arrays.asList("蕾丝拖尾婚纱", "2999", "¥3999", "秀禾服", "1999", "¥2599"), Launch.texts(rv));
        list.findViewById(R.id.tv_news).performClick();
        // The newest sort puts 秀禾服 first, reversing the order shown above.
        assertTrue(l.until(() -> "秀禾服".equals(Launch.texts(rv).get(0)), 3000));
        list.findViewById(R.id.tv_price).performClick();
        l.run(1000);
        // The order after the first price tap is not checked; after the second, the 2999 dress
        // comes before the 1999 one, so the dearest is first.
        list.findViewById(R.id.tv_price).performClick();
        assertTrue(l.until(() -> "蕾丝拖尾婚纱".equals(Launch.texts(rv).get(0)), 3000));

        // the type popup: "全部" lists every textile
        list.findViewById(R.id.tv_type).performClick();
        l.run(400);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(Arrays.asList("全部", "婚纱礼服", "床品家纺"), Launch.texts(pop.getContentView()));
        Launch.row(pop.getContentView(), "全部").performClick();
        l.until(() -> Launch.find(rv, "婚庆四件套") != null, 3000);
        // Choosing an entry also closes the popup.
        assertFalse(pop.isShowing());
        assertEquals("全部", Launch.text(list, R.id.tv_type));
        // Integer division by three texts per row: nine texts give three products, the two dresses
        // plus 婚庆四件套.
        assertEquals(3, Launch.texts(rv).size() / 3);

        Launch.row(rv, "蕾丝拖尾婚纱").performClick();
        l.until(() -> l.top() instanceof Tab0_ProductDetailActivity, 3000);
        // The dress's product id, 15, is passed as a long extra.
        assertEquals(15L, l.top().getIntent().getLongExtra("ProductId", 0));
    }

    /** A category's rows open by their jumpType: a product its detail, a shop its page with the shop's style. */
    @Test
    public void rowsOpenProductOrShopByJumpType() throws Exception {
        MainActivity main = l.main();
        Launch.tab(main, 1);
        View tab = Launch.fragment(main, Tab1_CategoryFragment.class).getView();
        assertTrue(l.until(() -> Launch.find(tab, "海岛旅拍套餐") != null, 5000));
        Launch.row(tab.findViewById(R.id.product_recycler_view), "海岛旅拍套餐").performClick();
        l.until(() -> l.top() instanceof Tab0_ProductDetailActivity, 3000);
        // A product row opens its detail with ProductId 2 as a long.
        assertEquals(2L, l.top().getIntent().getLongExtra("ProductId", 0));
        // Finishing the detail brings the category tab back to the top for the next taps.
        l.top().finish();

        Launch.row(tab.findViewById(R.id.category_recycler_view), "婚宴酒店").performClick();
        assertTrue(l.until(() -> Launch.find(tab, "喜宴花园酒店") != null, 5000));
        Launch.row(tab.findViewById(R.id.product_recycler_view), "喜宴花园酒店").performClick();
        l.until(() -> l.top() instanceof Tab0_StoreDetailActivity, 3000);
        // A shop row opens the shop page instead, with StoreId 5 and JumpType 2 as ints.
        assertEquals(5, l.top().getIntent().getIntExtra("StoreId", 0));
        assertEquals(2, l.top().getIntent().getIntExtra("JumpType", 0));
    }
}
