/*
 * Binds the order-details screen's views by id into the activity's fields, and clears those fields
 * again on unbind. Every lookup is optional, so an id missing from the layout leaves its field
 * null instead of throwing. Only the pay view gets a click handler, which routes to the activity's
 * onViewClicked.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab3_GalleryOrderDetailsActivity$$ViewBinder<T extends Tab3_GalleryOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id is looked up in source, which is the activity itself when ButterKnife.bind(this) is
     * used. The found view is then cast to the field's declared type, so a null view simply
     * becomes a null field. The string argument only names the field in the message of a failed
     * cast.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.topbar, null);
        target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
        view = finder.findOptionalView(source, R.id.tv_bridegroom_name, null);
        target.tvBridegroomName = finder.castView(view, R.id.tv_bridegroom_name, "field 'tvBridegroomName'");
        view = finder.findOptionalView(source, R.id.tv_bridegroom_phone, null);
        target.tvBridegroomPhone = finder.castView(view, R.id.tv_bridegroom_phone, "field 'tvBridegroomPhone'");
        view = finder.findOptionalView(source, R.id.tv_bride_name, null);
        target.tvBrideName = finder.castView(view, R.id.tv_bride_name, "field 'tvBrideName'");
        view = finder.findOptionalView(source, R.id.tv_bride_phone, null);
        target.tvBridePhone = finder.castView(view, R.id.tv_bride_phone, "field 'tvBridePhone'");
        view = finder.findOptionalView(source, R.id.tv_egg_nums, null);
        target.tvEggNums = finder.castView(view, R.id.tv_egg_nums, "field 'tvEggNums'");
        view = finder.findOptionalView(source, R.id.tv_inition_money, null);
        target.tvInitionMoney = finder.castView(view, R.id.tv_inition_money, "field 'tvInitionMoney'");
        view = finder.findOptionalView(source, R.id.tv_middle_money, null);
        target.tvMiddleMoney = finder.castView(view, R.id.tv_middle_money, "field 'tvMiddleMoney'");
        view = finder.findOptionalView(source, R.id.tv_end_money, null);
        target.tvEndMoney = finder.castView(view, R.id.tv_end_money, "field 'tvEndMoney'");
        view = finder.findOptionalView(source, R.id.tv_to_get_money2, null);
        target.tvToGetMoney2 = finder.castView(view, R.id.tv_to_get_money2, "field 'tvToGetMoney2'");
        view = finder.findOptionalView(source, R.id.tv_pay, null);
        target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
        // The listener is attached only when the pay view exists. The debouncing wrapper drops a
        // second click that arrives before the first one has been handled, so one quick double tap
        // cannot open the payment screen twice.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.scroll_view, null);
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        // Fields declared as plain View need no cast, so the found view is assigned directly.
        target.payViewOnBottom = (View) finder.findOptionalView(source, R.id.pay_layout_on_bottom, null);
        view = finder.findOptionalView(source, R.id.refresh_layout, null);
        target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
        target.productView = (View) finder.findOptionalView(source, R.id.product_layout_root, null);
        view = finder.findOptionalView(source, R.id.rv_content, null);
        target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
        view = finder.findOptionalView(source, R.id.tv_payed_money, null);
        target.tvPayedMoney = finder.castView(view, R.id.tv_payed_money, "field 'tvPayedMoney'");
    }

    /**
     * Nulls every field that bind set, so the activity no longer holds references into its view
     * tree. The click listener stays on the pay view itself.
     */
    @Override
    public void unbind(T target) {
        target.topbar = null;
        target.tvBridegroomName = null;
        target.tvBridegroomPhone = null;
        target.tvBrideName = null;
        target.tvBridePhone = null;
        target.tvEggNums = null;
        target.tvInitionMoney = null;
        target.tvMiddleMoney = null;
        target.tvEndMoney = null;
        target.tvToGetMoney2 = null;
        target.tvPay = null;
        target.scrollView = null;
        target.payViewOnBottom = null;
        target.refresh = null;
        target.productView = null;
        target.rvContent = null;
        target.tvPayedMoney = null;
    }
}
