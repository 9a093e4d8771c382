/*
 * Switches an activity's status bar between a transparent bar drawn over the content and a
 * coloured bar above it, using the decor view's system UI flags. Both public methods first call
 * one helper that prepares the window. That helper returns null before Lollipop, where the window
 * has no setStatusBarColor, and both methods then do nothing.
 */
package com.bradedex.houserepair.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置
 */
public class StatusBarUtils {

    /**
     * 透明状态栏：the content is drawn under the status bar.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = systemBarWindow(activity);
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        // OR-ing keeps any flags already set. LAYOUT_STABLE keeps the reported insets fixed as the
        // system bars show and hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置状态栏颜色：the content starts below the status bar again.
     */
    public static void setStatusBar(Activity activity, int color) {
        Window window = systemBarWindow(activity);
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        // Clears only the fullscreen layout flag and leaves LAYOUT_STABLE and every other flag as
        // it was.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(color);
    }

    /**
     * The activity's window, set to draw the status bar background itself; null before Lollipop.
     */
    private static Window systemBarWindow(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        Window window = activity.getWindow();
        // While the translucent flag is set, setStatusBarColor has no effect. So it is cleared
        // before the window is told to draw the bar background itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }
}
