/*
 * Binds the order detail screen's views to fields of OrderDetailActivity and connects the contact
 * button to the activity's click handler. bind runs once the layout exists. It looks up each view
 * id in the source, allowing the view to be absent, and stores the result in the matching field.
 * unbind later clears those same fields. The two methods must stay in step: each field set in bind
 * is nulled in unbind, while the contact view is never stored and so has nothing to clear.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

/**
 * The binder is generic over T, so it also accepts subclasses of OrderDetailActivity. It writes
 * the target's package-level fields directly instead of going through setters.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each find-then-assign pair is independent of
    // the others, so the order of the pairs carries no meaning.
    View view;
    // findOptionalView returns null instead of failing when the id is missing from the inflated
    // layout, which matches the @Nullable marking on every target field. A missing view simply
    // leaves its field null.
    view = finder.findOptionalView(source, R.id.tv_store, null);
    // castView converts the found View to the field's declared type. The quoted field name only
    // identifies the field in the error raised if the cast cannot be made.
    target.tvStore = finder.castView(view, R.id.tv_store, "field 'tvStore'");
    view = finder.findOptionalView(source, R.id.iv_goods_cover, null);
    target.ivGoodsCover = finder.castView(view, R.id.iv_goods_cover, "field 'ivGoodsCover'");
    view = finder.findOptionalView(source, R.id.tv_goods_title, null);
    target.tvGoodsTitle = finder.castView(view, R.id.tv_goods_title, "field 'tvGoodsTitle'");
    view = finder.findOptionalView(source, R.id.tv_goods_money, null);
    target.tvGoodsMoney = finder.castView(view, R.id.tv_goods_money, "field 'tvGoodsMoney'");
    view = finder.findOptionalView(source, R.id.label_order_status, null);
    target.labelOrderStatus = finder.castView(view, R.id.label_order_status, "field 'labelOrderStatus'");
    view = finder.findOptionalView(source, R.id.label_order_number, null);
    target.labelOrderNumber = finder.castView(view, R.id.label_order_number, "field 'labelOrderNumber'");
    view = finder.findOptionalView(source, R.id.label_order_create_time, null);
    target.labelOrderCreateTime = finder.castView(view, R.id.label_order_create_time, "field 'labelOrderCreateTime'");
    view = finder.findOptionalView(source, R.id.label_order_pay_type, null);
    target.labelOrderPayType = finder.castView(view, R.id.label_order_pay_type, "field 'labelOrderPayType'");
    view = finder.findOptionalView(source, R.id.label_order_pay_time, null);
    target.labelOrderPayTime = finder.castView(view, R.id.label_order_pay_time, "field 'labelOrderPayTime'");
    view = finder.findOptionalView(source, R.id.label_order_total_money, null);
    target.labelOrderTotalMoney = finder.castView(view, R.id.label_order_total_money, "field 'labelOrderTotalMoney'");
    view = finder.findOptionalView(source, R.id.label_order_coupon_money, null);
    target.labelOrderCouponMoney = finder.castView(view, R.id.label_order_coupon_money, "field 'labelOrderCouponMoney'");
    view = finder.findOptionalView(source, R.id.label_order_earnest_ratio, null);
    target.labelOrderEarnestRatio = finder.castView(view, R.id.label_order_earnest_ratio, "field 'labelOrderEarnestRatio'");
    view = finder.findOptionalView(source, R.id.tv_remark, null);
    target.tvOrderRemark = finder.castView(view, R.id.tv_remark, "field 'tvOrderRemark'");
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.tv_pay_amount, null);
    target.tvPayAmount = finder.castView(view, R.id.tv_pay_amount, "field 'tvPayAmount'");
    view = finder.findOptionalView(source, R.id.ll_pay_amount, null);
    target.llPayAmount = finder.castView(view, R.id.ll_pay_amount, "field 'llPayAmount'");
    view = finder.findOptionalView(source, R.id.tv_pay_type, null);
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findOptionalView(source, R.id.label_banquet, null);
    target.labelBanquet = finder.castView(view, R.id.label_banquet, "field 'labelBanquet'");
    view = finder.findOptionalView(source, R.id.label_order_schedule, null);
    target.labelOrderSchedule = finder.castView(view, R.id.label_order_schedule, "field 'labelOrderSchedule'");
    view = finder.findOptionalView(source, R.id.refresh_layout, null);
    target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    // productView and viewDiv are declared as plain View, so the found view is assigned without a
    // cast.
    view = finder.findOptionalView(source, R.id.product_layout_root, null);
    target.productView = view;
    view = finder.findOptionalView(source, R.id.label_order_to_get_money, null);
    target.labelOrderToGetMoney = finder.castView(view, R.id.label_order_to_get_money, "field 'labelOrderToGetMoney'");
    view = finder.findOptionalView(source, R.id.topbar, null);
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findOptionalView(source, R.id.tv_location, null);
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findOptionalView(source, R.id.rv_logistics, null);
    target.rvLogistics = finder.castView(view, R.id.rv_logistics, "field 'rvLogistics'");
    view = finder.findOptionalView(source, R.id.view_div, null);
    target.viewDiv = view;
    view = finder.findOptionalView(source, R.id.ll_store_address, null);
    target.llStoreAddress = finder.castView(view, R.id.ll_store_address, "field 'llStoreAddress'");
    view = finder.findOptionalView(source, R.id.iv_location, null);
    target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    // The contact view is looked up only to attach a listener and is not kept in any field. If the
    // layout lacks it, no listener is set and no error occurs.
    view = finder.findOptionalView(source, R.id.tv_contact, null);
    if (view != null) {
      // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
      // produces one call to the activity's onClick with the clicked view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  /**
   * Drops the activity's references to every view bound above, in the same order they were
   * assigned. The listener on the contact view is not touched here.
   */
  @Override
  public void unbind(T target) {
    target.tvStore = null;
    target.ivGoodsCover = null;
    target.tvGoodsTitle = null;
    target.tvGoodsMoney = null;
    target.labelOrderStatus = null;
    target.labelOrderNumber = null;
    target.labelOrderCreateTime = null;
    target.labelOrderPayType = null;
    target.labelOrderPayTime = null;
    target.labelOrderTotalMoney = null;
    target.labelOrderCouponMoney = null;
    target.labelOrderEarnestRatio = null;
    target.tvOrderRemark = null;
    target.rv = null;
    target.tvPayAmount = null;
    target.llPayAmount = null;
    target.tvPayType = null;
    target.labelBanquet = null;
    target.labelOrderSchedule = null;
    target.refresh = null;
    target.productView = null;
    target.labelOrderToGetMoney = null;
    target.topbar = null;
    target.tvName = null;
    target.tvLocation = null;
    target.tvTime = null;
    target.rvLogistics = null;
    target.viewDiv = null;
    target.llStoreAddress = null;
    target.ivLocation = null;
  }
}
