/*
 * Binds the menu picture ImageView and the RecyclerView of the menu screen as optional views,
 * leaving a field null when its id is absent from the layout. unbind clears both, and no click
 * listeners are set.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab0_MarriageMenuActivity$$ViewBinder<T extends Tab0_MarriageMenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_menu_picture, null);
    target.ivMenuPicture = finder.castView(view, R.id.iv_menu_picture, "field 'ivMenuPicture'");
    view = finder.findOptionalView(source, R.id.recycler_view, null);
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.ivMenuPicture = null;
    target.recyclerView = null;
  }
}
