/*
 * Connects the issue detail screen's fields to the views in its inflated layout and releases them
 * again. bind looks up each id with findOptionalView, so an id absent from the layout leaves its
 * field null instead of failing, and castView checks each view's type, naming the field in the
 * error if it differs. Only the watch icon gets a click handler, and that handler forwards to the
 * activity's onViewClicked. unbind nulls every field that bind set, so the views are no longer
 * referenced.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class Tab2_IssueSpecificActivity$$ViewBinder<T extends Tab2_IssueSpecificActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.viewpager_tab, null);
    target.viewpagerTab = view == null ? null : finder.castView(view, R.id.viewpager_tab, "field 'viewpagerTab'");
    view = finder.findOptionalView(source, R.id.viewpager, null);
    target.viewpager = view == null ? null : finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findOptionalView(source, R.id.iv_cover, null);
    target.ivCover = view == null ? null : finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tvName = view == null ? null : finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findOptionalView(source, R.id.tv_num, null);
    target.tvNum = view == null ? null : finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findOptionalView(source, R.id.iv_watch, null);
    target.ivWatch = view == null ? null : finder.castView(view, R.id.iv_watch, "field 'ivWatch'");
    // view still holds the watch icon found just above, and the listener is attached only if that
    // view exists.
    if (view != null) {
      // The debouncing listener ignores a second tap that arrives before the first has been
      // handled, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.viewpagerTab = null;
    target.viewpager = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvNum = null;
    target.ivWatch = null;
  }
}
