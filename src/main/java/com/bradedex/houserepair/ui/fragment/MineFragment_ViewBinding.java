/*
 * Wires the views of a MineFragment layout to the fragment's fields and click handling. The
 * constructor looks up each view by id under a given root, casts it to the field's declared type
 * and stores it on the fragment. Twelve of those views also get a listener that forwards every
 * click to the fragment's single onViewClicked method. unbind undoes both steps: it clears the
 * fragment's view fields and detaches the twelve listeners, and it may run only once per instance,
 * after the constructor.
 */
package com.bradedex.houserepair.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.widget.ObservableScrollView;

/**
 * Implements Unbinder so the owner can hold this object and call unbind when its views go away,
 * releasing references in both directions.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is the only record
   * that the bindings were already cleared.
   */
  private MineFragment target;

  /**
   * Each viewNNN field keeps one clickable view so unbind can remove its listener after the
   * fragment's own field for that view has been nulled; views bound without a listener get no such
   * slot.
   */
  private View view2131755264;

  private View view2131755281;

  private View view2131755312;

  private View view2131755313;

  private View view2131755234;

  private View view2131755326;

  private View view2131755330;

  private View view2131755333;

  private View view2131755338;

  private View view2131755340;

  private View view2131755342;

  private View view2131755345;

  /**
   * Precondition: source must contain every id below with a matching type. The required lookups
   * throw, with the quoted description in the message, instead of returning null, so one missing
   * or mistyped view stops binding there and leaves every later field unset.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused as a scratch holder for each clickable lookup, because that view is needed three
    // times: cast for the field, kept in a slot and given a listener.
    View view;
    target.indexHint = Utils.findRequiredViewAsType(source, R.id.indexHint, "field 'indexHint'", TextView.class);
    target.jkTop = Utils.findRequiredViewAsType(source, R.id.jkTop, "field 'jkTop'", ImageView.class);
    target.rlIndex = Utils.findRequiredViewAsType(source, R.id.rlIndex, "field 'rlIndex'", RelativeLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    // For clickable views the uncast view is fetched first and then cast; the description names
    // both the field and the method so an error points at both uses.
    view = Utils.findRequiredView(source, R.id.status, "field 'status' and method 'onViewClicked'");
    target.status = Utils.castView(view, R.id.status, "field 'status'", TextView.class);
    // Kept in its own slot so unbind can still reach this view after the fragment's field for it
    // has been cleared.
    view2131755264 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable step has run on the main thread, and that gate is shared by all such listeners, so
    // a fast tap on two different views fires only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Captures the constructor parameter, not the field, so nulling this.target in unbind does
        // not affect it; detaching the listener there is what breaks the view-to-fragment link.
        // All twelve clickable views call this same method, which therefore has to tell them apart
        // by clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.statusImg, "field 'statusImg' and method 'onViewClicked'");
    target.statusImg = Utils.castView(view, R.id.statusImg, "field 'statusImg'", ImageView.class);
    view2131755281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCompanyName, "field 'rlCompanyName' and method 'onViewClicked'");
    target.rlCompanyName = Utils.castView(view, R.id.rlCompanyName, "field 'rlCompanyName'", RelativeLayout.class);
    view2131755312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain fields like this are only looked up and cast; they get no listener and no slot.
    target.lineClearing = Utils.findRequiredViewAsType(source, R.id.lineClearing, "field 'lineClearing'", ImageView.class);
    target.clearingHint = Utils.findRequiredViewAsType(source, R.id.clearingHint, "field 'clearingHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail, "field 'detail' and method 'onViewClicked'");
    target.detail = Utils.castView(view, R.id.detail, "field 'detail'", TextView.class);
    view2131755313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.Clearing = Utils.findRequiredViewAsType(source, R.id.Clearing, "field 'Clearing'", TextView.class);
    target.aggregate = Utils.findRequiredViewAsType(source, R.id.aggregate, "field 'aggregate'", TextView.class);
    target.rlAsset = Utils.findRequiredViewAsType(source, R.id.rlAsset, "field 'rlAsset'", RelativeLayout.class);
    target.lineAsset = Utils.findRequiredViewAsType(source, R.id.lineAsset, "field 'lineAsset'", ImageView.class);
    target.AssetHint = Utils.findRequiredViewAsType(source, R.id.AssetHint, "field 'AssetHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llFW, "field 'llFW' and method 'onViewClicked'");
    target.llFW = Utils.castView(view, R.id.llFW, "field 'llFW'", LinearLayout.class);
    view2131755330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQY, "field 'llQY' and method 'onViewClicked'");
    target.llQY = Utils.castView(view, R.id.llQY, "field 'llQY'", LinearLayout.class);
    view2131755333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llZZ, "field 'llZZ' and method 'onViewClicked'");
    target.llZZ = Utils.castView(view, R.id.llZZ, "field 'llZZ'", LinearLayout.class);
    view2131755338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llZH, "field 'llZH' and method 'onViewClicked'");
    target.llZH = Utils.castView(view, R.id.llZH, "field 'llZH'", LinearLayout.class);
    view2131755340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llFunction1 = Utils.findRequiredViewAsType(source, R.id.llFunction1, "field 'llFunction1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llBZJ, "field 'llBZJ' and method 'onViewClicked'");
    target.llBZJ = Utils.castView(view, R.id.llBZJ, "field 'llBZJ'", LinearLayout.class);
    view2131755342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEditPhone, "field 'llEditPhone' and method 'onViewClicked'");
    target.llEditPhone = Utils.castView(view, R.id.llEditPhone, "field 'llEditPhone'", LinearLayout.class);
    view2131755345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Stored in a slot declared out of sequence; slot order has no effect, only the pairing of
    // each slot with its view matters.
    view = Utils.findRequiredView(source, R.id.llEditPD, "field 'llEditPD' and method 'onViewClicked'");
    target.llEditPD = Utils.castView(view, R.id.llEditPD, "field 'llEditPD'", LinearLayout.class);
    view2131755326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llZH1 = Utils.findRequiredViewAsType(source, R.id.llZH1, "field 'llZH1'", LinearLayout.class);
    target.llFunction2 = Utils.findRequiredViewAsType(source, R.id.llFunction2, "field 'llFunction2'", LinearLayout.class);
    target.rlFunction = Utils.findRequiredViewAsType(source, R.id.rlFunction, "field 'rlFunction'", RelativeLayout.class);
    // exit follows the same lookup, slot and listener pattern as the other clickable views and is
    // the last one detached in unbind.
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", TextView.class);
    view2131755234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", TextView.class);
    target.rlShow = Utils.findRequiredViewAsType(source, R.id.rlShow, "field 'rlShow'", RelativeLayout.class);
    // The layout element must be an ObservableScrollView (or subclass) or the typed lookup throws
    // here, at the very end of binding.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
  }

  /**
   * Callable at most once; afterwards every view field on the fragment is null, so fragment code
   * that runs later must not assume its views are still set.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call fails fast instead of silently doing nothing, since this.target is the only
    // state showing whether clearing already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so this instance no longer refers to the fragment, while the local copy is
    // used to clear its fields below.
    this.target = null;

    // Nulling each view field lets the released view tree be collected while the fragment object
    // itself stays alive; the list mirrors every field assigned in the constructor, so a new
    // binding needs a matching line here.
    target.indexHint = null;
    target.jkTop = null;
    target.rlIndex = null;
    target.head = null;
    target.companyName = null;
    target.status = null;
    target.statusImg = null;
    target.rlCompanyName = null;
    target.lineClearing = null;
    target.clearingHint = null;
    target.detail = null;
    target.orderNumber = null;
    target.Clearing = null;
    target.aggregate = null;
    target.rlAsset = null;
    target.lineAsset = null;
    target.AssetHint = null;
    target.llFW = null;
    target.llQY = null;
    target.llZZ = null;
    target.llZH = null;
    target.llFunction1 = null;
    target.llBZJ = null;
    target.llEditPhone = null;
    target.llEditPD = null;
    target.llZH1 = null;
    target.llFunction2 = null;
    target.rlFunction = null;
    target.exit = null;
    target.editPhone = null;
    target.rlShow = null;
    target.scrollView = null;

    // Removing the listener drops the anonymous class, which holds the fragment, from the view;
    // the slot is then nulled so this object keeps no view either. The remaining eleven pairs
    // follow the same pattern.
    view2131755264.setOnClickListener(null);
    view2131755264 = null;
    view2131755281.setOnClickListener(null);
    view2131755281 = null;
    view2131755312.setOnClickListener(null);
    view2131755312 = null;
    view2131755313.setOnClickListener(null);
    view2131755313 = null;
    view2131755330.setOnClickListener(null);
    view2131755330 = null;
    view2131755333.setOnClickListener(null);
    view2131755333 = null;
    view2131755338.setOnClickListener(null);
    view2131755338 = null;
    view2131755340.setOnClickListener(null);
    view2131755340 = null;
    view2131755342.setOnClickListener(null);
    view2131755342 = null;
    view2131755345.setOnClickListener(null);
    view2131755345 = null;
    view2131755326.setOnClickListener(null);
    view2131755326 = null;
    view2131755234.setOnClickListener(null);
    view2131755234 = null;
  }
}
