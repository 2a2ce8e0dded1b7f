/*
 * Wires the commission center screen: it stores the balance text view and the top bar in the
 * activity's fields, and routes clicks from nine views to the activity's single onViewClicked
 * handler. Unbind clears the two fields but leaves the listeners attached to the views.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

public class Tab3_CommissionCenterActivity$$ViewBinder<T extends Tab3_CommissionCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups pass no description, so each view is optional; this matches the @Nullable fields in
    // the activity.
    view = finder.findOptionalView(source, R.id.tv_remain_money, null);
    target.tvRemainMoney = (TextView) finder.castView(view, R.id.tv_remain_money, "field 'tvRemainMoney'");
    view = finder.findOptionalView(source, R.id.topbar, null);
    target.topbar = (CommonTopBar) finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findOptionalView(source, R.id.ll_ewm, null);
    // The null check skips setting a listener on any view the layout does not contain, so the
    // handler is only reached for ids that are actually present.
    if (view != null) {
      // The debouncing listener suppresses rapid repeated taps, so a double tap does not open the
      // same target screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.ll_package, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_income, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_bank_card, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_fans, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_invite, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    // Like every other id here, tv_kf goes to onViewClicked, which picks the action by comparing
    // view ids.
    view = finder.findOptionalView(source, R.id.tv_kf, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    // tv_fans_num shares the handler with tv_fans, but the two ids lead to different pages inside
    // it.
    view = finder.findOptionalView(source, R.id.tv_fans_num, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    // This last listener completes the nine ids named in the activity's @OnClick list; any id
    // added there needs a matching block here.
    view = finder.findOptionalView(source, R.id.tv_invite_friends, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once the screen is unbound.
    target.tvRemainMoney = null;
    target.topbar = null;
  }
}
