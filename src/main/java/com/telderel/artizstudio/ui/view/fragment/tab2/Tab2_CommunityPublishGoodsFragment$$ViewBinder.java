/*
 * Wires the goods fragment's empty-state view, recycler and refresh layout to views found in the
 * inflated source, and clears them in unbind. The lookups are optional, so an absent id leaves its
 * field null instead of failing bind.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab2_CommunityPublishGoodsFragment$$ViewBinder<T extends Tab2_CommunityPublishGoodsFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findOptionalView(source, R.id.ll_empty, null);
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = (View) finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = (View) finder.findOptionalView(source, R.id.refresh_layout, null);
    target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
  }

  /**
   * After this the fragment holds no view references, so later callbacks must not assume the
   * fields are set.
   */
  @Override
  public void unbind(T target) {
    target.llEmpty = null;
    target.rv = null;
    target.refresh = null;
  }
}
