/*
 * Connects the step tabs, arrow markers, step icons and fragment container of the profile-edit
 * layout to the matching fields of EditInformationActivity. All four tab rows send their taps to
 * onViewClicked. The constructor fills the fields from a root view, and unbind nulls them and
 * detaches the four listeners. unbind can run only once per binding.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class EditInformationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, and that null marks the
   * binding as cleared.
   */
  private EditInformationActivity target;

  /**
   * These four fields keep the tab views so unbind can detach their listeners.
   */
  private View llIdentityClickView;

  private View llSecopeClickView;

  private View llAreaClickView;

  private View llAccountClickView;

  /**
   * Searches from the window's decor view, so every view in the content layout is reachable.
   */
  public EditInformationActivity_ViewBinding(EditInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInformationActivity_ViewBinding(final EditInformationActivity target, View source) {
    this.target = target;

    View view;
    target.imageIdentity = Utils.findRequiredViewAsType(source, R.id.imageIdentity, "field 'imageIdentity'", ImageView.class);
    // Each tab row is looked up once as a plain View and then cast for its field. The same
    // instance receives the click listener.
    view = Utils.findRequiredView(source, R.id.llIdentity, "field 'llIdentity' and method 'onViewClicked'");
    target.llIdentity = Utils.castView(view, R.id.llIdentity, "field 'llIdentity'", LinearLayout.class);
    llIdentityClickView = view;
    // Forwards the clicked view so onViewClicked can pick the step from its id. The debouncing
    // base class drops a tap that closely follows another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imagSecope = Utils.findRequiredViewAsType(source, R.id.imagSecope, "field 'imagSecope'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llSecope, "field 'llSecope' and method 'onViewClicked'");
    target.llSecope = Utils.castView(view, R.id.llSecope, "field 'llSecope'", LinearLayout.class);
    llSecopeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imagArea = Utils.findRequiredViewAsType(source, R.id.imagArea, "field 'imagArea'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llArea, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.llArea, "field 'llArea'", LinearLayout.class);
    llAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageAccount = Utils.findRequiredViewAsType(source, R.id.imageAccount, "field 'imageAccount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llAccount, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.llAccount, "field 'llAccount'", LinearLayout.class);
    llAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get fields only and no click handling. goStep changes their backgrounds and
    // places fragments in framelayout.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity'", ImageView.class);
    target.lineofbusiness = Utils.findRequiredViewAsType(source, R.id.lineofbusiness, "field 'lineofbusiness'", ImageView.class);
    target.servicezone = Utils.findRequiredViewAsType(source, R.id.servicezone, "field 'servicezone'", ImageView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the target and clears the field first, so a second unbind call throws "Bindings
    // already cleared." instead of repeating the work.
    EditInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIdentity = null;
    target.llIdentity = null;
    target.imagSecope = null;
    target.llSecope = null;
    target.imagArea = null;
    target.llArea = null;
    target.imageAccount = null;
    target.llAccount = null;
    target.framelayout = null;
    target.identity = null;
    target.lineofbusiness = null;
    target.servicezone = null;
    target.account = null;

    // Detaching the listeners stops the tab views from holding the anonymous listeners, which
    // reference the activity.
    llIdentityClickView.setOnClickListener(null);
    llIdentityClickView = null;
    llSecopeClickView.setOnClickListener(null);
    llSecopeClickView = null;
    llAreaClickView.setOnClickListener(null);
    llAreaClickView = null;
    llAccountClickView.setOnClickListener(null);
    llAccountClickView = null;
  }
}
