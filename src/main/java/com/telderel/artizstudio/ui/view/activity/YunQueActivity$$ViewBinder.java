/*
 * Connects YunQueActivity to its layout. bind looks up the web view and the top bar by id, and
 * both lookups are optional, so a missing view leaves its field null. unbind clears both fields so
 * the activity no longer holds the views.
 */
package com.telderel.artizstudio.ui.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

public class YunQueActivity$$ViewBinder<T extends YunQueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.webview, null);
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findOptionalView(source, R.id.topbar, null);
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.topbar = null;
  }
}
