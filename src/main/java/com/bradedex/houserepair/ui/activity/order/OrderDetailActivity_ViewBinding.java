/*
 * Connects OrderDetailActivity's view fields to the views of its layout, sends clicks on three of
 * them to its onViewClicked, and undoes all of it on unbind. The two-argument constructor looks up
 * each view under the given root and stores it in the activity's field. For rlStatus, call and
 * submit it also keeps the View in a private field and sets a debounced click listener. unbind may
 * run once, after a successful construction. It clears the activity's fields, removes the three
 * listeners and drops its own references, so the activity and its views can be released.
 */
package com.bradedex.houserepair.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on rlStatus; the next two fields do the
   * same for call and submit.
   */
  private View view7f0701ee;

  private View view7f07007d;

  private View view7f070246;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * on the window and must contain every bound id.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Each lookup throws IllegalStateException naming the
   * field when the id is missing, and the typed lookups also throw when the view is not of the
   * declared class. A layout change that drops or retypes a view therefore fails here rather than
   * later.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // Views that get a click handler are first found untyped, because the same View is both cast
    // into the activity field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.rlStatus, "field 'rlStatus' and method 'onViewClicked'");
    target.rlStatus = Utils.castView(view, R.id.rlStatus, "field 'rlStatus'", RelativeLayout.class);
    view7f0701ee = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap calls onViewClicked once; the activity tells the three sources
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineClearing = Utils.findRequiredViewAsType(source, R.id.lineClearing, "field 'lineClearing'", ImageView.class);
    target.clearingHint = Utils.findRequiredViewAsType(source, R.id.clearingHint, "field 'clearingHint'", TextView.class);
    target.sumHint = Utils.findRequiredViewAsType(source, R.id.sumHint, "field 'sumHint'", TextView.class);
    target.sum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'sum'", TextView.class);
    target.clearingTime = Utils.findRequiredViewAsType(source, R.id.clearingTime, "field 'clearingTime'", TextView.class);
    target.rlClearingDetail = Utils.findRequiredViewAsType(source, R.id.rlClearingDetail, "field 'rlClearingDetail'", RelativeLayout.class);
    target.clearingRecyclerView = Utils.findRequiredViewAsType(source, R.id.clearingRecyclerView, "field 'clearingRecyclerView'", RecyclerView.class);
    target.rlClearing = Utils.findRequiredViewAsType(source, R.id.rlClearing, "field 'rlClearing'", RelativeLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.numberHint = Utils.findRequiredViewAsType(source, R.id.numberHint, "field 'numberHint'", TextView.class);
    target.checkHint = Utils.findRequiredViewAsType(source, R.id.checkHint, "field 'checkHint'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rlNumber, "field 'rlNumber'", RelativeLayout.class);
    target.locationHint = Utils.findRequiredViewAsType(source, R.id.locationHint, "field 'locationHint'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    target.contentHint = Utils.findRequiredViewAsType(source, R.id.contentHint, "field 'contentHint'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.lineScheme = Utils.findRequiredViewAsType(source, R.id.lineScheme, "field 'lineScheme'", ImageView.class);
    target.schemeHint = Utils.findRequiredViewAsType(source, R.id.schemeHint, "field 'schemeHint'", TextView.class);
    target.schemeRecyclerView = Utils.findRequiredViewAsType(source, R.id.schemeRecyclerView, "field 'schemeRecyclerView'", RecyclerView.class);
    target.rlScheme = Utils.findRequiredViewAsType(source, R.id.rlScheme, "field 'rlScheme'", RelativeLayout.class);
    target.noteHint = Utils.findRequiredViewAsType(source, R.id.noteHint, "field 'noteHint'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.rlNote = Utils.findRequiredViewAsType(source, R.id.rlNote, "field 'rlNote'", RelativeLayout.class);
    target.commissionerHint = Utils.findRequiredViewAsType(source, R.id.commissionerHint, "field 'commissionerHint'", TextView.class);
    target.commissioner = Utils.findRequiredViewAsType(source, R.id.commissioner, "field 'commissioner'", TextView.class);
    // call is handled like rlStatus: it gets a field, a kept reference and a listener that goes to
    // the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", TextView.class);
    view7f07007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCommissioner = Utils.findRequiredViewAsType(source, R.id.rlCommissioner, "field 'rlCommissioner'", RelativeLayout.class);
    target.passTime = Utils.findRequiredViewAsType(source, R.id.passTime, "field 'passTime'", TextView.class);
    // submit is the third and last clickable view; all three share one handler.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f070246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.passRecyclerView = Utils.findRequiredViewAsType(source, R.id.passRecyclerView, "field 'passRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a second unbind; target is nulled before anything else, so the check still
    // holds even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity holds no views after unbind; a field
    // added to the constructor must also be cleared here.
    target.status = null;
    target.rlStatus = null;
    target.lineClearing = null;
    target.clearingHint = null;
    target.sumHint = null;
    target.sum = null;
    target.clearingTime = null;
    target.rlClearingDetail = null;
    target.clearingRecyclerView = null;
    target.rlClearing = null;
    target.line = null;
    target.hint = null;
    target.numberHint = null;
    target.checkHint = null;
    target.number = null;
    target.rlNumber = null;
    target.locationHint = null;
    target.location = null;
    target.rlLocation = null;
    target.rlParent = null;
    target.contentHint = null;
    target.content = null;
    target.rlContent = null;
    target.lineScheme = null;
    target.schemeHint = null;
    target.schemeRecyclerView = null;
    target.rlScheme = null;
    target.noteHint = null;
    target.note = null;
    target.rlNote = null;
    target.commissionerHint = null;
    target.commissioner = null;
    target.call = null;
    target.rlCommissioner = null;
    target.passTime = null;
    target.submit = null;
    target.address = null;
    target.passRecyclerView = null;

    // Listeners are removed before the references are dropped; each anonymous listener captures
    // target, so leaving it on the view would keep the activity reachable.
    view7f0701ee.setOnClickListener(null);
    view7f0701ee = null;
    view7f07007d.setOnClickListener(null);
    view7f07007d = null;
    view7f070246.setOnClickListener(null);
    view7f070246 = null;
  }
}
