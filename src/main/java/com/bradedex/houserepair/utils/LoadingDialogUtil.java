/*
 * Keeps two static slots, one for a spinner dialog and one for a timed text dialog. Each is an
 * untitled Dialog with a transparent window and rounded, semi-transparent black content. Showing
 * the spinner replaces any other spinner unless the same activity already shows one. Showing a
 * status first removes the spinner and the previous status, then posts its own close on the main
 * looper. Both refuse activities that are finishing or destroyed, and dismissals tolerate windows
 * whose activity is gone.
 */
package com.bradedex.houserepair.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One loading dialog (a spinner) and one status dialog (a short text that closes by itself).
 */
public class LoadingDialogUtil {
    /**
     * Milliseconds before a status dialog closes itself.
     */
    private static final long STATUS_DURATION = 1500;
    private static Dialog progressDialog;
    private static Dialog statusDialog;

    /**
     * 显示加载框；已在同一界面显示时不再新建
     * The back key closes it, because a request that times out never reaches the caller's cancel.
     */
    public static void showLoadingProgressDialog(Activity activity) {
        if (!isAlive(activity)) {
            return;
        }
        // createDialog sets the owner activity, so repeated calls from the same screen keep the
        // one spinner instead of replacing it.
        if (progressDialog != null && progressDialog.isShowing() && progressDialog.getOwnerActivity() == activity) {
            return;
        }
        // A spinner from another activity is closed before the new one takes the slot.
        cancelProgressDialog();
        ProgressBar progressBar = new ProgressBar(activity);
        int padding = dp(activity, 16);
        progressBar.setPadding(padding, padding, padding, padding);
        progressBar.setBackground(roundBackground(activity));
        Dialog dialog = createDialog(activity);
        dialog.setContentView(progressBar);
        dialog.setCancelable(true);
        // Back closes it, but a touch outside does not.
        dialog.setCanceledOnTouchOutside(false);
        progressDialog = dialog;
        dialog.show();
    }

    /**
     * 关闭加载框
     */
    public static void cancelProgressDialog() {
        Dialog dialog = progressDialog;
        // The slot is emptied before dismissing, so a call with no spinner, or a second call, does
        // nothing.
        progressDialog = null;
        dismiss(dialog);
    }

    /**
     * 显示结果提示，type 1 成功，0 失败；约 1.5 秒后自动关闭，同时关闭加载框
     */
    public static void showLoadingStatusDialog(Activity activity, String msg, int type) {
        // Both old dialogs are closed before the alive check, so a dead activity still gets its
        // spinner and old status removed.
        cancelProgressDialog();
        Dialog old = statusDialog;
        statusDialog = null;
        dismiss(old);
        if (!isAlive(activity)) {
            return;
        }
        TextView textView = new TextView(activity);
        textView.setText(msg);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Success and failure differ by colour.
        textView.setTextColor(type == 1 ? Color.WHITE : Color.rgb(0xFF, 0x9E, 0x9E));
        textView.setGravity(Gravity.CENTER);
        int padding = dp(activity, 16);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setBackground(roundBackground(activity));
        final Dialog dialog = createDialog(activity);
        dialog.setContentView(textView);
        statusDialog = dialog;
        dialog.show();
        // The close runs on the main looper whichever thread posted it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // A newer status may have taken the slot meanwhile, so the slot is cleared only if it
            // still holds this dialog; this dialog itself is dismissed in any case.
            if (statusDialog == dialog) {
                statusDialog = null;
            }
            dismiss(dialog);
        }, STATUS_DURATION);
    }

    private static Dialog createDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The owner lets showLoadingProgressDialog recognise a spinner that belongs to the same
        // activity.
        dialog.setOwnerActivity(activity);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private static void dismiss(Dialog dialog) {
        // isShowing skips dialogs already closed, for example a status closed with back before its
        // timed close runs.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its activity is already gone
            }
        }
    }

    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static GradientDrawable roundBackground(Activity activity) {
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(activity, 8));
        return background;
    }

    private static int dp(Activity activity, int value) {
        // Example: 16 dp on a screen with density 3 gives 48 px, truncated to int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
