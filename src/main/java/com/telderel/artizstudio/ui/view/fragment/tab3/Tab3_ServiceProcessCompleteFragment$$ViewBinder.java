/*
 * Looks up each widget of the complete-stage fragment in the given view source by its resource id
 * and stores it in the matching fragment field, then clears those same fields on unbind. The
 * fields written in bind are exactly the ones nulled in unbind, so the fragment's views are
 * reachable only between the two calls.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_ServiceProcessCompleteFragment$$ViewBinder<T extends com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessCompleteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The optional lookup leaves a field null when its id is absent from the inflated layout,
    // rather than failing here. Later code in the fragment uses these fields without null checks.
    view = finder.findOptionalView(source, R.id.place_holder, null);
    // The quoted text names the target field, so a type mismatch reported by castView points at
    // the right member.
    target.placeHolder = finder.castView(view, R.id.place_holder, "field 'placeHolder'");
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findOptionalView(source, R.id.rl_root, null);
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    view = finder.findOptionalView(source, R.id.rv_bottom, null);
    target.rvBottom = finder.castView(view, R.id.rv_bottom, "field 'rvBottom'");
    view = finder.findOptionalView(source, R.id.ll, null);
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  /**
   * Dropping every reference lets the fragment stop holding a torn-down view tree; any use of
   * these fields must come before this call.
   */
  @Override
  public void unbind(T target) {
    target.placeHolder = null;
    target.rv = null;
    target.tvTime = null;
    target.rlRoot = null;
    target.rvBottom = null;
    target.ll = null;
  }
}
