/*
 * Connects the invite screen's views to its fields and click handlers. bind looks up the pager and
 * the ll row by id from source and stores them on the target. It also attaches a debouncing click
 * listener to the share button and the save button. Each listener forwards to
 * target.onViewClicked, which tells the two apart by view id. unbind clears only the two fields,
 * and the listeners stay on their views.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab3_CommissionCenterInviteActivity$$ViewBinder<T extends Tab3_CommissionCenterInviteActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findOptionalView(source, R.id.vp, null);
		target.vp = finder.castView(view, R.id.vp, "field 'vp'");
		view = finder.findOptionalView(source, R.id.ll, null);
		target.ll = finder.castView(view, R.id.ll, "field 'll'");
		view = finder.findOptionalView(source, R.id.iv_share, null);
		if (view != null) {
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onViewClicked(p0);
				}
			});
		}
		view = finder.findOptionalView(source, R.id.iv_save_photo, null);
		if (view != null) {
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onViewClicked(p0);
				}
			});
		}
	}

	@Override
	public void unbind(T target) {
		target.vp = null;
		target.ll = null;
	}
}
