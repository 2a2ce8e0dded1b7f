/*
 * Connects NoteEditActivity's views to its fields. For each id it looks the view up in source,
 * casts it to the field's type and stores it on the target. The type, date and remind rows also
 * get a debounced click listener that forwards to target.onClick. Every lookup is optional, so
 * bind does not fail on an absent id. unbind clears the same eight fields that bind sets.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.SettingView;

public class NoteEditActivity$$ViewBinder<T extends NoteEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView with a null description returns null instead of failing when the id is
    // absent, so the field then holds null. This matches the @Nullable fields in the activity.
    view = (View) finder.findOptionalView(source, R.id.top_bar, null);
    target.topBar = (CommonTopBar) finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = (View) finder.findOptionalView(source, R.id.item_view_note_type, null);
    target.viewNoteType = (SettingView) finder.castView(view, R.id.item_view_note_type, "field 'viewNoteType'");
    // The listener is attached only when the row exists. DebouncingOnClickListener drops a click
    // that arrives right after another one, so a quick double tap reaches target.onClick once.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.item_view_note_date, null);
    target.viewNoteDate = (SettingView) finder.castView(view, R.id.item_view_note_date, "field 'viewNoteDate'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.item_view_note_remind, null);
    target.viewNoteRemind = (SettingView) finder.castView(view, R.id.item_view_note_remind, "field 'viewNoteRemind'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.edit_title, null);
    target.editTitle = (EditText) finder.castView(view, R.id.edit_title, "field 'editTitle'");
    view = (View) finder.findOptionalView(source, R.id.edit_content, null);
    target.editContent = (EditText) finder.castView(view, R.id.edit_content, "field 'editContent'");
    view = (View) finder.findOptionalView(source, R.id.tv_title_count, null);
    target.tvTitleCount = (TextView) finder.castView(view, R.id.tv_title_count, "field 'tvTitleCount'");
    view = (View) finder.findOptionalView(source, R.id.rv, null);
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
  }

  /**
   * Clears only the fields; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.viewNoteType = null;
    target.viewNoteDate = null;
    target.viewNoteRemind = null;
    target.editTitle = null;
    target.editContent = null;
    target.tvTitleCount = null;
    target.rv = null;
  }
}
