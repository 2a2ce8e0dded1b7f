/*
 * Drives one shop page through the pages it leads to and checks each against fixed sample data:
 * facts, sets, reviews, cases, the ask page, schedule queries, wedding halls, plans and menus,
 * coupons and the collect mark. Each test logs in under its own number, opens the shop page by
 * store id and type, and waits in page() until the name and lists have loaded. It then taps views,
 * waits for the expected activity to reach the top, asserts, and goes back, so later steps reuse
 * the same shop page object. The helpers pick() and icon() serve the schedule and collect checks.
 */
package com.telderel.artizstudio.ui.shop;

import static com.telderel.artizstudio.launch.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.model.entity.StoreEntity;
import com.telderel.artizstudio.ui.adapter.SimpleAdapter;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_AllCommentActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_AskBusinessActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ExampleDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ExampleListActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_MarriageMenuActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ScheduleCommitSucActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ScheduleQueryActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_QuickPlaceOrderActivity;
import com.telderel.artizstudio.ui.widget.calendarview.bean.DateBean;
import com.telderel.artizstudio.ui.widget.calendarview.weiget.CalendarView;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A shop's page: its facts, sets, reviews (all of them), cases (one, all) and a set's schedule query. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class StoreDetailTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void storePageLeadsToReviewsCasesAndScheduleQuery() throws Exception {
        l.login("13930000002");
        // The first int is the store id: the second test opens 4, and its order page then carries
        // storeId 4.
        Tab0_StoreDetailActivity.actionStart(RuntimeEnvironment.getApplication(), 1, 1);
        Activity s = page(l);
        assertEquals("¥ 3999/套", text(s, R.id.tv_price));
        assertEquals("地址: 北京市朝阳区建国路88号", text(s, R.id.tv_address));
        // Only the title column of each set row is compared, so prices and buttons in those rows
        // do not affect this list.
        assertEquals(Arrays.asList("经典韩式婚纱照", "海岛旅拍套餐", "个人艺术写真"), Launch.column(s.findViewById(R.id.set_recycler_view), R.id.tv_title));
        assertEquals("(3)", text(s, R.id.tv_comment_num));
        List<String> reviews = Launch.texts(s.findViewById(R.id.comment_recycler_view));
        // The shop page holds a subset of reviews; containsAll checks names, star labels and text
        // without fixing their order, and the list is printed if it fails.
        assertTrue(reviews.toString(), reviews.containsAll(Arrays.asList("阿杰", "4星", "化妆师手法很好，服务周到。", "小雨", "5星")));

        // all reviews
        s.findViewById(R.id.tv_more_comment).performClick();
        // Waiting for a known reviewer's name, not only for the activity, ensures the list has
        // loaded before the next two assertions read it.
        l.until(() -> l.top() instanceof Tab0_AllCommentActivity && Launch.find(l.top().findViewById(R.id.rv_comment), "小雨") != null, 5000);
        // Every review shown on the shop page must also be on the full page, which in addition
        // holds at least the review checked next.
        assertTrue(Launch.texts(l.top().findViewById(R.id.rv_comment)).containsAll(reviews));
        assertTrue(Launch.texts(l.top().findViewById(R.id.rv_comment)).contains("客片交付准时，修图自然。"));
        l.back();

        // a case, then the "more" tile: all of the shop's cases
        RecyclerView cases = s.findViewById(R.id.example_recycler_view);
        // Tapping a case opens its detail, whose first text is the case title and which names the
        // shop it came from.
        Launch.row(cases, "城市夜景婚纱").performClick();
        l.until(() -> l.top() instanceof Tab0_ExampleDetailActivity && Launch.find(l.top().findViewById(R.id.recycler_view), "国贸店作品") != null, 5000);
        assertEquals("城市夜景婚纱", Launch.texts(l.top().findViewById(R.id.recycler_view)).get(0));
        l.back();
        // RecyclerView only lays out rows near the visible area, so the list is scrolled to
        // position 2 and given 200 ms before the "查看更多" tile can be found.
        cases.scrollToPosition(2);
        l.run(200);
        Launch.row(cases, "查看更多").performClick();
        l.until(() -> l.top() instanceof Tab0_ExampleListActivity && Launch.find(l.top().findViewById(R.id.recycler_view), "胶片风写真") != null, 5000);
        // The full list holds two cases: the one opened above and one more.
        assertEquals(Arrays.asList("城市夜景婚纱", "胶片风写真"), Launch.column(l.top().findViewById(R.id.recycler_view), R.id.tv_title));
        l.back();

        // asking the shop
        s.findViewById(R.id.tv_ask_business).performClick();
        // Only the ask page's arrival is checked, so the wait's own result carries the assertion.
        assertTrue(l.until(() -> l.top() instanceof Tab0_AskBusinessActivity, 3000));
        l.back();

        // a set's schedule: a day next month, sent, then the shop's number from the success page
        Launch.find(s.findViewById(R.id.set_recycler_view), "档期查询").performClick();
        l.until(() -> l.top() instanceof Tab0_ScheduleQueryActivity, 3000);
        Activity q = l.top();
        // pick() moves to next month and taps one day, returning the date the calendar now holds
        // as chosen.
        DateBean day = pick(l, q.findViewById(R.id.calendar_view));
        q.findViewById(R.id.tv_commit).performClick();
        assertTrue(l.until(() -> l.top() instanceof Tab0_ScheduleCommitSucActivity, 5000));
        // The query page finishes itself once the success page is on top.
        assertTrue(q.isFinishing());
        l.top().findViewById(R.id.ll_store_call).performClick();
        // The call row starts a tel: intent with the shop's number instead of opening a page, so
        // it is read from the started activities.
        assertEquals("tel:4008001001", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // the day is now taken: asking for it again is refused
        Launch.find(s.findViewById(R.id.set_recycler_view), "档期查询").performClick();
        l.until(() -> l.top() instanceof Tab0_ScheduleQueryActivity, 3000);
        Activity again = l.top();
        // The calendar opens on the same month again, so pick() taps the same cell; equal solar
        // dates prove the second query asks for the day already booked.
        assertEquals(Arrays.toString(day.getSolar()), Arrays.toString(pick(l, again.findViewById(R.id.calendar_view)).getSolar()));
        again.findViewById(R.id.tv_commit).performClick();
        l.run(2000);
        // After 2000 ms the refused query is still on top and not finishing; the refusal comes as
        // a dialog, not a toast.
        assertTrue(l.top() == again && !again.isFinishing());
        assertTrue(Launch.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("档期已约满"));
    }

    /**
     * A wedding shop groups its products by type code: halls (and plans on the second tab) and
     * menus; a menu opens the menu pages at that menu; ordering goes to the quick order. A menu
     * page with no menus closes.
     */
    @Test
    public void weddingShopGroupsHallsPlansAndMenus() throws Exception {
        l.login("13930000005");
        // Store 4 with type 2 is a wedding shop; its price is per table ("桌") instead of per set.
        Tab0_StoreDetailActivity.actionStart(RuntimeEnvironment.getApplication(), 4, 2);
        Activity s = page(l);
        assertEquals("¥ 2688/桌", text(s, R.id.tv_price));
        assertEquals(Arrays.asList("金色大厅", "玫瑰厅"), Launch.column(s.findViewById(R.id.hall_recycler_view), R.id.tv_title));
        // Each menu row gives its title followed by its price, so four texts stand for two menus.
        assertEquals(Arrays.asList("婚宴菜单（十八道）", "¥ 2688 /桌", "婚宴菜单（十六道）", "¥ 2288 /桌"), Launch.texts(s.findViewById(R.id.menu_recycler_view)));
        Launch.row(s.findViewById(R.id.menu_recycler_view), "婚宴菜单（十六道）").performClick();
        l.until(() -> l.top() instanceof Tab0_MarriageMenuActivity, 3000);
        RecyclerView menus = l.top().findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("¥2688元/桌起", "¥2288元/桌起"), Launch.texts(menus));
        // The menu page opens at the tapped menu: the sixteen-course menu is the second row, hence
        // choice 1 on the zero-based adapter.
        assertEquals(1, ((SimpleAdapter) menus.getAdapter()).choice);
        l.back();
        s.findViewById(R.id.tv_create_order).performClick();
        l.until(() -> l.top() instanceof Tab3_QuickPlaceOrderActivity, 3000);
        // The quick order page gets the whole store entity as the "store" extra, and its storeId
        // matches the shop opened above.
        assertEquals(4, ((StoreEntity) l.top().getIntent().getSerializableExtra("store")).storeId);
        l.back();

        // the planner's plans are on the second tab
        Tab0_StoreDetailActivity.actionStart(RuntimeEnvironment.getApplication(), 3, 2);
        Activity p = page(l);
        assertEquals(View.GONE, p.findViewById(R.id.plan_recycler_view).getVisibility());
        View tabs = p.findViewById(R.id.indicator_view);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_UP three quarters across the indicator and 10 px down lands in its right
        // half, where the second tab is; down time and event time are the same instant.
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, tabs.getWidth() * 0.75f, 10, 0));
        l.run(200);
        assertEquals(View.VISIBLE, p.findViewById(R.id.plan_recycler_view).getVisibility());
        assertEquals(Arrays.asList("草坪婚礼策划", "中式婚礼策划"), Launch.column(p.findViewById(R.id.plan_recycler_view), R.id.tv_title));

        // An empty menu list with index 0 is passed directly, so there is no menu to show.
        Tab0_MarriageMenuActivity.showMarriageMenuDetail(new java.util.ArrayList<>(), 0, p);
        l.run(400);   // it opens and closes at once
        // The menu page reports "参数异常" as a toast and closes, leaving the planner's shop page on
        // top.
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        assertTrue(l.top() == p);
    }

    /**
     * A shop's sets show three until "more" opens them all; its coupon is collected once, a
     * second time is refused; a shop without coupons says so; the shop's collect mark toggles.
     */
    @Test
    public void moreSetsCouponsAndCollectingTheShop() throws Exception {
        l.login("13930000006");
        Tab0_StoreDetailActivity.actionStart(RuntimeEnvironment.getApplication(), 1, 1);
        Activity s = page(l);
        RecyclerView sets = s.findViewById(R.id.set_recycler_view);
        // The more button toggles: the first tap shows all 8 sets, the second folds the list back
        // to 3.
        s.findViewById(R.id.tv_more_set).performClick();
        l.run(200);
        assertEquals(8, Launch.column(sets, R.id.tv_title).size());
        s.findViewById(R.id.tv_more_set).performClick();
        l.run(200);
        assertEquals(3, Launch.column(sets, R.id.tv_title).size());

        // The discount row opens a dialog of the shop's coupons; the wait ends once a dialog is
        // showing.
        s.findViewById(R.id.rl_discount).performClick();
        assertTrue(l.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
        View coupons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The single coupon reads 500 off when 5000 is spent, with its collect button.
        assertTrue(Launch.texts(coupons).containsAll(Arrays.asList("500", "满5000可用", "领取")));
        coupons.findViewById(R.id.ll_get).performClick();
        assertTrue(l.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // The pause between the two taps lets the first collect finish before the second is sent.
        l.run(500);
        coupons.findViewById(R.id.ll_get).performClick();
        l.run(1500);
        // The second collect is refused inside the dialog with "您已领取过该优惠券", not as a toast.
        assertTrue(Launch.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您已领取过该优惠券"));
        l.back();

        Tab0_StoreDetailActivity.actionStart(RuntimeEnvironment.getApplication(), 3, 2);
        Activity p = page(l);
        p.findViewById(R.id.rl_discount).performClick();
        // The planner's shop has no coupons, so the tap only toasts "暂无优惠券".
        assertTrue(l.until(() -> "暂无优惠券".equals(ShadowToast.getTextOfLatestToast()), 3000));

        p.findViewById(R.id.top_bar_right_img).performClick();
        // The icon is compared by the resource it was created from; the first tap sets the
        // selected mark, the second restores the plain one.
        assertTrue(l.until(() -> icon(p) == R.drawable.favorite_select, 3000));
        p.findViewById(R.id.top_bar_right_img).performClick();
        assertTrue(l.until(() -> icon(p) == R.drawable.icon_coll, 3000));
    }

    /** The resource of the collect icon in the top bar. */
    static int icon(Activity a) {
        // Robolectric's shadow drawable records the resource id the drawable was created from,
        // which the ImageView itself does not expose.
        return shadowOf(((android.widget.ImageView) a.findViewById(R.id.top_bar_right_img)).getDrawable()).getCreatedFromResId();
    }

    /** Waits for the shop page on top to load. */
    static Activity page(Launch l) throws Exception {
        // Waits for the shop activity, then for a non-empty store name as the sign that the shop's
        // facts have arrived.
        l.until(() -> l.top() instanceof Tab0_StoreDetailActivity, 3000);
        Activity s = l.top();
        assertTrue(l.until(() -> !text(s, R.id.tv_store_name).isEmpty(), 5000));
        l.run(1000); // the cases and reviews
        return s;
    }

    /** Taps a day in the second week of next month. */
    static DateBean pick(Launch l, View calendar) throws Exception {
        // The calendar's months are pages of a ViewPager inside it; moving one item forward
        // without smooth scrolling shows next month at once.
        ViewPager pager = Launch.find(calendar, ViewPager.class);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        l.run(200);
        // 7 + 3 skips one full week of seven cells and three more, so the tap falls in the second
        // week row.
        Launch.day(calendar, 7 + 3);
        l.run(200);
        List<DateBean> chosen = ((CalendarView) calendar).getMultiDate();
        // Exactly one date must be chosen; zero or several would mean the tap did not select this
        // single day.
        assertEquals(1, chosen.size());
        return chosen.get(0);
    }
}
