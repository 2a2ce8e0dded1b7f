/*
 * Connects the order creation activity to its layout. bind looks up five views (the coupon label,
 * the remark field, two payment rows and the total text) into the target's fields. It then
 * attaches debounced listeners to six ids, all of which call target.onClick, and unbind clears the
 * five fields. Each lookup is optional, so an id the layout lacks yields a null field and no
 * listener.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.LabelTextView;
import com.telderel.artizstudio.ui.widget.SettingView;

/**
 * The type parameter lets the same binder serve this activity and any subclass of it.
 */
public class Tab0_ProductOrderCreateLastActivity$$ViewBinder<T extends Tab0_ProductOrderCreateLastActivity>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // castView only casts the found view to the field's declared type; the quoted string names
        // the field if that cast fails.
        view = finder.findOptionalView(source, R.id.item_coupon, null);
        target.labelCoupon = finder.castView(view, R.id.item_coupon, "field 'labelCoupon'");
        view = finder.findOptionalView(source, R.id.edit_remark, null);
        target.editRemark = finder.castView(view, R.id.edit_remark, "field 'editRemark'");
        view = finder.findOptionalView(source, R.id.item_pay_alipay, null);
        target.itemPayAlipay = finder.castView(view, R.id.item_pay_alipay, "field 'itemPayAlipay'");
        view = finder.findOptionalView(source, R.id.item_pay_wechat, null);
        target.itemPayWechat = finder.castView(view, R.id.item_pay_wechat, "field 'itemPayWechat'");
        view = finder.findOptionalView(source, R.id.tv_total_money, null);
        target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");

        // The coupon and payment rows are looked up a second time here. view_order_detail,
        // tv_contact_service and tv_next have no field and are found only to receive a listener.
        if ((view = finder.findOptionalView(source, R.id.item_coupon, null)) != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        // The payment rows reach the same onClick, which switches on the view id to pick the pay
        // type.
        if ((view = finder.findOptionalView(source, R.id.item_pay_alipay, null)) != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        if ((view = finder.findOptionalView(source, R.id.item_pay_wechat, null)) != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        if ((view = finder.findOptionalView(source, R.id.view_order_detail, null)) != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        if ((view = finder.findOptionalView(source, R.id.tv_contact_service, null)) != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        if ((view = finder.findOptionalView(source, R.id.tv_next, null)) != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    /**
     * Listeners stay on the views; only the five field references are dropped, so the activity no
     * longer holds them.
     */
    @Override
    public void unbind(T target)
    {
        target.labelCoupon = null;
        target.editRemark = null;
        target.itemPayAlipay = null;
        target.itemPayWechat = null;
        target.tvTotalMoney = null;
    }
}
