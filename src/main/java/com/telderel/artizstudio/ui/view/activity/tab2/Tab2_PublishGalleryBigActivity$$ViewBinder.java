package com.telderel.artizstudio.ui.view.activity.tab2;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CustomViewPager;

public class Tab2_PublishGalleryBigActivity$$ViewBinder<T extends Tab2_PublishGalleryBigActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds the pager optionally: it is set to null when R.id.vp is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // @Nullable: 'viewPager'. If this view is not present in the current layout, it is bound as null.
    target.viewPager = (CustomViewPager) finder.castView((View) finder.findOptionalView(source, R.id.vp, null), R.id.vp, "field 'viewPager'");
  }

  /**
   * Clears the binding so the view can be released.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
