/*
 * Binds the topic picker's type strip, topic list, search box and cancel button into the
 * activity's fields, and nulls them on unbind. Every lookup is optional, so an id missing from the
 * layout leaves its field null.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab2_IssueActivity$$ViewBinder<T extends Tab2_IssueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.rv_type, null);
    target.rvType = (RecyclerView) finder.castView(view, R.id.rv_type, "field 'rvType'");
    view = finder.findOptionalView(source, R.id.rv_list, null);
    target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findOptionalView(source, R.id.et_search, null);
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findOptionalView(source, R.id.tv_cancel, null);
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
  }

  /**
   * Clears the four fields set by bind, so the target no longer references the views.
   */
  @Override public void unbind(T target) {
    target.rvType = null;
    target.rvList = null;
    target.etSearch = null;
    target.tvCancel = null;
  }
}
