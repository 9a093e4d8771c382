/*
 * Finds the service-area RecyclerView under the given root, or under the window's decor view, and
 * assigns it to the activity. unbind clears it and throws on a second call.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class MyServiceZoneActivity_ViewBinding implements Unbinder {
  private MyServiceZoneActivity target;

  @UiThread
  public MyServiceZoneActivity_ViewBinding(MyServiceZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServiceZoneActivity_ViewBinding(MyServiceZoneActivity target, View source) {
    this.target = target;

    target.areaRecyclerView = Utils.findRequiredViewAsType(source, R.id.areaRecyclerView, "field 'areaRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceZoneActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaRecyclerView = null;
  }
}
