/*
 * Connects Tab2_InOutEditActivity's view fields and click handling to its inflated layout. bind
 * looks up each id optionally, casts it to the field's type and stores it on the activity.
 * Clickable views get a listener that forwards to the activity's single onViewClicked, which tells
 * the views apart by id. unbind sets every stored field back to null so the activity stops holding
 * its views.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab2_InOutEditActivity$$ViewBinder<T extends Tab2_InOutEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findOptionalView, so an id missing from the layout leaves its field
   * null instead of failing. The same local view is reused for both the field cast and the click
   * listener that follows it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.ll_top, null);
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findOptionalView(source, R.id.tv_top_out, null);
    target.tvTopOut = finder.castView(view, R.id.tv_top_out, "field 'tvTopOut'");
    // The listener is attached only when the view exists. The debouncing base class drops a
    // repeated tap that arrives before its posted re-enable runs, so a double tap on save or
    // delete reaches onViewClicked once.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_top_in, null);
    target.tvTopIn = finder.castView(view, R.id.tv_top_in, "field 'tvTopIn'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.ll_out, null);
    target.llOut = finder.castView(view, R.id.ll_out, "field 'llOut'");
    view = finder.findOptionalView(source, R.id.ll_in, null);
    target.llIn = finder.castView(view, R.id.ll_in, "field 'llIn'");
    view = finder.findOptionalView(source, R.id.tv_out_delete, null);
    target.tvOutDelete = finder.castView(view, R.id.tv_out_delete, "field 'tvOutDelete'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_in_delete, null);
    target.tvInDelete = finder.castView(view, R.id.tv_in_delete, "field 'tvInDelete'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // These three fields are plain View, so the lookup result is stored without a cast.
    target.viewOutDeleteLine = finder.findOptionalView(source, R.id.view_out_delete_line, null);
    target.viewInDeleteLine = finder.findOptionalView(source, R.id.view_in_delete_line, null);
    view = finder.findOptionalView(source, R.id.rv_type, null);
    target.rvType = finder.castView(view, R.id.rv_type, "field 'rvType'");
    view = finder.findOptionalView(source, R.id.rv_sub_type, null);
    target.rvSubType = finder.castView(view, R.id.rv_sub_type, "field 'rvSubType'");
    target.viewSubLine = finder.findOptionalView(source, R.id.view_sub_line, null);
    view = finder.findOptionalView(source, R.id.rv_edit_pic, null);
    target.rvEditPic = finder.castView(view, R.id.rv_edit_pic, "field 'rvEditPic'");
    view = finder.findOptionalView(source, R.id.tv_photo, null);
    target.tvPhoto = finder.castView(view, R.id.tv_photo, "field 'tvPhoto'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.et_out, null);
    target.etOut = finder.castView(view, R.id.et_out, "field 'etOut'");
    view = finder.findOptionalView(source, R.id.et_out_remark, null);
    target.etOutRemark = finder.castView(view, R.id.et_out_remark, "field 'etOutRemark'");
    view = finder.findOptionalView(source, R.id.tv_persons, null);
    target.tvPersons = finder.castView(view, R.id.tv_persons, "field 'tvPersons'");
    view = finder.findOptionalView(source, R.id.rl_persons, null);
    target.rlPersons = finder.castView(view, R.id.rl_persons, "field 'rlPersons'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.et_in, null);
    target.etIn = finder.castView(view, R.id.et_in, "field 'etIn'");
    view = finder.findOptionalView(source, R.id.et_name, null);
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findOptionalView(source, R.id.et_content, null);
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // tv_cancel and tv_save have no field on the activity; only their click listeners are wired,
    // so unbind has nothing to clear for them.
    view = finder.findOptionalView(source, R.id.tv_cancel, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_save, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay on the views and still
   * refer to the target.
   */
  @Override
  public void unbind(T target) {
    target.llTop = null;
    target.tvTopOut = null;
    target.tvTopIn = null;
    target.llOut = null;
    target.llIn = null;
    target.tvOutDelete = null;
    target.tvInDelete = null;
    target.viewOutDeleteLine = null;
    target.viewInDeleteLine = null;
    target.rvType = null;
    target.rvSubType = null;
    target.viewSubLine = null;
    target.rvEditPic = null;
    target.tvPhoto = null;
    target.etOut = null;
    target.etOutRemark = null;
    target.tvPersons = null;
    target.rlPersons = null;
    target.etIn = null;
    target.etName = null;
    target.etContent = null;
  }
}
