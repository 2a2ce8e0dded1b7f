/*
 * Binds Tab0_AskBusinessActivity for ButterKnife. bind looks up the cover image, the name text and
 * the list as required views and stores them in the target's fields. It then finds the buy view
 * and routes its clicks through a debouncing listener to onViewClicked. unbind clears the three
 * stored fields; the buy view is never kept.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab0_AskBusinessActivity$$ViewBinder<T extends Tab0_AskBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws, with the given description, if the id is missing. castView then
    // casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.iv_corver, "field 'ivCorver'");
    target.ivCorver = finder.castView(view, R.id.iv_corver, "field 'ivCorver'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rv_ask_business, "field 'rvAskBusiness'");
    target.rvAskBusiness = finder.castView(view, R.id.rv_ask_business, "field 'rvAskBusiness'");
    view = finder.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no parameter, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivCorver = null;
    target.tvName = null;
    target.rvAskBusiness = null;
  }
}
