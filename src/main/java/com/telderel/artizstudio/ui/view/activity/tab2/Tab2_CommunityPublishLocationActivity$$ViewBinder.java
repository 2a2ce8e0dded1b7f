/*
 * Binds the location-picking screen's tab strip, pager and search box into the activity's fields,
 * and clears them again on unbind. Each id is looked up as optional and cast to the field's type,
 * so an id missing from the layout leaves its field null instead of failing the bind.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class Tab2_CommunityPublishLocationActivity$$ViewBinder<T extends Tab2_CommunityPublishLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.viewpager_tab, null);
    target.viewpagerTab = (SmartTabLayout) finder.castView(view, R.id.viewpager_tab, "field 'viewpagerTab'");
    view = finder.findOptionalView(source, R.id.viewpager, null);
    target.viewpager = (CustomViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findOptionalView(source, R.id.et_search, null);
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
  }

  /**
   * Nulls the same three fields that bind filled, so the target stops holding on to the views.
   */
  @Override public void unbind(T target) {
    target.viewpagerTab = null;
    target.viewpager = null;
    target.etSearch = null;
  }
}
