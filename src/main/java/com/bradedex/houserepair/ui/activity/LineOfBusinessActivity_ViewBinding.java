/*
 * Binds LineOfBusinessActivity's views by id and sends clicks on the select-all icon and the
 * submit button to its onViewClicked, which tells them apart by view id. The two clickable views
 * are also kept here, so unbind can detach their listeners after the activity's fields are nulled.
 * unbind throws if called a second time.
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

public class LineOfBusinessActivity_ViewBinding implements Unbinder {
  private LineOfBusinessActivity target;

  /**
   * The select-all icon and the submit button, kept only for unbind.
   */
  private View view7f090369;

  private View view7f0902de;

  public LineOfBusinessActivity_ViewBinding(LineOfBusinessActivity target) {
    // Searches the whole window through its decor view; the window's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LineOfBusinessActivity_ViewBinding(final LineOfBusinessActivity target, View source) {
    this.target = target;

    View view;
    target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.titleRecyclerView, "field 'titleRecyclerView'", RecyclerView.class);
    target.lineClearing = Utils.findRequiredViewAsType(source, R.id.lineClearing, "field 'lineClearing'", ImageView.class);
    target.clearingHint = Utils.findRequiredViewAsType(source, R.id.clearingHint, "field 'clearingHint'", TextView.class);
    // The lookup throws if the id is missing or the view is not an ImageView, so the layout must
    // keep this id on an image view.
    view = Utils.findRequiredView(source, R.id.selectImg, "field 'selectImg' and method 'onViewClicked'");
    target.selectImg = Utils.castView(view, R.id.selectImg, "field 'selectImg'", ImageView.class);
    view7f090369 = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // two near-simultaneous taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlSelector = Utils.findRequiredViewAsType(source, R.id.rlSelector, "field 'rlSelector'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.businessRecyclerView = Utils.findRequiredViewAsType(source, R.id.businessRecyclerView, "field 'businessRecyclerView'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f0902de = view;
    // Same debouncing for submit, which guards against a quick double tap starting two uploads or
    // posting the event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LineOfBusinessActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRecyclerView = null;
    target.lineClearing = null;
    target.clearingHint = null;
    target.selectImg = null;
    target.rlSelector = null;
    target.view = null;
    target.businessRecyclerView = null;
    target.rl = null;
    target.hint = null;
    target.submit = null;

    // Clearing the listeners drops the references to the activity held by the anonymous listener
    // classes.
    view7f090369.setOnClickListener(null);
    view7f090369 = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
  }
}
