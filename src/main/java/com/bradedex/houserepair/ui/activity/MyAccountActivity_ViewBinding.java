/*
 * Looks up the account screen's views under a root view and stores them in the activity's fields.
 * It also routes clicks on the photo view to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. unbind clears every field and the photo
 * listener, and a second call throws IllegalStateException.
 */
package com.bradedex.houserepair.ui.activity;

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
import com.bradedex.houserepair.widget.RoundImageView;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; null means the bindings are already cleared, which is how unbind
   * detects a repeat call.
   */
  private MyAccountActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was attached to.
   */
  private View viewPhoto;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // The decor view is the window's top-level view, so any id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted description goes into the message to name the failing field.
    target.hintBankNumber = Utils.findRequiredViewAsType(source, R.id.hintBankNumber, "field 'hintBankNumber'", TextView.class);
    target.bankNumberEdit = Utils.findRequiredViewAsType(source, R.id.bankNumberEdit, "field 'bankNumberEdit'", TextView.class);
    target.rlBankNumber = Utils.findRequiredViewAsType(source, R.id.rlBankNumber, "field 'rlBankNumber'", RelativeLayout.class);
    target.hintBankName = Utils.findRequiredViewAsType(source, R.id.hintBankName, "field 'hintBankName'", TextView.class);
    target.bankNameEdit = Utils.findRequiredViewAsType(source, R.id.bankNameEdit, "field 'bankNameEdit'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.rlBankName = Utils.findRequiredViewAsType(source, R.id.rlBankName, "field 'rlBankName'", RelativeLayout.class);
    target.hint1 = Utils.findRequiredViewAsType(source, R.id.hint1, "field 'hint1'", TextView.class);
    // The photo view is fetched as a plain View first because it is used twice: castView checks
    // its type for the field, and the same reference receives the listener.
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onViewClicked'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", RoundImageView.class);
    viewPhoto = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.photoHint = Utils.findRequiredViewAsType(source, R.id.photoHint, "field 'photoHint'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // Guards against unbinding twice; the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintBankNumber = null;
    target.bankNumberEdit = null;
    target.rlBankNumber = null;
    target.hintBankName = null;
    target.bankNameEdit = null;
    target.more = null;
    target.rlBankName = null;
    target.hint1 = null;
    target.photo = null;
    target.photoHint = null;
    target.ivDelete = null;
    target.rlPhoto = null;
    target.next = null;

    // Removing the listener drops the anonymous listener, which holds the activity through the
    // captured target.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
  }
}
