/*
 * Connects the import-order screen's views to its fields and its click handler. bind looks up each
 * id in source with findOptionalView, so a missing view leaves its field null and gets no listener
 * instead of causing an error. castView converts each found view to its field's type. Six ids
 * share one handler, target.onViewClicked, through DebouncingOnClickListener, which drops repeat
 * clicks that arrive before the previous one has been handled. unbind clears the eleven fields;
 * the two ids that have only a listener have no field to clear.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab3_ImportOrderActivity$$ViewBinder<T extends Tab3_ImportOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.et_name, null);
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findOptionalView(source, R.id.tv_type, null);
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.iv_all_money, null);
    target.ivAllMoney = finder.castView(view, R.id.iv_all_money, "field 'ivAllMoney'");
    // The null check follows from the optional lookup: with no view there is no listener, and that
    // click never reaches onViewClicked.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_all_money, null);
    target.tvAllMoney = finder.castView(view, R.id.tv_all_money, "field 'tvAllMoney'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.iv_deposit, null);
    target.ivDeposit = finder.castView(view, R.id.iv_deposit, "field 'ivDeposit'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_deposit, null);
    target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.et_deposit, null);
    target.etDeposit = finder.castView(view, R.id.et_deposit, "field 'etDeposit'");
    view = finder.findOptionalView(source, R.id.tv_consume_all_money, null);
    target.tvConsumeAllMoney = finder.castView(view, R.id.tv_consume_all_money, "field 'tvConsumeAllMoney'");
    view = finder.findOptionalView(source, R.id.rl_deposit, null);
    target.rlDeposit = finder.castView(view, R.id.rl_deposit, "field 'rlDeposit'");
    view = finder.findOptionalView(source, R.id.view_deposit, null);
    // The field is declared as a plain View, so the lookup result is stored without castView.
    target.viewDeposit = view;
    // rl_type and tv_commit get only a click listener and no field, which is why unbind does not
    // touch them.
    view = finder.findOptionalView(source, R.id.rl_type, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_commit, null);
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
   * After this runs, every bound field of the target reads null.
   */
  @Override
  public void unbind(T target) {
    target.etName = null;
    target.tvType = null;
    target.rv = null;
    target.ivAllMoney = null;
    target.tvAllMoney = null;
    target.ivDeposit = null;
    target.tvDeposit = null;
    target.etDeposit = null;
    target.tvConsumeAllMoney = null;
    target.rlDeposit = null;
    target.viewDeposit = null;
  }
}
