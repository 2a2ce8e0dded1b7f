/*
 * Fills the activity's eleven view fields from a layout source and attaches click handling to six
 * views. All six clicks go to the activity's single onClick(View), which switches on the view id.
 * bind runs once the views exist, and unbind clears the same eleven fields. Every lookup uses
 * findOptionalView, so an id missing from the layout leaves its field null and skips its listener
 * instead of throwing.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.LabelEditView;
import com.telderel.artizstudio.ui.widget.LabelTextView;
import com.telderel.artizstudio.ui.widget.SettingView;

public class Tab0_OrderCreateLastActivity$$ViewBinder<T extends Tab0_OrderCreateLastActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView names the field in its error when the found view is not the expected widget type.
    target.editManName = (LabelEditView) finder.castView((View) finder.findOptionalView(source, R.id.view_man_name, null), R.id.view_man_name, "field 'editManName'");
    target.editManPhone = (LabelEditView) finder.castView((View) finder.findOptionalView(source, R.id.view_man_phone, null), R.id.view_man_phone, "field 'editManPhone'");
    target.editWoMenName = (LabelEditView) finder.castView((View) finder.findOptionalView(source, R.id.view_women_name, null), R.id.view_women_name, "field 'editWoMenName'");
    target.editWoMenPhone = (LabelEditView) finder.castView((View) finder.findOptionalView(source, R.id.view_women_phone, null), R.id.view_women_phone, "field 'editWoMenPhone'");
    target.viewIntention = (LabelEditView) finder.castView((View) finder.findOptionalView(source, R.id.view_intention, null), R.id.view_intention, "field 'viewIntention'");
    // One local is reused for each view that needs both a field and a listener, so the same
    // instance gets the field assignment and the click handler.
    View view;
    view = (View) finder.findOptionalView(source, R.id.item_coupon, null);
    target.labelCoupon = (LabelTextView) finder.castView(view, R.id.item_coupon, "field 'labelCoupon'");
    // This null check matches the optional lookup: without it, a layout lacking this id would
    // crash on setOnClickListener.
    if (view != null) {
      // DebouncingOnClickListener drops further clicks on debounced views until the main thread
      // has finished handling the current one. This keeps a fast double tap from opening the
      // coupon list twice or running pay twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.editRemark = (EditText) finder.castView((View) finder.findOptionalView(source, R.id.edit_remark, null), R.id.edit_remark, "field 'editRemark'");
    view = (View) finder.findOptionalView(source, R.id.item_pay_alipay, null);
    target.itemPayAlipay = (SettingView) finder.castView(view, R.id.item_pay_alipay, "field 'itemPayAlipay'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.item_pay_wechat, null);
    target.itemPayWechat = (SettingView) finder.castView(view, R.id.item_pay_wechat, "field 'itemPayWechat'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.tvTotalMoney = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_total_money, null), R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvSubText = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_sub_text, null), R.id.tv_sub_text, "field 'tvSubText'");
    // These three views only dispatch clicks, and the activity holds no field for them.
    view = (View) finder.findOptionalView(source, R.id.view_order_detail, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.tv_contact_service, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.ll_next, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    target.editManName = null;
    target.editManPhone = null;
    target.editWoMenName = null;
    target.editWoMenPhone = null;
    target.viewIntention = null;
    target.labelCoupon = null;
    target.editRemark = null;
    target.itemPayAlipay = null;
    target.itemPayWechat = null;
    target.tvTotalMoney = null;
    target.tvSubText = null;
  }
}
