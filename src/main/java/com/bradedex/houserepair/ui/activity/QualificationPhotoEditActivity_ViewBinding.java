/*
 * Binds QualificationPhotoEditActivity's three RecyclerViews, hint and submit view from the given
 * root. Clicks on submit are routed to onViewClicked. unbind clears all of it again.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class QualificationPhotoEditActivity_ViewBinding implements Unbinder {
  private QualificationPhotoEditActivity target;

  /**
   * Keeps the submit view so unbind can detach its click listener.
   */
  private View view7f070246;

  @UiThread
  public QualificationPhotoEditActivity_ViewBinding(QualificationPhotoEditActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationPhotoEditActivity_ViewBinding(QualificationPhotoEditActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws when the id is missing from the layout or the
    // view has another type.
    target.businessLicenseRecyclerView = Utils.findRequiredViewAsType(source, R.id.businessLicenseRecyclerView, "field 'businessLicenseRecyclerView'", RecyclerView.class);
    target.logoRecyclerView = Utils.findRequiredViewAsType(source, R.id.logoRecyclerView, "field 'logoRecyclerView'", RecyclerView.class);
    target.qualificationRecyclerView = Utils.findRequiredViewAsType(source, R.id.qualificationRecyclerView, "field 'qualificationRecyclerView'", RecyclerView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f070246 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QualificationPhotoEditActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessLicenseRecyclerView = null;
    target.logoRecyclerView = null;
    target.qualificationRecyclerView = null;
    target.hint = null;
    target.submit = null;

    view7f070246.setOnClickListener(null);
    view7f070246 = null;
  }
}
