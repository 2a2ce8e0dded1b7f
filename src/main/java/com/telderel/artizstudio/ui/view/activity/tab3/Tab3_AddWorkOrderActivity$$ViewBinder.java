/*
 * Connects the add-work-order screen's layout to its fields and its click handling. bind looks up
 * each view by id on the given source and casts it into the matching field of the target. The five
 * label rows and the commit button each get a debouncing click listener that forwards to the
 * target's onViewClicked, which then switches on the clicked view's id. unbind clears the ten view
 * fields once the screen no longer needs them.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.LabelEditView;
import com.telderel.artizstudio.ui.widget.LabelTextView;

public class Tab3_AddWorkOrderActivity$$ViewBinder<T extends Tab3_AddWorkOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is optional, so a layout without one of these ids leaves the field null instead
    // of failing here. This matches the @Nullable annotations on the activity's fields.
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.lb_type, null);
    target.lbType = finder.castView(view, R.id.lb_type, "field 'lbType'");
    // The listener is attached only when the view was found, so a missing label simply gets no
    // click handling.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.lb_question, null);
    target.lbQuestion = finder.castView(view, R.id.lb_question, "field 'lbQuestion'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.lb_store, null);
    target.lbStore = finder.castView(view, R.id.lb_store, "field 'lbStore'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.lb_person, null);
    target.lbPerson = finder.castView(view, R.id.lb_person, "field 'lbPerson'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.lb_date, null);
    target.lbDate = finder.castView(view, R.id.lb_date, "field 'lbDate'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.et_title, null);
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findOptionalView(source, R.id.et_content, null);
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findOptionalView(source, R.id.et_name, null);
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findOptionalView(source, R.id.et_contract, null);
    target.etContract = finder.castView(view, R.id.et_contract, "field 'etContract'");
    // The commit button is looked up only so it can receive a click listener. No field keeps it,
    // which is why unbind has nothing to clear for it.
    view = finder.findOptionalView(source, R.id.tv_commit, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; listeners already set on the views are left in
    // place.
    target.rv = null;
    target.lbType = null;
    target.lbQuestion = null;
    target.lbStore = null;
    target.lbPerson = null;
    target.lbDate = null;
    target.etTitle = null;
    target.etContent = null;
    target.etName = null;
    target.etContract = null;
  }
}
