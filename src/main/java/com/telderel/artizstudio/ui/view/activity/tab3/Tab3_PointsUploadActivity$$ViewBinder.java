/*
 * Binds the points-upload screen's views and clicks with ButterKnife. bind looks up each id as an
 * optional view, casts it and stores it in the target's field. Clicks on tv_commit and on view go
 * to target.onViewClicked through a debouncing listener. unbind sets the stored fields back to
 * null.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab3_PointsUploadActivity$$ViewBinder<T extends Tab3_PointsUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.rv = finder.castView(finder.findOptionalView(source, R.id.rv, null), R.id.rv, "field 'rv'");
    target.iv1 = finder.castView(finder.findOptionalView(source, R.id.iv1, null), R.id.iv1, "field 'iv1'");
    target.iv2 = finder.castView(finder.findOptionalView(source, R.id.iv2, null), R.id.iv2, "field 'iv2'");
    target.iv3 = finder.castView(finder.findOptionalView(source, R.id.iv3, null), R.id.iv3, "field 'iv3'");
    view = finder.findOptionalView(source, R.id.tv_commit, null);
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    // The lookup is optional and gives null when the layout lacks the id, so the listener is
    // attached only when a view was found.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.viewLike = finder.castView(finder.findOptionalView(source, R.id.view_like, null), R.id.view_like, "field 'viewLike'");
    target.itemViewNoteDate = finder.castView(finder.findOptionalView(source, R.id.item_view_note_date, null), R.id.item_view_note_date, "field 'itemViewNoteDate'");
    // R.id.view gets no field on the target, only the click listener that opens the date choice.
    view = finder.findOptionalView(source, R.id.view, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay on the views themselves.
    target.rv = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.tvCommit = null;
    target.viewLike = null;
    target.itemViewNoteDate = null;
  }
}
