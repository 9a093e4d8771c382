/*
 * Connects CashPaymentActivity's annotated fields to views looked up in its layout, and sends
 * clicks on the submit and agreement views to onViewClicked. The constructor does every lookup and
 * fails if a required id is missing or has the wrong type. unbind nulls all fields and detaches
 * the two click listeners, and it may run only once.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class CashPaymentActivity_ViewBinding implements Unbinder {
  private CashPaymentActivity target;

  /**
   * Holds the submit view so unbind can detach its listener.
   */
  private View view7f070246;

  /**
   * Holds the userAgreement view so unbind can detach its listener.
   */
  private View view7f070295;

  public CashPaymentActivity_ViewBinding(CashPaymentActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CashPaymentActivity_ViewBinding(final CashPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", CheckBox.class);
    target.readHint = Utils.findRequiredViewAsType(source, R.id.readHint, "field 'readHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userAgreement, "field 'userAgreement' and method 'onViewClicked'");
    target.userAgreement = Utils.castView(view, R.id.userAgreement, "field 'userAgreement'", TextView.class);
    view7f070295 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAgreement = Utils.findRequiredViewAsType(source, R.id.rlAgreement, "field 'rlAgreement'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", ImageView.class);
    view7f070246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
  }

  @Override
  public void unbind() {
    CashPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call throw.
    this.target = null;

    target.money = null;
    target.recyclerView = null;
    target.ll = null;
    target.agreement = null;
    target.readHint = null;
    target.userAgreement = null;
    target.rlAgreement = null;
    target.submit = null;
    target.note = null;

    // Listeners are detached so the kept views no longer hold the activity through the click
    // handlers.
    view7f070295.setOnClickListener(null);
    view7f070295 = null;
    view7f070246.setOnClickListener(null);
    view7f070246 = null;
  }
}
