/*
 * A configurable alert dialog. The constructor runs init to inflate the layout and find its views,
 * then loads in and out animations; setType picks which buttons, hint, content text or edit box
 * are visible, and chained setters fill text and click callbacks. onStart plays the in animation;
 * cancel and dismissWithAnimation play the out animation, whose end posts the real cancel or
 * dismiss chosen by mCloseFromCancel. While either animation runs, animNotIng blocks cancelling
 * and button clicks. A button or content click runs its callback and closes at once, or animates
 * out when no callback is set.
 */
package com.telderel.artizstudio.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.OptAnimationLoader;

/**
 * 自定义Dialog
 */
public class SimpleDialog extends Dialog implements android.view.View.OnClickListener {

	public final static int NORMAL_LEFT_BUTTON_TYPE = 0;
	public final static int NORMAL_RIGHT_BUTTON_TYPE = 1;
	public final static int NORMAL_TWO_BUTTON_TYPE = 2;
	public final static int LEFT_BUTTON_TYPE = 3;
	public final static int RIGHT_BUTTON_TYPE = 4;
	public final static int TWO_BUTTON_TYPE = 5;
	public final static int TWO_BUTTON_EDITTEXT_TYPE = 6;


	/**
	 * Types 0 to 2 leave the hint as it is while 3 to 6 hide it; any other value changes nothing.
	 * Must run after construction, since it uses views found in init.
	 */
	public SimpleDialog setType(int type) {
		switch (type) {
			case NORMAL_LEFT_BUTTON_TYPE:
				leftBtn.setVisibility(View.VISIBLE);
				rightBtn.setVisibility(View.GONE);
				leftBtn.setBackgroundResource(R.drawable.shape_solide_white_bot_corner_5);
				break;
			case NORMAL_RIGHT_BUTTON_TYPE:
				leftBtn.setVisibility(View.GONE);
				rightBtn.setVisibility(View.VISIBLE);
				rightBtn.setBackgroundResource(R.drawable.shape_solide_green_bot_corner_5);
				break;
			case NORMAL_TWO_BUTTON_TYPE:
				leftBtn.setVisibility(View.VISIBLE);
				rightBtn.setVisibility(View.VISIBLE);
				leftBtn.setBackgroundResource(R.drawable.shape_solide_white_leftbot_corner_5);
				rightBtn.setBackgroundResource(R.drawable.shape_solide_green_rightbot_corner_5);
				break;
			case LEFT_BUTTON_TYPE:
				rightBtn.setVisibility(View.GONE);
				hint.setVisibility(View.GONE);
				leftBtn.setVisibility(View.VISIBLE);
				leftBtn.setBackgroundResource(R.drawable.shape_solide_white_bot_corner_5);
				break;
			case RIGHT_BUTTON_TYPE:
				leftBtn.setVisibility(View.GONE);
				hint.setVisibility(View.GONE);
				rightBtn.setVisibility(View.VISIBLE);
				rightBtn.setBackgroundResource(R.drawable.shape_solide_green_bot_corner_5);
				break;
			case TWO_BUTTON_TYPE:
				hint.setVisibility(View.GONE);
				leftBtn.setVisibility(View.VISIBLE);
				rightBtn.setVisibility(View.VISIBLE);
				leftBtn.setBackgroundResource(R.drawable.shape_solide_white_leftbot_corner_5);
				rightBtn.setBackgroundResource(R.drawable.shape_solide_green_rightbot_corner_5);
				break;
			// Swaps the content text for the edit box, whose trimmed input getEtContent returns.
			case TWO_BUTTON_EDITTEXT_TYPE:
				hint.setVisibility(View.GONE);
				leftBtn.setVisibility(View.VISIBLE);
				rightBtn.setVisibility(View.VISIBLE);
				leftBtn.setBackgroundResource(R.drawable.shape_solide_white_leftbot_corner_5);
				rightBtn.setBackgroundResource(R.drawable.shape_solide_green_rightbot_corner_5);
				contentEditText.setVisibility(View.VISIBLE);
				content.setVisibility(View.GONE);
				break;
		}
		return this;
	}

	public interface OnDialogClickListener {
		void onClick(SimpleDialog dialog);
	}
	/**
	 * Set by dismissWithAnimation and read when the out animation ends, to choose the base cancel
	 * or the base dismiss.
	 */
	private boolean mCloseFromCancel;
	private Context context;
	/**
	 * The window's content frame, on which both animations run.
	 */
	private View mDialogView;
	private AnimationSet mModalInAnim;
	private AnimationSet mModalOutAnim;
	private TextView title, content,hint,leftBtn,rightBtn;
	private ImageView img;
	private LinearLayout contentEditText;
	private EditText etContent;
	private View viewTopBg;
	private OnDialogClickListener btRightOnClick;
	private OnDialogClickListener btLeftOnClick;
	private OnDialogClickListener btContentOnClick;

	public SimpleDialog setRightBtnText(String text) {
		rightBtn.setText(text);
		return this;
	}

