/*
 * Binds ProjectActivity's view fields by id and sends taps on the search, select-all and submit
 * views to its onViewClicked. Those three views are also kept in fields of this class, so unbind
 * can detach their listeners. The other views are only assigned to the activity. The one-argument
 * constructor searches the window's decor view, so the content view must already be set.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class ProjectActivity_ViewBinding implements Unbinder {
  private ProjectActivity target;

  private View searchClickView;
  private View selectImgClickView;
  private View submitClickView;

  @UiThread
  public ProjectActivity_ViewBinding(ProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectActivity_ViewBinding(final ProjectActivity target, View source) {
    this.target = target;

    View view;
    // The view is found and then cast in two steps, because the same view serves both as a field
    // and as a click source. The message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchClickView = view;
    // ButterKnife's debouncing listener ignores a repeat tap that arrives before the main thread
    // has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.lineClearing = Utils.findRequiredViewAsType(source, R.id.lineClearing, "field 'lineClearing'", ImageView.class);
    target.clearingHint = Utils.findRequiredViewAsType(source, R.id.clearingHint, "field 'clearingHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectImg, "field 'selectImg' and method 'onViewClicked'");
    target.selectImg = Utils.castView(view, R.id.selectImg, "field 'selectImg'", ImageView.class);
    selectImgClickView = view;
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
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ProjectActivity target = this.target;
    // The target is nulled first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.rlSearch = null;
    target.lineClearing = null;
    target.clearingHint = null;
    target.selectImg = null;
    target.rlSelector = null;
    target.view = null;
    target.businessRecyclerView = null;
    target.rl = null;
    target.submit = null;
    target.searchEdit = null;

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // holds through target.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    selectImgClickView.setOnClickListener(null);
    selectImgClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
