/*
 * Shows a caller's view in a plain untitled Dialog, either centred at a fraction of the screen
 * width or at the bottom at full width. Every public method goes through show(). It drops the
 * request when the context or view is null or the activity is finishing, closes the previous
 * dialog, and then stores the new one in the static field that dismissDialog() reads. Each
 * dialog's dismiss listener clears that field only while the field still points at that dialog.
 */
package com.bradedex.houserepair.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows a caller's view in a dialog. Only one dialog is kept: showing another closes the current
 * one, and dismissDialog() closes it.
 */
public class DialogUtil {
    /**
     * The current dialog, or null. It is set just before show() displays the dialog, and cleared
     * by dismissDialog() or by that dialog's own dismiss listener.
     */
    private static Dialog dialog;

    /**
     * 居中弹框，宽度为屏幕宽度乘以 widthRatio，可取消
     */
    public static void customViews(Context context, View view, double widthRatio) {
        customViews(context, view, widthRatio, true);
    }

    /**
     * 居中弹框；cancelable 为 false 时返回键和点击外部都不能关闭
     */
    public static void customViews(Context context, View view, double widthRatio, boolean cancelable) {
        if (context == null) {
            return;
        }
        // For example, a 1080 px wide screen with widthRatio 0.8 gives 864 px; the fraction is
        // truncated to int.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        show(context, view, Gravity.CENTER, width, WindowManager.LayoutParams.WRAP_CONTENT, cancelable);
    }

    /**
     * 底部弹框，全屏宽
     */
    public static void customViewShowBottom(Context context, View view) {
        show(context, view, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * 底部弹框，全屏宽，高度 height 像素
     */
    public static void customViewShowBottom(Context context, View view, int height) {
        // height is in pixels, not dp, and goes straight to Window.setLayout.
        show(context, view, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, height, true);
    }

    /**
     * Closes the current dialog; does nothing when none is showing.
     */
    public static void dismissDialog() {
        Dialog current = dialog;
        // The field is emptied before dismiss, so the dismiss listener finds nothing to clear and
        // a nested call sees no dialog.
        dialog = null;
        if (current != null && current.isShowing()) {
            try {
                current.dismiss();
            } catch (IllegalArgumentException e) {
                // its activity is already gone
            }
        }
    }

    private static void show(Context context, View view, int gravity, int width, int height, boolean cancelable) {
        if (context == null || view == null) {
            return;
        }
        // A finishing or destroyed activity cannot host a new dialog window, so the request is
        // dropped without a message.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        dismissDialog();
        // A view shown before is still attached to its old dialog.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The window background is made transparent below, so a view without a background gets
        // white; a view with its own background keeps it.
        if (view.getBackground() == null) {
            view.setBackgroundColor(Color.WHITE);
        }
        final Dialog newDialog = new Dialog(context);
        newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newDialog.setContentView(view);
        newDialog.setCancelable(cancelable);
        newDialog.setCanceledOnTouchOutside(cancelable);
        newDialog.setOnDismissListener(d -> {
            // A newer dialog may already own the field by the time this dismiss runs, so the field
            // is cleared only if it still holds this dialog.
            if (dialog == newDialog) {
                dialog = null;
            }
        });
        Window window = newDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
        }
        dialog = newDialog;
        newDialog.show();
        // The size is applied after show(), once the window is on screen; width and height are
        // pixels or the MATCH_PARENT/WRAP_CONTENT constants.
        if (window != null) {
            window.setLayout(width, height);
        }
    }
}
