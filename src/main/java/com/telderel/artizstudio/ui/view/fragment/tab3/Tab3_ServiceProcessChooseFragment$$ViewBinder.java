/*
 * Binds the service-process fragment's placeholder, four labels, root layout, bottom image list
 * and content container from a layout source, and sets each field back to null on unbind.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;

public class Tab3_ServiceProcessChooseFragment$$ViewBinder<T extends Tab3_ServiceProcessChooseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is optional, so an id absent from the layout leaves its field null. A view of
    // the wrong type makes castView fail with the quoted field name.
    target.placeHolder = (PlaceHolderLinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.place_holder, null), R.id.place_holder, "field 'placeHolder'");
    target.tvStore = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_store, null), R.id.tv_store, "field 'tvStore'");
    target.tvPhotoTime = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_photo_time, null), R.id.tv_photo_time, "field 'tvPhotoTime'");
    target.tvPhotoState = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_photo_state, null), R.id.tv_photo_state, "field 'tvPhotoState'");
    target.tvPhotoType = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_photo_type, null), R.id.tv_photo_type, "field 'tvPhotoType'");
    target.rlRoot = (RelativeLayout) finder.castView((View) finder.findOptionalView(source, R.id.rl_root, null), R.id.rl_root, "field 'rlRoot'");
    target.rvBottom = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.rv_bottom, null), R.id.rv_bottom, "field 'rvBottom'");
    target.ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll, null), R.id.ll, "field 'll'");
  }

  /**
   * All eight fields are cleared so the fragment holds no views from a destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.placeHolder = null;
    target.tvStore = null;
    target.tvPhotoTime = null;
    target.tvPhotoState = null;
    target.tvPhotoType = null;
    target.rlRoot = null;
    target.rvBottom = null;
    target.ll = null;
  }
}
