/*
 * Walks the quick order flows. One buys a product from its detail page with delivery to a newly
 * added address; the others order from a shop's quick order screen, where the product pick, the
 * phone and the prepayment are checked and a city change clears the pick. Each paying path ends on
 * the pay result screen with the failure text. The delivery order is then read back from the order
 * list to show it keeps the new address. quickOrder gives the shared way into the shop's screen.
 */
package com.telderel.artizstudio.ui.order;

import static com.telderel.artizstudio.launch.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.common.CityActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderPayResultActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.OrderDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_EditAddressActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GoodsSendTypeActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_OrderActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_QuickCreateOrderActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_QuickPlaceOrderActivity;
import com.telderel.artizstudio.ui.widget.LabelEditView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A product bought at once: pick-up at the shop by default, delivery to a new address, WeChat pay. */
@RunWith(RobolectricTestRunner.class)
public class QuickOrderTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void productIsOrderedForDeliveryAndWechatPaymentEndsUnpaid() throws Exception {
        l.login("13940000002");
        // Product 17 is opened from the main activity, and its detail offers the order-now button.
        Tab0_ProductDetailActivity.actionStart(l.open(MainActivity.class), 17L);
        l.until(() -> l.top() instanceof Tab0_ProductDetailActivity, 3000);
        l.run(1500);
        Activity detail = l.top();
        assertEquals("立即下单", text(detail, R.id.tv_create_order));
        detail.findViewById(R.id.tv_create_order).performClick();
        l.until(() -> l.top() instanceof Tab3_QuickCreateOrderActivity, 3000);
        l.run(1500);

        Activity order = l.top();
        assertEquals("示例影像馆（国贸店）", text(order, R.id.tv_name));   // the shop to pick it up at
        // The product's 699 is the total before any address is chosen.
        assertEquals("¥699", text(order, R.id.tv_total_money));
        order.findViewById(R.id.rl_address).performClick();
        l.until(() -> l.top() instanceof Tab3_GoodsSendTypeActivity, 3000);
        Activity send = l.top();
        ((TabLayout) send.findViewById(R.id.tab)).getTabAt(1).select();
        l.run(1500);
        send.findViewById(R.id.tv_add).performClick();
        l.until(() -> l.top() instanceof Tab3_EditAddressActivity, 3000);
        Activity edit = l.top();
        ((LabelEditView) edit.findViewById(R.id.view_name)).setValueText("赵六");
        ((LabelEditView) edit.findViewById(R.id.view_phone)).setValueText("13940000021");
        ((LabelEditView) edit.findViewById(R.id.view_area)).setValueText("北京市 北京 朝阳区");
        ((LabelEditView) edit.findViewById(R.id.view_street)).setValueText("光华路5号");
        edit.findViewById(R.id.tv_save).performClick();
        // Saving returns to the address list, which is given time to reload.
        l.until(() -> l.top() == send, 3000);
        l.run(1500);
        RecyclerView list = send.findViewById(R.id.rv_address_list);
        // The new address is expected as the list's first row, and choosing it returns to the
        // order screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        l.until(() -> l.top() == order, 3000);

        // Name and phone now come from the chosen address, replacing the shop shown before.
        assertEquals("赵六", text(order, R.id.tv_name));
        assertEquals("13940000021", text(order, R.id.tv_phone));
        ((LabelEditView) order.findViewById(R.id.view_intention)).setValueText("699");
        // With the full 699 entered as prepayment, WeChat is chosen as the pay method before next.
        order.findViewById(R.id.item_pay_wechat).performClick();
        l.run(200);   // a click is taken once a frame
        order.findViewById(R.id.ll_next).performClick();
        l.until(() -> l.top() instanceof Tab0_OrderPayResultActivity, 5000);
        Activity result = l.top();
        assertEquals("支付失败 \n请重新支付", text(result, R.id.tv_result));

