/*
 * Connects NoteDetailActivity's view fields to views found in its layout and hooks the edit button
 * to the activity's onClick, then clears those fields again on unbind. bind needs the inflated
 * layout to search. Every lookup is optional, so an id missing from the layout leaves its field
 * null instead of failing. unbind resets each field that bind assigned.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.pagerindicator.AutoLoopViewPager;

/**
 * The class is generic over T, so one binder serves NoteDetailActivity and its subclasses and
 * writes directly into their package-visible fields.
 */
public class NoteDetailActivity$$ViewBinder<T extends NoteDetailActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * source is the root to search. Each field receives the view with its id, or null when the
	 * layout lacks that id. castView converts the view to the field's type and names the quoted
	 * field in any failure.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		target.ivAvatar = (ImageView)finder.castView(finder.findOptionalView(source, R.id.iv_avatar, null), R.id.iv_avatar, "field 'ivAvatar'");
		target.tvNickName = (TextView)finder.castView(finder.findOptionalView(source, R.id.tv_nick_name, null), R.id.tv_nick_name, "field 'tvNickName'");
		target.tvNoteTitle = (TextView)finder.castView(finder.findOptionalView(source, R.id.tv_note_title, null), R.id.tv_note_title, "field 'tvNoteTitle'");
		target.tvNoteContent = (TextView)finder.castView(finder.findOptionalView(source, R.id.tv_note_content, null), R.id.tv_note_content, "field 'tvNoteContent'");
		target.tvNoteDate = (TextView)finder.castView(finder.findOptionalView(source, R.id.tv_note_date, null), R.id.tv_note_date, "field 'tvNoteDate'");
		target.looper = (AutoLoopViewPager)finder.castView(finder.findOptionalView(source, R.id.looper, null), R.id.looper, "field 'looper'");
		target.tvPageIndex = (TextView)finder.castView(finder.findOptionalView(source, R.id.tv_page_index, null), R.id.tv_page_index, "field 'tvPageIndex'");
		target.nestScrollView = (NestedScrollView)finder.castView(finder.findOptionalView(source, R.id.nestScrollView, null), R.id.nestScrollView, "field 'nestScrollView'");
		// These two fields are declared as plain View, so the found view is assigned without
		// castView.
		target.viewTopBar2 = (View) finder.findOptionalView(source, R.id.view_topBar2, null);
		target.viewTopBar = (View) finder.findOptionalView(source, R.id.view_topBar, null);
		target.ivBack = (ImageView)finder.castView(finder.findOptionalView(source, R.id.iv_back, null), R.id.iv_back, "field 'ivBack'");
		target.ivCollect = (ImageView)finder.castView(finder.findOptionalView(source, R.id.iv_collect, null), R.id.iv_collect, "field 'ivCollect'");
		target.tvMarriageDate = (TextView)finder.castView(finder.findOptionalView(source, R.id.tv_marriage_date, null), R.id.tv_marriage_date, "field 'tvMarriageDate'");
		target.tvDay = (TextView)finder.castView(finder.findOptionalView(source, R.id.tv_day, null), R.id.tv_day, "field 'tvDay'");
		target.tvMonth = (TextView)finder.castView(finder.findOptionalView(source, R.id.tv_month, null), R.id.tv_month, "field 'tvMonth'");
		target.tvTime = (TextView)finder.castView(finder.findOptionalView(source, R.id.tv_time, null), R.id.tv_time, "field 'tvTime'");
		target.tvLunar = (TextView)finder.castView(finder.findOptionalView(source, R.id.tv_lunar, null), R.id.tv_lunar, "field 'tvLunar'");
		target.rlMarryPicture = (RelativeLayout)finder.castView(finder.findOptionalView(source, R.id.rl_no_marry_picture, null), R.id.rl_no_marry_picture, "field 'rlMarryPicture'");
		target.rlContent = (RelativeLayout)finder.castView(finder.findOptionalView(source, R.id.rl_content, null), R.id.rl_content, "field 'rlContent'");
		target.rlRoot = (RelativeLayout)finder.castView(finder.findOptionalView(source, R.id.rl_root, null), R.id.rl_root, "field 'rlRoot'");
		// The edit button has no field. view is reused only to attach its click handler, and that
		// step is skipped when the layout has no iv_edit.
		view = finder.findOptionalView(source, R.id.iv_edit, null);
		if (view != null) {
			// DebouncingOnClickListener drops clicks that come in rapid succession and forwards
			// each accepted click to the activity's onClick.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		}
	}

	/**
	 * Nulls every field set in bind, so the activity keeps no view references after unbinding.
	 */
	@Override
	public void unbind(T target) {
		target.ivAvatar = null;
		target.tvNickName = null;
		target.tvNoteTitle = null;
		target.tvNoteContent = null;
		target.tvNoteDate = null;
		target.looper = null;
		target.tvPageIndex = null;
		target.nestScrollView = null;
		target.viewTopBar2 = null;
		target.viewTopBar = null;
		target.ivBack = null;
		target.ivCollect = null;
		target.tvMarriageDate = null;
		target.tvDay = null;
		target.tvMonth = null;
		target.tvTime = null;
		target.tvLunar = null;
		target.rlMarryPicture = null;
		target.rlContent = null;
		target.rlRoot = null;
	}
}
