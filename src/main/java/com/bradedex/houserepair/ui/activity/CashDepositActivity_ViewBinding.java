/*
 * Binds CashDepositActivity's four @BindView fields from its layout by id, throwing if any view is
 * missing or has another type. unbind nulls those fields. No click listeners are bound, so
 * clearing the fields is all unbind does, and calling it twice throws.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.widget.LoadingLayout;

public class CashDepositActivity_ViewBinding implements Unbinder {
  private CashDepositActivity target;

  public CashDepositActivity_ViewBinding(CashDepositActivity target) {
    // The activity's window decor view is the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CashDepositActivity_ViewBinding(CashDepositActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    CashDepositActivity target = this.target;
    // Binding is one-shot: target is nulled right after this check, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.money = null;
    target.recyclerView = null;
    target.loading = null;
  }
}