	/**
	 * Unlike the other setters it returns nothing, so it cannot be chained.
	 */
	public void setRightBtnBackground(int id) {
		rightBtn.setBackgroundResource(id);
	}

	public SimpleDialog(Context context) {
		super(context, R.style.normal_dialog);
		// Runs first because the animation listeners and click wiring below use the views that
		// init finds.
		init(context);
		this.context=context;
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// The casts need both animation resources to load as AnimationSet.
		mModalInAnim = (AnimationSet) OptAnimationLoader
				.loadAnimation(getContext(), R.anim.dlg_in);
		mModalOutAnim = (AnimationSet) OptAnimationLoader
				.loadAnimation(getContext(), R.anim.dlg_out);

		mModalInAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				animNotIng(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animNotIng(true);
			}
		});

		mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				animNotIng(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animNotIng(true);
				// Posting runs the real close after the animation callback has returned.
				mDialogView.post(new Runnable() {

					@Override
					public void run() {
						if (mCloseFromCancel) {
							// Calls the base class directly; calling this class's cancel would
							// start the out animation again instead of closing.
							SimpleDialog.super.cancel();
						} else {
							SimpleDialog.super.dismiss();
						}
					}
				});

			}
		});
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
	}

	/**
	 * Passing true re-enables cancelling and both button clicks and false disables them; the in
	 * and out listeners pass false at start and true at end.
	 */
	private void animNotIng(boolean animIng) {
		setCancelable(animIng);
		leftBtn.setClickable(animIng);
		rightBtn.setClickable(animIng);
	}

	public SimpleDialog setLeftBtnText(String str) {
		leftBtn.setText(str);
		return this;
	}

	public SimpleDialog setTitleText(String str) {
		title.setText(str);
		return this;
	}

	public SimpleDialog setTitleImg(int resId) {
		img.setImageResource(resId);
		return this;
	}
	public SimpleDialog setContentText(String str) {
		content.setText(str);
		return this;
	}

	public SimpleDialog setRightClickListener(OnDialogClickListener btOnClick) {
		this.btRightOnClick = btOnClick;
		return this;
	}
	public SimpleDialog setLeftClickListener(OnDialogClickListener btOnClick) {
		this.btLeftOnClick = btOnClick;
		return this;
	}
	public SimpleDialog setContentClickListener(OnDialogClickListener btOnClick) {
		this.btContentOnClick = btOnClick;
		return this;
	}

	private void init(Context context) {
		setContentView(R.layout.dlg_simple);
		mDialogView = getWindow().getDecorView()
				.findViewById(android.R.id.content);
		title = (TextView) findViewById(R.id.title);
		content = (TextView) findViewById(R.id.content);
		hint = (TextView)findViewById(R.id.hint);
		leftBtn = (TextView)findViewById(R.id.left_btn);
		rightBtn = (TextView)findViewById(R.id.right_btn);
		img = (ImageView)findViewById(R.id.img);
		contentEditText = (LinearLayout) findViewById(R.id.content_edittext);
		etContent = (EditText) findViewById(R.id.et_content);
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		content.setOnClickListener(this);
	}

	/**
	 * Returns the edit box text trimmed, e.g. "  abc " gives "abc".
	 */
	public String getEtContent(){
		return etContent.getText().toString().trim();
	}

	@Override
	protected void onStart() {
		// Plays on every start, including each time the dialog is shown again.
		mDialogView.startAnimation(mModalInAnim);
	}

	/**
	 * Cancel the dialog.
	 */
	@Override
	public void cancel() {
		// Back presses and outside touches reach this method, so they also animate out before
		// closing.
		dismissWithAnimation(true);
	}

	/**
	 * Dismiss the dialog.
	 */
	public void dismissWithAnimation() {
		dismissWithAnimation(false);
	}

	/**
	 * Stores which base close method to use later, then starts the out animation; the close itself
	 * happens in the listener's end callback.
	 */
	private void dismissWithAnimation(boolean fromCancel) {
		mCloseFromCancel = fromCancel;
		mDialogView.startAnimation(mModalOutAnim);
	}

	@Override
	public void onClick(View v) {
		// With a callback the dialog runs it and then closes through the base cancel, skipping the
		// out animation; without one it animates out and then dismisses.
		if(v.getId() == R.id.right_btn){
			if(btRightOnClick!=null){
				btRightOnClick.onClick(this);
				super.cancel();
			}else{
				dismissWithAnimation();
			}
		}else if(v.getId() == R.id.left_btn){
			if (btLeftOnClick!=null) {
				btLeftOnClick.onClick(this);
				super.cancel();
			}else{
				dismissWithAnimation();
			}
		}
		// A separate check, but a view has one id, so at most one of these branches runs per
		// click.
		if(v.getId() == R.id.content){
			if (btContentOnClick!=null) {
				btContentOnClick.onClick(this);
				super.cancel();
			}else{
				dismissWithAnimation();
			}
		}
	}
}
