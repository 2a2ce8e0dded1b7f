/*
 * Connects the activity's layout views to its fields and routes taps on nine ids to the activity's
 * single onViewClicked handler. bind looks up each id in source, casts it into the matching field
 * and attaches a click listener where one is needed. unbind later clears the same eighteen fields.
 * Every lookup is optional, so a layout that lacks an id leaves that field null and gets no
 * listener for it; the activity must therefore be ready for null views.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

/**
 * The type bound is the activity's own class, so the binder can write its package-private fields
 * directly.
 */
public class Tab3_QuickCreateOrderActivity$$ViewBinder<T extends Tab3_QuickCreateOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.view_phone, null);
    // castView names the field in its error message if the found view has the wrong type; a null
    // view from the optional lookup is simply stored as null.
    target.viewPhone = finder.castView(view, R.id.view_phone, "field 'viewPhone'");
    view = finder.findOptionalView(source, R.id.item_coupon, null);
    target.itemCoupon = finder.castView(view, R.id.item_coupon, "field 'itemCoupon'");
    // The listener is attached only when the view exists, so a layout without this id produces no
    // click wiring instead of a crash.
    if (view != null) {
      // ButterKnife's debouncing listener turns a burst of quick repeated taps into one call,
      // which keeps the order from being submitted or opened twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All clickable ids go to the same method, which tells them apart by view id.
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_total_money, null);
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findOptionalView(source, R.id.view_intention, null);
    target.viewIntention = finder.castView(view, R.id.view_intention, "field 'viewIntention'");
    view = finder.findOptionalView(source, R.id.tv_sub_text, null);
    target.tvSubText = finder.castView(view, R.id.tv_sub_text, "field 'tvSubText'");
    view = finder.findOptionalView(source, R.id.item_pay_alipay, null);
    target.itemPayAlipay = finder.castView(view, R.id.item_pay_alipay, "field 'itemPayAlipay'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.item_pay_wechat, null);
    target.itemPayWechat = finder.castView(view, R.id.item_pay_wechat, "field 'itemPayWechat'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.edit_remark, null);
    target.editRemark = finder.castView(view, R.id.edit_remark, "field 'editRemark'");
    // These separator fields are declared as plain View, so the found view is assigned without a
    // cast.
    target.viewWidthLine1 = finder.findOptionalView(source, R.id.view_width_line1, null);
    target.viewLine1 = finder.findOptionalView(source, R.id.view_line1, null);
    view = finder.findOptionalView(source, R.id.rl_address, null);
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.viewWidthLine2 = finder.findOptionalView(source, R.id.view_width_line2, null);
    target.viewLine2 = finder.findOptionalView(source, R.id.view_line2, null);
    view = finder.findOptionalView(source, R.id.tv_get_self, null);
    target.tvGetSelf = finder.castView(view, R.id.tv_get_self, "field 'tvGetSelf'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_send, null);
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findOptionalView(source, R.id.tv_phone, null);
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findOptionalView(source, R.id.tv_address, null);
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // ll_next, view_order_detail and tv_contact_service have no field; they are looked up only to
    // attach the click handler.
    view = finder.findOptionalView(source, R.id.ll_next, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.view_order_detail, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_contact_service, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  /**
   * Only the eighteen fields are set to null here. Listeners attached in bind stay on their views,
   * and they reach the activity through the captured target.
   */
  @Override
  public void unbind(T target) {
    target.viewPhone = null;
    target.itemCoupon = null;
    target.tvTotalMoney = null;
    target.viewIntention = null;
    target.tvSubText = null;
    target.itemPayAlipay = null;
    target.itemPayWechat = null;
    target.editRemark = null;
    target.viewWidthLine1 = null;
    target.viewLine1 = null;
    target.rlAddress = null;
    target.viewWidthLine2 = null;
    target.viewLine2 = null;
    target.tvGetSelf = null;
    target.tvSend = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
  }
}
