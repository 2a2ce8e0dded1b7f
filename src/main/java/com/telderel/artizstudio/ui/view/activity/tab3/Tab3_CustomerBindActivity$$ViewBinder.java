/*
 * Binds the customer-binding form. The two phone fields, the two code fields and the two code
 * buttons are looked up by id from source and stored on the target. The two code buttons and the
 * query view each get a debouncing click listener that forwards to target.onViewClicked, which
 * branches on the view id. unbind nulls the six fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab3_CustomerBindActivity$$ViewBinder<T extends Tab3_CustomerBindActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findOptionalView(source, R.id.et_phone, null);
		target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
		view = finder.findOptionalView(source, R.id.et_check_code, null);
		target.etCheckCode = finder.castView(view, R.id.et_check_code, "field 'etCheckCode'");
		view = finder.findOptionalView(source, R.id.btn_take_code, null);
		target.btnTakeCode = finder.castView(view, R.id.btn_take_code, "field 'btnTakeCode'");
		// At this point view still holds the first code button, and the listener is attached only
		// when findOptionalView found it.
		if (view != null) {
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onViewClicked(p0);
				}
			});
		}
		view = finder.findOptionalView(source, R.id.et_phone2, null);
		target.etPhone2 = finder.castView(view, R.id.et_phone2, "field 'etPhone2'");
		view = finder.findOptionalView(source, R.id.et_check_code2, null);
		target.etCheckCode2 = finder.castView(view, R.id.et_check_code2, "field 'etCheckCode2'");
		view = finder.findOptionalView(source, R.id.btn_take_code2, null);
		target.btnTakeCode2 = finder.castView(view, R.id.btn_take_code2, "field 'btnTakeCode2'");
		if (view != null) {
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onViewClicked(p0);
				}
			});
		}
		// The query view gets a listener but no field, so unbind has nothing to clear for it.
		view = finder.findOptionalView(source, R.id.tv_query, null);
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
		target.etPhone = null;
		target.etCheckCode = null;
		target.btnTakeCode = null;
		target.etPhone2 = null;
		target.etCheckCode2 = null;
		target.btnTakeCode2 = null;
	}
}
