/*
 * Binds the rule screen's RecyclerView by id from source into target.rv, which stays null when the
 * id is absent. unbind clears that field again.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_CommissionRuleActivity$$ViewBinder<T extends Tab3_CommissionRuleActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findOptionalView(source, R.id.rv, null);
		target.rv = finder.castView(view, R.id.rv, "field 'rv'");
	}

	@Override
	public void unbind(T target) {
		target.rv = null;
	}
}
