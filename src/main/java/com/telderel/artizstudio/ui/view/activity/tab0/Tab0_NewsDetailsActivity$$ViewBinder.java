/*
 * Binds the views of the news-details screen and releases them again. bind() looks up each view by
 * its resource id in the source through ButterKnife's Finder and assigns it to a field of the
 * target activity. unbind() sets the same 18 fields back to null. Each lookup uses
 * findOptionalView with a null description, so an id that is absent from the inflated layout
 * leaves its field null and does not throw.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over T so the same binder can serve Tab0_NewsDetailsActivity and any subclass of it.
 */
public class Tab0_NewsDetailsActivity$$ViewBinder<T extends Tab0_NewsDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView casts the found view to the field's declared type. The "field '...'" text names
        // the field in the message shown if that cast fails.
        target.ivBack = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.iv_back, null), R.id.iv_back, "field 'ivBack'");
        target.tvCollect = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_collect, null), R.id.tv_collect, "field 'tvCollect'");
        target.tvLike = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_like, null), R.id.tv_like, "field 'tvLike'");
        target.tvComment = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_comment, null), R.id.tv_comment, "field 'tvComment'");
        // Both top-bar fields are declared as plain View, so they are assigned straight from
        // findOptionalView with no castView step.
        target.viewTopBar = (View) finder.findOptionalView(source, R.id.view_topBar, null);
        target.viewTopBar2 = (View) finder.findOptionalView(source, R.id.view_topBar2, null);
        target.ivHead = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.iv_head, null), R.id.iv_head, "field 'ivHead'");
        target.tvName = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_name, null), R.id.tv_name, "field 'tvName'");
        target.ivShare = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.iv_share, null), R.id.iv_share, "field 'ivShare'");
        target.ivWatch = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.iv_watch, null), R.id.iv_watch, "field 'ivWatch'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findOptionalView(source, R.id.smart_refresh, null), R.id.smart_refresh, "field 'smartRefresh'");
        target.rvComment = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.rv_comments, null), R.id.rv_comments, "field 'rvComment'");
        target.tvSend = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_send, null), R.id.tv_send, "field 'tvSend'");
        target.llContentSend = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_content_send, null), R.id.ll_content_send, "field 'llContentSend'");
        target.llBottom = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_bottom, null), R.id.ll_bottom, "field 'llBottom'");
        target.etContentSend = (EditText) finder.castView((View) finder.findOptionalView(source, R.id.et_content_send, null), R.id.et_content_send, "field 'etContentSend'");
        target.tvEt = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_et, null), R.id.tv_et, "field 'tvEt'");
        target.layoutRoot = (RelativeLayout) finder.castView((View) finder.findOptionalView(source, R.id.layout_root, null), R.id.layout_root, "field 'layoutRoot'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind() set, in the same order, so the activity holds no view
        // references after unbinding.
        target.ivBack = null;
        target.tvCollect = null;
        target.tvLike = null;
        target.tvComment = null;
        target.viewTopBar = null;
        target.viewTopBar2 = null;
        target.ivHead = null;
        target.tvName = null;
        target.ivShare = null;
        target.ivWatch = null;
        target.smartRefresh = null;
        target.rvComment = null;
        target.tvSend = null;
        target.llContentSend = null;
        target.llBottom = null;
        target.etContentSend = null;
        target.tvEt = null;
        target.layoutRoot = null;
    }
}
