/*
 * Wires the ten views of the work order details screen, by id, into the matching fields of
 * Tab3_WorkOrderDetailsActivity, and clears them again. bind must run before the activity touches
 * any of those fields, and unbind undoes it so the activity no longer holds the views.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_WorkOrderDetailsActivity$$ViewBinder<T extends Tab3_WorkOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findOptionalView, so an id missing from the inflated layout leaves its field
   * null instead of failing. castView then converts the found view to the field's type, and uses
   * the quoted field name in its error message if the type does not match.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findOptionalView(source, R.id.tv_content, null);
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.tv_type, null);
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findOptionalView(source, R.id.tv_question, null);
    target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view = finder.findOptionalView(source, R.id.tv_relate_store, null);
    target.tvRelateStore = finder.castView(view, R.id.tv_relate_store, "field 'tvRelateStore'");
    view = finder.findOptionalView(source, R.id.tv_relate_person, null);
    target.tvRelatePerson = finder.castView(view, R.id.tv_relate_person, "field 'tvRelatePerson'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findOptionalView(source, R.id.tv_contract, null);
    target.tvContract = finder.castView(view, R.id.tv_contract, "field 'tvContract'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity holds no view references
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.rv = null;
    target.tvType = null;
    target.tvQuestion = null;
    target.tvRelateStore = null;
    target.tvRelatePerson = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvContract = null;
  }
}
