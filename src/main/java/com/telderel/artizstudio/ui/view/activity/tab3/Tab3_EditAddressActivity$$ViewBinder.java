/*
 * Binds the seven views of the edit-address screen from the given source onto the matching fields
 * of the target, and unbind clears them again. Each lookup is optional, so a missing id leaves its
 * field null instead of stopping the bind.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab3_EditAddressActivity$$ViewBinder<T extends Tab3_EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.topbar, null);
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findOptionalView(source, R.id.view_name, null);
    target.viewName = finder.castView(view, R.id.view_name, "field 'viewName'");
    view = finder.findOptionalView(source, R.id.view_phone, null);
    target.viewPhone = finder.castView(view, R.id.view_phone, "field 'viewPhone'");
    view = finder.findOptionalView(source, R.id.view_area, null);
    target.viewArea = finder.castView(view, R.id.view_area, "field 'viewArea'");
    view = finder.findOptionalView(source, R.id.view_street, null);
    target.viewStreet = finder.castView(view, R.id.view_street, "field 'viewStreet'");
    view = finder.findOptionalView(source, R.id.item_default, null);
    target.itemDefault = finder.castView(view, R.id.item_default, "field 'itemDefault'");
    view = finder.findOptionalView(source, R.id.tv_save, null);
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The listener is attached only when tv_save was found, because the optional lookup can return
    // null.
    if (view != null) {
      // The debouncing listener ignores clicks that arrive in quick succession, so one tap leads
      // to one call of onViewClicked, which saves or deletes.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    target.topbar = null;
    target.viewName = null;
    target.viewPhone = null;
    target.viewArea = null;
    target.viewStreet = null;
    target.itemDefault = null;
    target.tvSave = null;
  }
}
