/*
 * Shows or hides a view with a 400 ms alpha animation by default, and uses the current visibility
 * to decide whether to act, so repeated calls do nothing. Fading in makes the view visible before
 * the animation starts; fading out disables it, starts the fade and sets it to GONE.
 */
package com.bradedex.houserepair.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils {

    /**
     * 渐显
     *
     * @param v            需要动画的View
     * @param startAlpha   起始透明度
     * @param endAlpha     结束透明度
     * @param animDuration 动画时长
     */
    public static void fadeIn(View v, float startAlpha, float endAlpha, long animDuration) {
        //如果本身是可显示的,就不再执行
        if (v.getVisibility() == View.VISIBLE) return;
        v.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(startAlpha, endAlpha);
        animation.setDuration(animDuration);
        v.startAnimation(animation);
    }

    /**
     * 默认提供从透明到完全不透明的动画
     */
    public static void fadeIn(View v) {
        fadeIn(v, 0.f, 1f, 400);
        // The view is enabled even when it was already visible, because the early return only
        // skips the animation; this reverses the disabling done by fadeOut.
        v.setEnabled(true);
    }

    public static void fadeOut(View v) {
        //如果是不可显示的,就不执行
        if (v.getVisibility() != View.VISIBLE) return;
        v.setEnabled(false);
        Animation animation = new AlphaAnimation(1f, 0.f);
        animation.setDuration(400);
        //从完全不透明状态开始消失
        v.startAnimation(animation);
        v.setVisibility(View.GONE);
    }
}
