/*
 * Assigns the three photo grids of QualificationPhotoActivity, found in the window's decor view or
 * in a given root, and nulls them on unbind. Each lookup throws with the field name if the id is
 * absent or is not a RecyclerView, so the layout must hold all three grids, the logo grid
 * included.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class QualificationPhotoActivity_ViewBinding implements Unbinder {
  private QualificationPhotoActivity target;

  @UiThread
  public QualificationPhotoActivity_ViewBinding(QualificationPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationPhotoActivity_ViewBinding(QualificationPhotoActivity target, View source) {
    this.target = target;

    target.businessLicenseRecyclerView = Utils.findRequiredViewAsType(source, R.id.businessLicenseRecyclerView, "field 'businessLicenseRecyclerView'", RecyclerView.class);
    target.logoRecyclerView = Utils.findRequiredViewAsType(source, R.id.logoRecyclerView, "field 'logoRecyclerView'", RecyclerView.class);
    target.qualificationRecyclerView = Utils.findRequiredViewAsType(source, R.id.qualificationRecyclerView, "field 'qualificationRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualificationPhotoActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessLicenseRecyclerView = null;
    target.logoRecyclerView = null;
    target.qualificationRecyclerView = null;
  }
}
