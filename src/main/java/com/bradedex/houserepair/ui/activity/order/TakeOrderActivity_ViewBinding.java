/*
 * Looks up the order-detail views by id under a root view, stores them in TakeOrderActivity's
 * fields and routes clicks on the call and takeOrder views to the activity's onViewClicked. The
 * binding holds the activity and the two clickable views until unbind clears all of them.
 * Constructing it binds everything, and unbind may run only once afterwards.
 */
package com.bradedex.houserepair.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class TakeOrderActivity_ViewBinding implements Unbinder {
  private TakeOrderActivity target;

  /**
   * Kept so unbind can detach the listener from the same view the constructor attached it to;
   * viewTakeOrder serves the same purpose.
   */
  private View viewCall;

  private View viewTakeOrder;

  @UiThread
  public TakeOrderActivity_ViewBinding(TakeOrderActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's window is
    // found, but only once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeOrderActivity_ViewBinding(final TakeOrderActivity target, View source) {
    this.target = target;

    // Reused for both clickable views: each is found once as a plain View, so the same reference
    // is cast into the field, remembered for unbind and given a listener.
    View view;
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.locationHint = Utils.findRequiredViewAsType(source, R.id.locationHint, "field 'locationHint'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    target.contentHint = Utils.findRequiredViewAsType(source, R.id.contentHint, "field 'contentHint'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.commissionerHint = Utils.findRequiredViewAsType(source, R.id.commissionerHint, "field 'commissionerHint'", TextView.class);
    target.commissioner = Utils.findRequiredViewAsType(source, R.id.commissioner, "field 'commissioner'", TextView.class);
    // A missing id makes the lookup throw with the quoted field description, so the layout must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", TextView.class);
    viewCall = view;
    // The debouncing listener drops rapid repeat taps, and both call and takeOrder go to the same
    // onViewClicked, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlCommissioner = Utils.findRequiredViewAsType(source, R.id.rlCommissioner, "field 'rlCommissioner'", RelativeLayout.class);
    target.numberHint = Utils.findRequiredViewAsType(source, R.id.numberHint, "field 'numberHint'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rlNumber, "field 'rlNumber'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.takeOrder, "field 'takeOrder' and method 'onViewClicked'");
    target.takeOrder = Utils.castView(view, R.id.takeOrder, "field 'takeOrder'", ImageView.class);
    viewTakeOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrderActivity target = this.target;
    // Clearing target before anything else makes a second unbind hit this check and throw instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to views from the bound layout.
    target.line = null;
    target.logo = null;
    target.hint = null;
    target.locationHint = null;
    target.location = null;
    target.rlLocation = null;
    target.contentHint = null;
    target.content = null;
    target.rlContent = null;
    target.commissionerHint = null;
    target.commissioner = null;
    target.call = null;
    target.rlCommissioner = null;
    target.numberHint = null;
    target.number = null;
    target.rlNumber = null;
    target.takeOrder = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // it after unbind.
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewTakeOrder.setOnClickListener(null);
    viewTakeOrder = null;
  }
}