        Tab3_OrderActivity.actionStart(result);   // the order waits for payment, to go to the new address
        l.until(() -> l.top() instanceof Tab3_OrderActivity, 3000);
        l.run(2000);
        Launch.row(l.top().findViewById(R.id.recycler_view_order), "示例影像馆（国贸店）").performClick();
        l.until(() -> l.top() instanceof OrderDetailActivity, 3000);
        l.run(1500);
        List<String> to = Launch.texts(l.top().findViewById(R.id.rv_logistics));
        // The detail's logistics list must hold the name, the phone, and the area joined to the
        // street with a space.
        assertTrue(to.toString(), to.contains("赵六") && to.contains("13940000021") && to.contains("北京市 北京 朝阳区 光华路5号"));
    }

    @Test
    public void shopQuickOrderTakesOneProductAndChecksPhoneAndPrepayment() throws Exception {
        l.login("13940000007");
        Activity place = quickOrder();   // the wedding planner takes quick orders
        assertEquals("花间婚礼策划", text(place, R.id.tv_store));
        RecyclerView products = place.findViewById(R.id.rv);
        // The planner's screen lists two products and refuses next while none is picked.
        assertEquals(2, products.getAdapter().getItemCount());
        place.findViewById(R.id.ll_next).performClick();
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());
        Launch.row(products, "草坪婚礼策划").performClick();
        Launch.row(products, "中式婚礼策划").performClick();   // one product at a time
        // Only the last product picked counts, so 15800 is that one product and not a sum of both.
        assertEquals("¥15800", text(place, R.id.tv_total_money));
        l.run(200);
        place.findViewById(R.id.ll_next).performClick();
        l.until(() -> l.top() instanceof Tab3_QuickCreateOrderActivity, 3000);
        l.run(1000);

        Activity order = l.top();
        assertEquals(View.GONE, order.findViewById(R.id.rl_address).getVisibility());   // nothing to deliver
        LabelEditView phone = order.findViewById(R.id.view_phone), prepay = order.findViewById(R.id.view_intention);
        // Each case sets both fields, and the click answers with the first check that fails: a
        // seven-digit phone, then an empty prepayment, then 0.5, which is under the minimum of 1.
        String[][] cases = {{"1394000", "800", "请输入正确的手机号码"}, {"13940000007", "", "预付金额不能为空"}, {"13940000007", "0.5", "预付金额不能少于1"}};
        for (String[] c : cases) {
            phone.setValueText(c[0]);
            prepay.setValueText(c[1]);
            order.findViewById(R.id.ll_next).performClick();
            l.run(200);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The valid phone from the last case is kept, so a prepayment of 2000 goes through to the
        // result.
        prepay.setValueText("2000");
        order.findViewById(R.id.ll_next).performClick();
        l.until(() -> l.top() instanceof Tab0_OrderPayResultActivity, 5000);
        assertEquals("支付失败", text(l.top(), R.id.top_bar_title));
    }

    /** Another city chosen on the shop's quick order drops the product picked before, so it is not ordered. */
    @Test
    public void cityChosenOnTheQuickOrderDropsThePickedProduct() throws Exception {
        l.login("13940000045");
        Activity place = quickOrder();
        Launch.row(place.findViewById(R.id.rv), "中式婚礼策划").performClick();
        assertEquals("¥15800", text(place, R.id.tv_total_money));
        CityActivity.actionStart(place);   // as its prompt for a city without shops opens it
        // The wait holds until the hot city list has a row for the city, not only until the screen
        // is on top.
        assertTrue(l.until(() -> l.top() instanceof CityActivity && Launch.find(l.top().findViewById(R.id.rv_hot), "上海") != null, 3000));
        Launch.row(l.top().findViewById(R.id.rv_hot), "上海").performClick();
        assertTrue(l.until(() -> l.top() == place, 3000));
        l.run(1500);
        // Choosing another city returns to the same quick order screen, where the earlier pick is
        // gone and the total is back to 0, so next asks for a product again.
        assertEquals("¥0", text(place, R.id.tv_total_money));
        place.findViewById(R.id.ll_next).performClick();
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());
    }

    /** The wedding planner's quick order screen, opened from its shop page. */
    private Activity quickOrder() throws Exception {
        // Shop 3 is opened with 2 as its second argument; its page's create-order button leads to
        // the quick order screen, which is returned once it has loaded.
        Tab0_StoreDetailActivity.actionStart(l.open(MainActivity.class), 3, 2);
        l.until(() -> l.top() instanceof Tab0_StoreDetailActivity, 3000);
        l.run(2000);
        l.top().findViewById(R.id.tv_create_order).performClick();
        l.until(() -> l.top() instanceof Tab3_QuickPlaceOrderActivity, 3000);
        l.run(1500);
        return l.top();
    }
}
