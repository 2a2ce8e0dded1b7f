/*
 * Binds the user-profile screen's views by id. For each id it looks up the view in the source,
 * casts it and stores it in the matching field. For `tv_watch`, `ll_fans` and `ll_watch` it also
 * attaches a debouncing click listener that forwards to `target.onViewClicked`. Each lookup is
 * optional, so a view missing from the layout leaves its field null and gets no listener.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

public class Tab2_UserInfoActivity$$ViewBinder<T extends Tab2_UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Passing null to `findOptionalView` makes an absent id return null instead of failing, which
    // is why every field in the activity is `@Nullable`.
    view = finder.findOptionalView(source, R.id.topBar, null);
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findOptionalView(source, R.id.iv_head, null);
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findOptionalView(source, R.id.tv_watch_num, null);
    target.tvWatchNum = finder.castView(view, R.id.tv_watch_num, "field 'tvWatchNum'");
    view = finder.findOptionalView(source, R.id.tv_fans_num, null);
    target.tvFansNum = finder.castView(view, R.id.tv_fans_num, "field 'tvFansNum'");
    view = finder.findOptionalView(source, R.id.tv_like_num, null);
    target.tvLikeNum = finder.castView(view, R.id.tv_like_num, "field 'tvLikeNum'");
    view = finder.findOptionalView(source, R.id.tv_watch, null);
    target.tvWatch = finder.castView(view, R.id.tv_watch, "field 'tvWatch'");
    // `tv_watch` is both stored in a field and made clickable; the listener is added only when the
    // view was found.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.tv_remark, null);
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findOptionalView(source, R.id.recycler_view, null);
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findOptionalView(source, R.id.ll_empty, null);
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    // `ll_fans` and `ll_watch` have no fields; they only get click listeners, which route through
    // the same `onViewClicked` switch.
    view = finder.findOptionalView(source, R.id.ll_fans, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.ll_watch, null);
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
   * Clears the ten view fields. The click listeners set in `bind` are not removed here.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.ivHead = null;
    target.tvWatchNum = null;
    target.tvFansNum = null;
    target.tvLikeNum = null;
    target.tvWatch = null;
    target.rv = null;
    target.tvRemark = null;
    target.recyclerView = null;
    target.llEmpty = null;
  }
}
