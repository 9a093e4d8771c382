/*
 * Connects EditPassWordActivity to its layout by finding each bound view in the given root,
 * checking its type, and storing it in the activity's fields. The submit view also gets a
 * debouncing click listener that calls onViewClicked. unbind reverses this: it clears every field
 * and detaches that listener.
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

public class EditPassWordActivity_ViewBinding implements Unbinder {
  private EditPassWordActivity target;

  /**
   * Keeps the submit view after its field is cleared, so unbind can still remove its click
   * listener.
   */
  private View view2131165766;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public EditPassWordActivity_ViewBinding(EditPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPassWordActivity_ViewBinding(final EditPassWordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, so a removed or renamed
    // view fails at bind time rather than later with a null field.
    target.userNameHint = Utils.findRequiredViewAsType(source, R.id.userNameHint, "field 'userNameHint'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.passWordHint = Utils.findRequiredViewAsType(source, R.id.passWordHint, "field 'passWordHint'", TextView.class);
    target.passWord = Utils.findRequiredViewAsType(source, R.id.passWord, "field 'passWord'", EditText.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    // The field and the click handler share one lookup, and castView then checks that the view
    // really is an ImageView.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", ImageView.class);
    view2131165766 = view;
    // A DebouncingOnClickListener ignores extra taps that arrive before the previous click has
    // finished dispatching, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditPassWordActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameHint = null;
    target.userName = null;
    target.view = null;
    target.passWordHint = null;
    target.passWord = null;
    target.view1 = null;
    target.hint = null;
    target.submit = null;

    // The listener holds a reference to target, so it is removed here to let the activity be
    // released.
    view2131165766.setOnClickListener(null);
    view2131165766 = null;
  }
}
