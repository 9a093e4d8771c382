/*
 * ButterKnife view binding for the activity. The constructor finds each bound id under the given
 * root view and assigns the activity's fields, and routes clicks on selectImg and submit through
 * debouncing listeners to onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and may run only once.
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

public class LineOfBusunessNewActivity_ViewBinding implements Unbinder {
  private LineOfBusunessNewActivity target;

  private View selectImgClickView;

  private View submitClickView;

  /**
   * With no root given, views are looked up under the activity window's decor view.
   */
  public LineOfBusunessNewActivity_ViewBinding(LineOfBusunessNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LineOfBusunessNewActivity_ViewBinding(final LineOfBusunessNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.lineClearing = Utils.findRequiredViewAsType(source, R.id.lineClearing, "field 'lineClearing'", ImageView.class);
    target.clearingHint = Utils.findRequiredViewAsType(source, R.id.clearingHint, "field 'clearingHint'", TextView.class);
    // selectImg and submit are kept in fields because each gets a click listener now that unbind
    // must later detach.
    view = Utils.findRequiredView(source, R.id.selectImg, "field 'selectImg' and method 'onViewClicked'");
    target.selectImg = Utils.castView(view, R.id.selectImg, "field 'selectImg'", ImageView.class);
    selectImgClickView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onViewClicked.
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
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LineOfBusunessNewActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineClearing = null;
    target.clearingHint = null;
    target.selectImg = null;
    target.rlSelector = null;
    target.view = null;
    target.businessRecyclerView = null;
    target.rl = null;
    target.hint = null;
    target.submit = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    selectImgClickView.setOnClickListener(null);
    selectImgClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
