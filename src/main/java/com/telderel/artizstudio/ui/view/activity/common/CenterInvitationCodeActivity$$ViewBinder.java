/*
 * Connects CenterInvitationCodeActivity to its layout. bind stores the optional code field and,
 * when the confirm view exists, attaches a click listener that calls onViewClicked. unbind only
 * clears the field.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class CenterInvitationCodeActivity$$ViewBinder<T extends CenterInvitationCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.et_invitation_code, null);
    target.etInvitationCode = finder.castView(view, R.id.et_invitation_code, "field 'etInvitationCode'");
    view = finder.findOptionalView(source, R.id.tv_confirm, null);
    if (view != null) {
      // The debouncing listener ignores a rapid second click, so one tap does not submit the code
      // twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked();
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.etInvitationCode = null;
  }
}
