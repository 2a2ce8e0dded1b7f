/*
 * Binds the address-list fragment's list and placeholder fields from a layout source, wires the
 * add button to onViewClicked, and clears both fields on unbind.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;

public class Tab3_SendToDoorFragment$$ViewBinder<T extends Tab3_SendToDoorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.rvAddressList = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.rv_address_list, null), R.id.rv_address_list, "field 'rvAddressList'");
    target.placeHolder = (PlaceHolderLinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.place_holder, null), R.id.place_holder, "field 'placeHolder'");
    View view;
    // The add button is looked up optionally and gets a listener only when it is present. No field
    // holds it, so unbind has nothing to clear for it.
    view = (View) finder.findOptionalView(source, R.id.tv_add, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked();
          }
        });
    }
  }

  @Override
  public void unbind(T target) {
    target.rvAddressList = null;
    target.placeHolder = null;
  }
}
