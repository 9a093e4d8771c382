/*
 * Wires the fragment's WebView, list and two images to its fields and routes clicks on both images
 * to onViewClicked. unbind clears those fields and listeners and may run only once.
 */
package com.bradedex.houserepair.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class ServiceZoneFragment_ViewBinding implements Unbinder {
  private ServiceZoneFragment target;

  /**
   * Keeps the next view so unbind can remove its click listener.
   */
  private View view7f070164;

  /**
   * Keeps the scanCode view for the same reason.
   */
  private View view7f070207;

  public ServiceZoneFragment_ViewBinding(final ServiceZoneFragment target, View source) {
    this.target = target;

    View view;
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", WebView.class);
    target.areaRecyclerView = Utils.findRequiredViewAsType(source, R.id.areaRecyclerView, "field 'areaRecyclerView'", RecyclerView.class);
    // A required view throws if the layout lacks the id, so every bound id must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", ImageView.class);
    view7f070164 = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanCode, "field 'scanCode' and method 'onViewClicked'");
    target.scanCode = Utils.castView(view, R.id.scanCode, "field 'scanCode'", ImageView.class);
    view7f070207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceZoneFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.areaRecyclerView = null;
    target.next = null;
    target.scanCode = null;

    view7f070164.setOnClickListener(null);
    view7f070164 = null;
    view7f070207.setOnClickListener(null);
    view7f070207 = null;
  }
}
