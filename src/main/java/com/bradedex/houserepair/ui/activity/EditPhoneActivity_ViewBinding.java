/*
 * Connects EditPhoneActivity to its layout by finding each bound view in the given root and
 * assigning it to the matching field. The sendCode and submit views both get debouncing listeners
 * that forward the tapped view to onViewClicked, which then switches on its id. unbind clears all
 * fields and detaches both listeners.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  private EditPhoneActivity target;

  /**
   * These two fields keep the sendCode and submit views so unbind can remove their listeners after
   * the activity's fields are nulled.
   */
  private View view2131165729;

  private View view2131165766;

  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    // Searches the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws at bind time if the id is absent, rather than leaving the field
    // null.
    target.userNameHint = Utils.findRequiredViewAsType(source, R.id.userNameHint, "field 'userNameHint'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.passWordHint = Utils.findRequiredViewAsType(source, R.id.passWordHint, "field 'passWordHint'", TextView.class);
    target.passWord = Utils.findRequiredViewAsType(source, R.id.passWord, "field 'passWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendCode' and method 'onViewClicked'");
    // castView fails if the sendCode view is not a TextView.
    target.sendCode = Utils.castView(view, R.id.sendCode, "field 'sendCode'", TextView.class);
    view2131165729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, because onViewClicked uses its id to tell sendCode
        // apart from submit.
        target.onViewClicked(p0);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", ImageView.class);
    view2131165766 = view;
    // Each listener debounces separately, but both call the same onViewClicked method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPhoneActivity target = this.target;
    // A second unbind call throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameHint = null;
    target.userName = null;
    target.view = null;
    target.passWordHint = null;
    target.passWord = null;
    target.sendCode = null;
    target.view1 = null;
    target.submit = null;

    // The listeners capture target, so they are detached to let the activity be released.
    view2131165729.setOnClickListener(null);
    view2131165729 = null;
    view2131165766.setOnClickListener(null);
    view2131165766 = null;
  }
}
