/*
 * Connects the views of the contacts edit screen to the matching fields of ContactsEditActivity
 * and sends taps on the location row and the submit image to its onViewClicked. The constructor
 * fills every field from the given root view. unbind reverses this by nulling the fields and
 * detaching both listeners. It can run only once per binding.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class ContactsEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private ContactsEditActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor set on this view.
   */
  private View rlLocationClickView;

  private View submitClickView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content layout
   * can be found.
   */
  public ContactsEditActivity_ViewBinding(ContactsEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactsEditActivity_ViewBinding(final ContactsEditActivity target, View source) {
    this.target = target;

    View view;
    target.nameHint = Utils.findRequiredViewAsType(source, R.id.nameHint, "field 'nameHint'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    target.phoneHint = Utils.findRequiredViewAsType(source, R.id.phoneHint, "field 'phoneHint'", TextView.class);
    target.phoneRecyclerView = Utils.findRequiredViewAsType(source, R.id.phoneRecyclerView, "field 'phoneRecyclerView'", RecyclerView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rlPhone, "field 'rlPhone'", RelativeLayout.class);
    target.locationHint = Utils.findRequiredViewAsType(source, R.id.locationHint, "field 'locationHint'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    // This view needs both a field and a click handler, so it is looked up once as a plain View.
    // It is then cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rlLocation, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = Utils.castView(view, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    rlLocationClickView = view;
    // Passes the clicked view on so onViewClicked can branch on its id. The debouncing base class
    // drops a tap that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.locationDetailHint = Utils.findRequiredViewAsType(source, R.id.locationDetailHint, "field 'locationDetailHint'", TextView.class);
    target.locationDetail = Utils.findRequiredViewAsType(source, R.id.locationDetail, "field 'locationDetail'", EditText.class);
    // Wired the same way as the location row, and it goes to the same onViewClicked method.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", ImageView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Email = Utils.findRequiredViewAsType(source, R.id.Email, "field 'Email'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copies the target and clears the field before the views are released. A repeated call then
    // finds null and throws instead of nulling the fields again.
    ContactsEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameHint = null;
    target.name = null;
    target.rlName = null;
    target.phoneHint = null;
    target.phoneRecyclerView = null;
    target.rlPhone = null;
    target.locationHint = null;
    target.location = null;
    target.more = null;
    target.rlLocation = null;
    target.locationDetailHint = null;
    target.locationDetail = null;
    target.submit = null;
    target.Email = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    rlLocationClickView.setOnClickListener(null);
    rlLocationClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
