/*
 * Binds the income screen's views into an IncomeActivity and routes clicks on its three summary
 * rows to the activity's onViewClicked. The constructor looks up each view by id under a root view
 * and stores it in the activity's fields. It also keeps the three clickable rows in its own
 * fields. unbind may run once after binding: it nulls the activity's fields and then uses the kept
 * rows to remove their click listeners.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.widget.LoadingLayout;

public class IncomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private IncomeActivity target;

  /**
   * The clickable rows are kept here so unbind can still detach their listeners after the
   * activity's own fields are cleared.
   */
  private View view7f0900fd;

  private View view7f0900fe;

  private View view7f0900e8;

  /**
   * Searches from the window's decor view, so an id anywhere in the activity's window can be
   * found; the activity's content must already be set when this runs.
   */
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source. The typed lookups also throw
    // if the view is not of the given class, so a layout mismatch fails at bind time instead of
    // later.
    target.yiJieDan = Utils.findRequiredViewAsType(source, R.id.yiJieDan, "field 'yiJieDan'", TextView.class);
    target.incomeNumber = Utils.findRequiredViewAsType(source, R.id.incomeNumber, "field 'incomeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlYiJieDan, "field 'rlYiJieDan' and method 'onViewClicked'");
    target.rlYiJieDan = Utils.castView(view, R.id.rlYiJieDan, "field 'rlYiJieDan'", RelativeLayout.class);
    view7f0900fd = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a quick double tap reaches onViewClicked once. All three rows share that handler, which
    // tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.yiJieSuan = Utils.findRequiredViewAsType(source, R.id.yiJieSuan, "field 'yiJieSuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlYiJieSuan, "field 'rlYiJieSuan' and method 'onViewClicked'");
    target.rlYiJieSuan = Utils.castView(view, R.id.rlYiJieSuan, "field 'rlYiJieSuan'", RelativeLayout.class);
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlIncome = Utils.findRequiredViewAsType(source, R.id.rlIncome, "field 'rlIncome'", RelativeLayout.class);
    target.leiJi = Utils.findRequiredViewAsType(source, R.id.leiJi, "field 'leiJi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLeiJi, "field 'rlLeiJi' and method 'onViewClicked'");
    target.rlLeiJi = Utils.castView(view, R.id.rlLeiJi, "field 'rlLeiJi'", RelativeLayout.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.yiJieDanView = Utils.findRequiredView(source, R.id.yiJieDanView, "field 'yiJieDanView'");
    target.yiJieSuanView = Utils.findRequiredView(source, R.id.yiJieSuanView, "field 'yiJieSuanView'");
    target.leiJiView = Utils.findRequiredView(source, R.id.leiJiView, "field 'leiJiView'");
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    IncomeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yiJieDan = null;
    target.incomeNumber = null;
    target.rlYiJieDan = null;
    target.yiJieSuan = null;
    target.rlYiJieSuan = null;
    target.rlIncome = null;
    target.leiJi = null;
    target.rlLeiJi = null;
    target.llEdit = null;
    target.recyclerView = null;
    target.hint = null;
    target.yiJieDanView = null;
    target.yiJieSuanView = null;
    target.leiJiView = null;
    target.loading = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, so views
    // that outlive it do not keep it reachable.
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
  }
}
