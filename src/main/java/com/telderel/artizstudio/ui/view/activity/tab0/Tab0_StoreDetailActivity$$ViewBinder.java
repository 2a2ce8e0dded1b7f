/*
 * Copies view references from a layout into the fields of a store-detail activity and attaches
 * click handlers to nine views. Each view is looked up as optional, so a view missing from the
 * layout leaves its field null instead of failing the bind. `bind` fills 17 fields and routes
 * every click to the target's single `onClick(View)`, which tells the views apart by id. `unbind`
 * clears those same 17 fields; the five views that have only a click handler were never stored, so
 * there is nothing of theirs to clear.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.banner.BannerView;

/**
 * The type parameter accepts the activity or any subclass, so the same binder fills the inherited
 * fields of a subclass.
 */
public class Tab0_StoreDetailActivity$$ViewBinder<T extends Tab0_StoreDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * `source` is whatever the finder searches, normally the activity's window content. The shared
   * local `view` is reused for each lookup, so each null check below tests only the view just
   * looked up.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // `findOptionalView` returns null for an id absent from the layout, and `castView` passes that
    // null through. The description string appears only in the message thrown when the view is of
    // the wrong type.
    view = finder.castView((View) finder.findOptionalView(source, R.id.banner_view, null), R.id.banner_view, "field 'bannerView'");
    target.bannerView = (BannerView) view;
    view = finder.castView((View) finder.findOptionalView(source, R.id.tv_store_name, null), R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = (TextView) view;
    view = finder.castView((View) finder.findOptionalView(source, R.id.tv_price, null), R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.castView((View) finder.findOptionalView(source, R.id.tv_address, null), R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.castView((View) finder.findOptionalView(source, R.id.tv_coupon_info, null), R.id.tv_coupon_info, "field 'tvCouponInfo'");
    target.tvCouponInfo = (TextView) view;
    view = finder.castView((View) finder.findOptionalView(source, R.id.view_stub_wedding, null), R.id.view_stub_wedding, "field 'viewStubWedding'");
    target.viewStubWedding = (ViewStub) view;
    view = finder.castView((View) finder.findOptionalView(source, R.id.view_stub_fashion, null), R.id.view_stub_fashion, "field 'viewStubFashion'");
    target.viewStubFashion = (ViewStub) view;
    view = finder.castView((View) finder.findOptionalView(source, R.id.comment_recycler_view, null), R.id.comment_recycler_view, "field 'commentRecyclerView'");
    target.commentRecyclerView = (RecyclerView) view;
    view = finder.castView((View) finder.findOptionalView(source, R.id.picture_recycler_view, null), R.id.picture_recycler_view, "field 'pictureRecyclerView'");
    target.pictureRecyclerView = (RecyclerView) view;
    view = finder.castView((View) finder.findOptionalView(source, R.id.top_bar, null), R.id.top_bar, "field 'topBar'");
    target.topBar = (CommonTopBar) view;
    view = finder.castView((View) finder.findOptionalView(source, R.id.tv_comment, null), R.id.tv_comment, "field 'tvComment'");
    target.tvComment = (TextView) view;
    view = finder.castView((View) finder.findOptionalView(source, R.id.tv_comment_num, null), R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = (TextView) view;
    view = finder.castView((View) finder.findOptionalView(source, R.id.tv_more_comment, null), R.id.tv_more_comment, "field 'tvMoreComment'");
    target.tvMoreComment = (TextView) view;
    // A listener is attached only when the view exists, so a layout without this button binds
    // without error.
    if (view != null) {
      // The debouncing listener calls `doClick` only for a click that is not a rapid repeat. Every
      // handler in this method forwards the clicked view to `target.onClick`.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.castView((View) finder.findOptionalView(source, R.id.tv_create_order, null), R.id.tv_create_order, "field 'tvCreateOrder'");
    target.tvCreateOrder = (TextView) view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.castView((View) finder.findOptionalView(source, R.id.ll_root, null), R.id.ll_root, "field 'llRoot'");
    target.llRoot = (LinearLayout) view;
    view = finder.castView((View) finder.findOptionalView(source, R.id.tv_question, null), R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = (TextView) view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.castView((View) finder.findOptionalView(source, R.id.tv_answer, null), R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = (TextView) view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // These ids have a click handler but no field, so only the lookup and the null check are
    // needed.
    view = (View) finder.findOptionalView(source, R.id.tv_53_service, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.tv_call_400, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.rl_discount, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.tv_ask_business, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.iv_call, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  /**
   * Only the field references are cleared. Listeners set in `bind` stay on their views and still
   * hold the target.
   */
  @Override
  public void unbind(T target) {
    target.bannerView = null;
    target.tvStoreName = null;
    target.tvPrice = null;
    target.tvAddress = null;
    target.tvCouponInfo = null;
    target.viewStubWedding = null;
    target.viewStubFashion = null;
    target.commentRecyclerView = null;
    target.pictureRecyclerView = null;
    target.topBar = null;
    target.tvComment = null;
    target.tvCommentNum = null;
    target.tvMoreComment = null;
    target.tvCreateOrder = null;
    target.llRoot = null;
    target.tvQuestion = null;
    target.tvAnswer = null;
  }
}
