/*
 * Slides a view vertically by animating translationY over DURATION ms: up from distance px below
 * into its laid-out position, or down from there by distance px.
 */
package com.telderel.artizstudio.common.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 底部弹出 / 收起动画
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    /**
     * 从底部移入，distance 为移动距离（px）
     */
    public static void bottomIn(View view, int distance) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", distance, 0);
        animator.setDuration(DURATION);
        animator.start();
    }

    /**
     * 向底部移出，结束时回调 listener
     */
    public static void bottomOut(View view, int distance, Animator.AnimatorListener listener) {
        // The view stays offset after the slide ends; restoring or hiding it is left to the
        // listener.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, distance);
        animator.setDuration(DURATION);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
