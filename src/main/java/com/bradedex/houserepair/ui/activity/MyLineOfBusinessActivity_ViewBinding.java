/*
 * Finds the business-category RecyclerView under the given root, or under the window's decor view,
 * and stores it in the activity. unbind clears it and refuses a second call.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class MyLineOfBusinessActivity_ViewBinding implements Unbinder {
  private MyLineOfBusinessActivity target;

  @UiThread
  public MyLineOfBusinessActivity_ViewBinding(MyLineOfBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLineOfBusinessActivity_ViewBinding(MyLineOfBusinessActivity target, View source) {
    this.target = target;

    target.typeDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.typeDetailRecyclerView, "field 'typeDetailRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLineOfBusinessActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeDetailRecyclerView = null;
  }
}
