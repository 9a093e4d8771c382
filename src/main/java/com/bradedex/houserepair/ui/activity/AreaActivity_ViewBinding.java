/*
 * Binds AreaActivity's view fields from a layout and sends taps on the question image, the select
 * image and the submit button to the activity's onViewClicked. The constructor looks up each view
 * by id and throws if one is missing or has the wrong type. It keeps the three clickable views so
 * that unbind can detach their listeners. unbind clears the activity's fields and those listeners,
 * and a second call throws.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class AreaActivity_ViewBinding implements Unbinder {
  private AreaActivity target;

  /**
   * Held only so unbind can remove the click listener from the submit view.
   */
  private View view7f0a00ba;

  /**
   * Held only so unbind can remove the click listener from the question image.
   */
  private View view7f0a0339;

  /**
   * Held only so unbind can remove the click listener from the select image.
   */
  private View view7f0a04b9;

  public AreaActivity_ViewBinding(AreaActivity target) {
    // The activity's whole window decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AreaActivity_ViewBinding(final AreaActivity target, View source) {
    this.target = target;

    View view;
    target.lineClearing = Utils.findRequiredViewAsType(source, R.id.lineClearing, "field 'lineClearing'", ImageView.class);
    target.clearingHint = Utils.findRequiredViewAsType(source, R.id.clearingHint, "field 'clearingHint'", TextView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the uncast
    // view is also needed to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.questionImg, "field 'questionImg' and method 'onViewClicked'");
    target.questionImg = Utils.castView(view, R.id.questionImg, "field 'questionImg'", ImageView.class);
    view7f0a0339 = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectImg, "field 'selectImg' and method 'onViewClicked'");
    target.selectImg = Utils.castView(view, R.id.selectImg, "field 'selectImg'", ImageView.class);
    view7f0a04b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSelector = Utils.findRequiredViewAsType(source, R.id.rlSelector, "field 'rlSelector'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.businessRecyclerView = Utils.findRequiredViewAsType(source, R.id.businessRecyclerView, "field 'businessRecyclerView'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f0a00ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AreaActivity target = this.target;
    // Binding is one-shot: target is nulled next, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineClearing = null;
    target.clearingHint = null;
    target.questionImg = null;
    target.selectImg = null;
    target.rlSelector = null;
    target.view = null;
    target.businessRecyclerView = null;
    target.rl = null;
    target.submit = null;

    // Clearing the listeners drops the views' references back to the activity through the click
    // callbacks.
    view7f0a0339.setOnClickListener(null);
    view7f0a0339 = null;
    view7f0a04b9.setOnClickListener(null);
    view7f0a04b9 = null;
    view7f0a00ba.setOnClickListener(null);
    view7f0a00ba = null;
  }
}
