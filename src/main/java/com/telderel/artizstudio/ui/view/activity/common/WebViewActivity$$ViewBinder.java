/*
 * Wires the activity's WebView and top bar from the layout into its public fields, and clears both
 * fields again on unbind. Both lookups are optional, so a view missing from the layout leaves its
 * field null instead of throwing.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

public class WebViewActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.common.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.webview, null);
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findOptionalView(source, R.id.topbar, null);
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.topbar = null;
  }
}
