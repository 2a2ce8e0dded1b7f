/*
 * Connects the fields and click handler of AgreementActivity to views in its layout. Views are
 * looked up as optional, so a missing id leaves the field null and skips its listener instead of
 * failing. Both buttons route to onViewClicked, which branches on the view id, and the listeners
 * debounce rapid repeated taps. unbind clears the two fields but leaves the listeners on the
 * views.
 */
package com.telderel.artizstudio.ui.view.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class AgreementActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.AgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_content, null);
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findOptionalView(source, R.id.cardView, null);
    target.cardView = finder.castView(view, R.id.cardView, "field 'cardView'");
    view = finder.findOptionalView(source, R.id.tv_not_use, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_agree, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    target.tvContent = null;
    target.cardView = null;
  }
}
