/*
 * Copies the six views the search results screen uses out of the inflated layout into the
 * activity's fields, and clears them again on unbind. Each lookup goes through findOptionalView,
 * so an id absent from the layout leaves its field null instead of throwing, which matches the
 * @Nullable marks on those fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab2_SearchResultActivity$$ViewBinder<T extends Tab2_SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  // The quoted description only names the field in the error castView raises when the view found
  // under the id has the wrong type.
  target.recyclerView = finder.castView(finder.findOptionalView(source, R.id.rv, null), R.id.rv, "field 'recyclerView'");
    target.refresh = finder.castView(finder.findOptionalView(source, R.id.refresh_layout, null), R.id.refresh_layout, "field 'refresh'");
    target.llEmpty = finder.castView(finder.findOptionalView(source, R.id.ll_empty, null), R.id.ll_empty, "field 'llEmpty'");
    target.editSearch = finder.castView(finder.findOptionalView(source, R.id.edit_search, null), R.id.edit_search, "field 'editSearch'");
    target.ivBack = finder.castView(finder.findOptionalView(source, R.id.iv_back, null), R.id.iv_back, "field 'ivBack'");
    target.tvCancel = finder.castView(finder.findOptionalView(source, R.id.tv_cancel, null), R.id.tv_cancel, "field 'tvCancel'");
  }

  @Override
  public void unbind(T target) {
    // Unbind nulls exactly the six fields bind set, so the activity holds no view references once
    // its views are gone.
    target.recyclerView = null;
    target.refresh = null;
    target.llEmpty = null;
    target.editSearch = null;
    target.ivBack = null;
    target.tvCancel = null;
  }
}
