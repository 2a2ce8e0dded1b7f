/*
 * Binds the import screen's top bar, tip text and list into the activity's fields, and clears them
 * on unbind. Every lookup is optional, so a missing id leaves its field null rather than failing.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

public class Tab2_InFromExitActivity$$ViewBinder<T extends Tab2_InFromExitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.topBar, null);
    target.topBar = (CommonTopBar) finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findOptionalView(source, R.id.tv_tip, null);
    target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
  }

  /**
   * Clears the three fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.tvTip = null;
    target.rv = null;
  }
}
