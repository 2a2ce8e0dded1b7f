package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

/**
 * Binds each view by id as optional. A layout without one of these ids leaves that field null
 * rather than failing.
 */
public class Tab3_ServiceProcessDressFragment$$ViewBinder<T extends com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessDressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.place_holder, null);
    target.placeHolder = finder.castView(view, R.id.place_holder, "field 'placeHolder'");
    view = finder.findOptionalView(source, R.id.rv_bottom, null);
    target.rvBottom = finder.castView(view, R.id.rv_bottom, "field 'rvBottom'");
    view = finder.findOptionalView(source, R.id.ll, null);
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findOptionalView(source, R.id.rl_root, null);
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
  }

  /**
   * Clears all bound views so none outlive the layout they came from.
   */
  @Override
  public void unbind(T target) {
    target.rv = null;
    target.placeHolder = null;
    target.rvBottom = null;
    target.ll = null;
    target.rlRoot = null;
  }
}
