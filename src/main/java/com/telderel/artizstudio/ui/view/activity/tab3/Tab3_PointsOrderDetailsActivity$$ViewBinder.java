/*
 * Connects the points-order detail screen's fields to views in its layout by id, casting each view
 * to its field's type, and wires the contact view's click to the activity's onViewClicked handler.
 * bind and unbind work as a pair: every field that bind sets, unbind sets back to null, so the
 * activity keeps no views after unbinding. Each lookup is optional, so a layout that lacks an id
 * leaves that field null rather than raising an error, which matches the nullable marking on every
 * bound field in the activity.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab3_PointsOrderDetailsActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.tab3.Tab3_PointsOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Passing a null description to findOptionalView means an absent view is not reported, while
    // the string given to castView names the field in the error message when the view's type does
    // not match the field.
    view = finder.findOptionalView(source, R.id.tv_store, null);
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
    // The tv_remark view goes into tvOrderRemark, so the field name and the id differ; search by
    // id when changing this layout.
    target.tvOrderRemark = finder.castView(view, R.id.tv_remark, "field 'tvOrderRemark'");
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.tv_pay_amount, null);
    target.tvPayAmount = finder.castView(view, R.id.tv_pay_amount, "field 'tvPayAmount'");
    view = finder.findOptionalView(source, R.id.ll_pay_amount, null);
    target.llPayAmount = finder.castView(view, R.id.ll_pay_amount, "field 'llPayAmount'");
    view = finder.findOptionalView(source, R.id.tv_pay_type, null);
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findOptionalView(source, R.id.tv_remark_label, null);
    target.tvRemarkLabel = finder.castView(view, R.id.tv_remark_label, "field 'tvRemarkLabel'");
    view = finder.findOptionalView(source, R.id.label_order_schedule, null);
    target.labelOrderSchedule = finder.castView(view, R.id.label_order_schedule, "field 'labelOrderSchedule'");
    view = finder.findOptionalView(source, R.id.label_banquet, null);
    target.labelBanquet = finder.castView(view, R.id.label_banquet, "field 'labelBanquet'");
    view = finder.findOptionalView(source, R.id.refresh_layout, null);
    // In the same way, refresh_layout fills the field named refresh.
    target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    // The product block's root is stored as a plain View with no cast, so a view of any type with
    // this id is accepted.
    view = finder.findOptionalView(source, R.id.product_layout_root, null);
    target.productView = view;
    view = finder.findOptionalView(source, R.id.topbar, null);
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findOptionalView(source, R.id.label_order_to_get_money, null);
    target.labelOrderToGetMoney = finder.castView(view, R.id.label_order_to_get_money, "field 'labelOrderToGetMoney'");
    view = finder.findOptionalView(source, R.id.rl_remark, null);
    target.rlRemark = finder.castView(view, R.id.rl_remark, "field 'rlRemark'");
    view = finder.findOptionalView(source, R.id.iv_points, null);
    target.ivPoints = finder.castView(view, R.id.iv_points, "field 'ivPoints'");
    // tv_contact has no field, and its view is used only to attach a listener; when the layout
    // lacks it, no click handler is installed at all.
    view = finder.findOptionalView(source, R.id.tv_contact, null);
    if (view != null) {
      // The debouncing listener ignores further clicks until the main thread has run its reset
      // after the first click, so a fast double tap opens the contact page once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    }
  }

  /**
   * Clears the same fields that bind fills; the contact listener is not removed here, because it
   * is held by the view rather than by a field.
   */
  @Override public void unbind(T target) {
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
    target.tvRemarkLabel = null;
    target.labelOrderSchedule = null;
    target.labelBanquet = null;
    target.refresh = null;
    target.productView = null;
    target.topbar = null;
    target.labelOrderToGetMoney = null;
    target.rlRemark = null;
    target.ivPoints = null;
  }
}
