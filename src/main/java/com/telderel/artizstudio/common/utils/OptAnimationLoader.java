/*
 * Passes straight through to AnimationUtils, which throws Resources.NotFoundException for an
 * unknown id.
 */
package com.telderel.artizstudio.common.utils;

import android.content.Context;
import android.view.animation.Animation;

/**
 * 从 anim 资源加载动画
 */
public class OptAnimationLoader {

    public static Animation loadAnimation(Context context, int id) {
        return android.view.animation.AnimationUtils.loadAnimation(context, id);
    }
}
