/*
 * Connects WebViewActivity's map field to the R.id.map view and clears it again on unbind. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any root view it is given.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

/**
 * Binds the web view of WebViewActivity. It has no click listeners, so unbind only clears the
 * field.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // ButterKnife throws here if the id is missing or the view is not a WebView, with "field
    // 'map'" in the message, so a wrong layout fails at bind time.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // The first unbind nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
  }
}
