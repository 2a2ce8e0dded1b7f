/*
 * Orders a product that is passed in as an entity with only its id set, adds one more product of
 * the same shop and pays with WeChat. It then tries Alipay from the result page, and finally finds
 * the order waiting in the list and deletes it. The total is checked at each step, and the list
 * row shows what was paid and what is still due.
 */
package com.telderel.artizstudio.ui.order;

import static com.telderel.artizstudio.launch.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderPayResultActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductOrderChoiceResourceActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductOrderCreateLastActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_OrderActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A liked product ordered with more of its shop's products; the payment and the pay-again of the
 * result page end unpaid, and the order waits for payment in the order list.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionOrderTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void likedProductIsOrderedWithExtrasAndStaysUnpaid() throws Exception {
        l.login("13940000006");
        Activity main = l.open(MainActivity.class);
        GoodsEntity liked = new GoodsEntity();   // as the "you may like" list hands it on
        liked.goodsId = 1;
        // Only goodsId is set, so the 3999 shown next comes from what the screens load for that
        // id.
        Tab0_ProductDetailActivity.actionStart(main, liked);
        l.until(() -> l.top() instanceof Tab0_ProductDetailActivity, 3000);
        l.run(1500);
        l.top().findViewById(R.id.tv_create_order).performClick();
        l.until(() -> l.top() instanceof Tab0_ProductOrderChoiceResourceActivity, 3000);
        l.run(1500);
        Activity choice = l.top();
        assertEquals("¥3999", text(choice, R.id.tv_total_money));
        RecyclerView list = choice.findViewById(R.id.recycler_view_product);
        Launch.row(list, "个人艺术写真").performClick();
        // Adding the second product raises the total from 3999 to 4998, so that product adds 999.
        assertEquals("¥4998", text(choice, R.id.tv_total_money));
        choice.findViewById(R.id.tv_next).performClick();
        l.until(() -> l.top() instanceof Tab0_ProductOrderCreateLastActivity, 3000);

        Activity last = l.top();
        assertEquals("¥4998", text(last, R.id.tv_total_money));
        last.findViewById(R.id.item_pay_wechat).performClick();
        l.run(200);
        last.findViewById(R.id.tv_next).performClick();
        l.until(() -> l.top() instanceof Tab0_OrderPayResultActivity, 5000);
        Activity result = l.top();
        assertEquals("支付失败 \n请重新支付", text(result, R.id.tv_result));
        // The toast count is taken before pay-again, so any error toast would show up as a change.
        int toasts = ShadowToast.shownToastCount();
        result.findViewById(R.id.btn_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alipay).performClick();
        l.run(2000);
        assertEquals(toasts, ShadowToast.shownToastCount());   // the pay-again was taken (no error shown)
        assertTrue(l.top() == result);
        assertEquals("支付失败 \n请重新支付", text(result, R.id.tv_result));

        Tab3_OrderActivity.actionStart(result);
        l.until(() -> l.top() instanceof Tab3_OrderActivity, 3000);
        l.run(2000);
        View order = Launch.row(l.top().findViewById(R.id.recycler_view_order), "示例影像馆（国贸店）");
        List<String> row = Launch.texts(order);
        assertTrue(row.toString(), row.contains("等待付款"));
        // The row shows two products, 0 paid and the whole 4998 due.
        assertTrue(row.contains("共2件商品  实付：¥0.00"));
        assertTrue(row.contains("待付: ¥4998.00"));
        order.findViewById(R.id.btn_delete).performClick();   // nothing paid yet, so it can go
        l.run(1500);
        // After the delete, the list shows its empty view, so no order is left for this user.
        assertEquals(View.VISIBLE, l.top().findViewById(R.id.view_empty).getVisibility());
    }
}
