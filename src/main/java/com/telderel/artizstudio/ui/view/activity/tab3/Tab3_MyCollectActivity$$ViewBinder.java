/*
 * Fills the two fields of the collections screen, the tab strip and its pager, from source. The
 * lookups are optional, so a missing id leaves its field null; unbind clears both fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_MyCollectActivity$$ViewBinder<T extends Tab3_MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.viewpager_tab, null);
    target.viewpagerTab = finder.castView(view, R.id.viewpager_tab, "field 'viewpagerTab'");
    view = finder.findOptionalView(source, R.id.viewpager, null);
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.viewpagerTab = null;
    target.viewpager = null;
  }
}
