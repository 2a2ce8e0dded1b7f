/*
 * A modal loading indicator: the layout's two bound images are spun by two endless animators that
 * onStart creates through setAnimation and that onStop cancels through cancelAnimations. The two
 * animator fields hold the current pair so each restart cancels the previous one first. The back
 * key finishes the hosting activity, so the constructor's context must be an Activity.
 */
package com.telderel.artizstudio.ui.widget.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.Bind;

import com.telderel.artizstudio.R;
import com.wsloan.base.widget.dialog.BaseNormalDialog;

public class LoadingDialog extends BaseNormalDialog {


    private Context context;
    @Bind(R.id.iv_circle)
    ImageView ivCircle;
    @Bind(R.id.iv_center)
    ImageView ivCenter;
    private ObjectAnimator centerAnimator;
    private ObjectAnimator circleAnimator;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
        // Cancelable but not by touching outside, so only the key listener below decides what back
        // does.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dlg_loading;
    }

    @Override
    protected void initContent() {
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back key closes the hosting activity
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    ((Activity) context).finish();
                    return true;
                }
                return false;
            }
        });
    }
    @SuppressLint("WrongConstant")
    public LoadingDialog setAnimation(){
        // Cancelling first keeps repeated calls from stacking extra infinite animators on the same
        // views.
        cancelAnimations();
        // Turns the center image edge-on and back over 650 ms; the 325 ms delay applies only
        // before the first run, not between repeats.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivCenter,"rotationY",0,90,0);
        animator.setDuration(650);
        animator.setStartDelay(325);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
        centerAnimator = animator;
        // Sixteen values give 15 equal steps of about 173 ms over 2600 ms with a linear
        // interpolator, so the circle makes a quarter turn in one step, then holds for three steps
        // (two after the last turn), completing 360 degrees per cycle.
        ObjectAnimator objectAnimator =ObjectAnimator.ofFloat(ivCircle,"rotation",0,90,90,90,90,180,180,180,180,270,270,270,270,360,360,360);
        objectAnimator.setDuration(2600);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
        circleAnimator = objectAnimator;
        return this;
    }

    private void cancelAnimations() {
        if (centerAnimator != null) {
            centerAnimator.cancel();
            centerAnimator = null;
        }
        if (circleAnimator != null) {
            circleAnimator.cancel();
            circleAnimator = null;
        }
    }

    @Override
    protected void onStart() {
        setAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Infinite animators would otherwise keep running after the dialog is hidden.
        cancelAnimations();
    }

    @Override
    public void cancel() {

        super.cancel();
    }

    /**
     * Dismissing leads to onStop, which is where the animations are stopped.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
