/*
 * Connects the views of an inflated layout to fields of a WorkBenchFragment and routes taps on
 * eight of them to the fragment's onViewClicked. The constructor looks up each id under source and
 * checks its type. It assigns each view to the matching fragment field, and for the clickable
 * containers it also installs a listener and keeps the view in a private field. unbind reverses
 * this by clearing the fragment's fields and detaching the listeners, and it may run only once per
 * instance, since a second call throws.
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

public class WorkBenchFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound views. The constructor sets it and unbind clears it, and
   * unbind reads null here as the sign that unbinding already happened.
   */
  private WorkBenchFragment target;

  /**
   * Each of the eight View fields below holds one view that got a click listener. They are kept
   * apart from the fragment's fields so unbind can still detach those listeners after it has
   * nulled the fragment's references.
   */
  private View rlKanChaYanQiView;

  private View rlSgyqView;

  private View rlDkcView;

  private View rlDaiShenheView;

  private View rlDysView;

  private View rlYysView;

  private View rlYjsView;

  private View llCancelView;

  /**
   * source is the root searched for every id below, and target must declare each field assigned
   * here with a compatible type.
   */
  public WorkBenchFragment_ViewBinding(final WorkBenchFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the uncast view long enough to cast it into the
    // fragment field, remember it in a private field, and attach the listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is absent under source or
    // the view is not of the requested class. The quoted description goes into that message, so
    // binding stops at the first layout mismatch rather than leaving a field null.
    target.indexHint = Utils.findRequiredViewAsType(source, R.id.indexHint, "field 'indexHint'", TextView.class);
    target.jkTop = Utils.findRequiredViewAsType(source, R.id.jkTop, "field 'jkTop'", ImageView.class);
    target.rlIndex = Utils.findRequiredViewAsType(source, R.id.rlIndex, "field 'rlIndex'", RelativeLayout.class);
    target.kanChaYanQiImg = Utils.findRequiredViewAsType(source, R.id.kanChaYanQiImg, "field 'kanChaYanQiImg'", ImageView.class);
    target.kanChaYanQi = Utils.findRequiredViewAsType(source, R.id.kanChaYanQi, "field 'kanChaYanQi'", TextView.class);
    target.kanChaYanQiHint = Utils.findRequiredViewAsType(source, R.id.kanChaYanQiHint, "field 'kanChaYanQiHint'", TextView.class);
    // Looked up as a plain View and cast in a second step because the uncast reference is also
    // needed for the listener. The description names both the field and the handler, so a missing
    // id points to both uses.
    view = Utils.findRequiredView(source, R.id.rlKanChaYanQi, "field 'rlKanChaYanQi' and method 'onViewClicked'");
    target.rlKanChaYanQi = Utils.castView(view, R.id.rlKanChaYanQi, "field 'rlKanChaYanQi'", RelativeLayout.class);
    rlKanChaYanQiView = view;
    // The debouncing listener ignores a tap that comes before the main thread has finished with
    // the previous one, so a quick double tap does not run the handler twice. It passes the tapped
    // view on, which lets one onViewClicked serve all eight containers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.yanQi = Utils.findRequiredView(source, R.id.yanQi, "field 'yanQi'");
    target.sgyqImg = Utils.findRequiredViewAsType(source, R.id.sgyqImg, "field 'sgyqImg'", ImageView.class);
    target.sgyq = Utils.findRequiredViewAsType(source, R.id.sgyq, "field 'sgyq'", TextView.class);
    target.sgyqHint = Utils.findRequiredViewAsType(source, R.id.sgyqHint, "field 'sgyqHint'", TextView.class);
    // Same lookup, cast, store and listener steps as the container above. Only the id, the
    // fragment field and the private field differ.
    view = Utils.findRequiredView(source, R.id.rlSGYQ, "field 'rlSGYQ' and method 'onViewClicked'");
    target.rlSGYQ = Utils.castView(view, R.id.rlSGYQ, "field 'rlSGYQ'", RelativeLayout.class);
    rlSgyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yanQi1 = Utils.findRequiredView(source, R.id.yanQi1, "field 'yanQi1'");
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    // rl is bound without a listener, unlike the clickable rows, so this class does not route taps
    // on it to onViewClicked.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.llYanQi = Utils.findRequiredViewAsType(source, R.id.llYanQi, "field 'llYanQi'", LinearLayout.class);
    target.yanQiView = Utils.findRequiredView(source, R.id.yanQiView, "field 'yanQiView'");
    target.daiKanChaImg = Utils.findRequiredViewAsType(source, R.id.daiKanChaImg, "field 'daiKanChaImg'", ImageView.class);
    target.daiKanCha = Utils.findRequiredViewAsType(source, R.id.daiKanCha, "field 'daiKanCha'", TextView.class);
    target.daiKanChaHint = Utils.findRequiredViewAsType(source, R.id.daiKanChaHint, "field 'daiKanChaHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlDKC, "field 'rlDKC' and method 'onViewClicked'");
    target.rlDKC = Utils.castView(view, R.id.rlDKC, "field 'rlDKC'", RelativeLayout.class);
    rlDkcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // DKCView, like the other plain views bound between rows, is stored without a type check or
    // listener.
    target.DKCView = Utils.findRequiredView(source, R.id.DKCView, "field 'DKCView'");
    target.daiShenHeImg = Utils.findRequiredViewAsType(source, R.id.daiShenHeImg, "field 'daiShenHeImg'", ImageView.class);
    target.daiShenHe = Utils.findRequiredViewAsType(source, R.id.daiShenHe, "field 'daiShenHe'", TextView.class);
    target.daiShenHeHint = Utils.findRequiredViewAsType(source, R.id.daiShenHeHint, "field 'daiShenHeHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlDaiShenhe, "field 'rlDaiShenhe' and method 'onViewClicked'");
    target.rlDaiShenhe = Utils.castView(view, R.id.rlDaiShenhe, "field 'rlDaiShenhe'", RelativeLayout.class);
    rlDaiShenheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.daiShenHeView = Utils.findRequiredView(source, R.id.daiShenHeView, "field 'daiShenHeView'");
    target.daiYanShouImg = Utils.findRequiredViewAsType(source, R.id.daiYanShouImg, "field 'daiYanShouImg'", ImageView.class);
    target.daiYanShou = Utils.findRequiredViewAsType(source, R.id.daiYanShou, "field 'daiYanShou'", TextView.class);
    target.daiYanShouHint = Utils.findRequiredViewAsType(source, R.id.daiYanShouHint, "field 'daiYanShouHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlDYS, "field 'rlDYS' and method 'onViewClicked'");
    target.rlDYS = Utils.castView(view, R.id.rlDYS, "field 'rlDYS'", RelativeLayout.class);
    rlDysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUndo = Utils.findRequiredViewAsType(source, R.id.llUndo, "field 'llUndo'", LinearLayout.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.yiYanShouImg = Utils.findRequiredViewAsType(source, R.id.yiYanShouImg, "field 'yiYanShouImg'", ImageView.class);
    target.yiYanShou = Utils.findRequiredViewAsType(source, R.id.yiYanShou, "field 'yiYanShou'", TextView.class);
    target.yiYanShouHint = Utils.findRequiredViewAsType(source, R.id.yiYanShouHint, "field 'yiYanShouHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlYYS, "field 'rlYYS' and method 'onViewClicked'");
    target.rlYYS = Utils.castView(view, R.id.rlYYS, "field 'rlYYS'", RelativeLayout.class);
    rlYysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.YYSView = Utils.findRequiredView(source, R.id.YYSView, "field 'YYSView'");
    target.yiJieSuanImg = Utils.findRequiredViewAsType(source, R.id.yiJieSuanImg, "field 'yiJieSuanImg'", ImageView.class);
    target.yiJieSuan = Utils.findRequiredViewAsType(source, R.id.yiJieSuan, "field 'yiJieSuan'", TextView.class);
    target.yiJieSuanHint = Utils.findRequiredViewAsType(source, R.id.yiJieSuanHint, "field 'yiJieSuanHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlYJS, "field 'rlYJS' and method 'onViewClicked'");
    target.rlYJS = Utils.castView(view, R.id.rlYJS, "field 'rlYJS'", RelativeLayout.class);
    rlYjsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.hint2 = Utils.findRequiredViewAsType(source, R.id.hint2, "field 'hint2'", TextView.class);
    // rl1 is bound like rl above, with no listener attached here.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.llDone = Utils.findRequiredViewAsType(source, R.id.llDone, "field 'llDone'", LinearLayout.class);
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.cancelImg = Utils.findRequiredViewAsType(source, R.id.cancelImg, "field 'cancelImg'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.cancelHint = Utils.findRequiredViewAsType(source, R.id.cancelHint, "field 'cancelHint'", TextView.class);
    // rlCancel gets no listener. The cancel tap handler goes on llCancel below instead, so
    // changing which view reacts to cancel means moving the listener, not only the field.
    target.rlCancel = Utils.findRequiredViewAsType(source, R.id.rlCancel, "field 'rlCancel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onViewClicked'");
    target.llCancel = Utils.castView(view, R.id.llCancel, "field 'llCancel'", LinearLayout.class);
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
  }

  @Override
  public void unbind() {
    // Reads and clears this.target before touching anything else. A second unbind then sees null
    // and throws IllegalStateException instead of running the clearing twice.
    WorkBenchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field the constructor set, in the same order, so the fragment stops
    // referencing the views. Fragment code that reads these fields afterwards gets null.
    target.indexHint = null;
    target.jkTop = null;
    target.rlIndex = null;
    target.kanChaYanQiImg = null;
    target.kanChaYanQi = null;
    target.kanChaYanQiHint = null;
    target.rlKanChaYanQi = null;
    target.yanQi = null;
    target.sgyqImg = null;
    target.sgyq = null;
    target.sgyqHint = null;
    target.rlSGYQ = null;
    target.yanQi1 = null;
    target.img = null;
    target.text = null;
    target.hint = null;
    target.rl = null;
    target.llYanQi = null;
    target.yanQiView = null;
    target.daiKanChaImg = null;
    target.daiKanCha = null;
    target.daiKanChaHint = null;
    target.rlDKC = null;
    target.DKCView = null;
    target.daiShenHeImg = null;
    target.daiShenHe = null;
    target.daiShenHeHint = null;
    target.rlDaiShenhe = null;
    target.daiShenHeView = null;
    target.daiYanShouImg = null;
    target.daiYanShou = null;
    target.daiYanShouHint = null;
    target.rlDYS = null;
    target.llUndo = null;
    target.view3 = null;
    target.yiYanShouImg = null;
    target.yiYanShou = null;
    target.yiYanShouHint = null;
    target.rlYYS = null;
    target.YYSView = null;
    target.yiJieSuanImg = null;
    target.yiJieSuan = null;
    target.yiJieSuanHint = null;
    target.rlYJS = null;
    target.view2 = null;
    target.img2 = null;
    target.text2 = null;
    target.hint2 = null;
    target.rl1 = null;
    target.llDone = null;
    target.view4 = null;
    target.cancelImg = null;
    target.cancel = null;
    target.cancelHint = null;
    target.rlCancel = null;
    target.llCancel = null;
    target.view5 = null;

    // Each anonymous listener captured target, so leaving it on its view would keep the fragment
    // reachable from the view. Removing the listener and then dropping the private reference
    // breaks both links. These eight fields are non-null here because the constructor set all of
    // them before it could return.
    rlKanChaYanQiView.setOnClickListener(null);
    rlKanChaYanQiView = null;
    rlSgyqView.setOnClickListener(null);
    rlSgyqView = null;
    rlDkcView.setOnClickListener(null);
    rlDkcView = null;
    rlDaiShenheView.setOnClickListener(null);
    rlDaiShenheView = null;
    rlDysView.setOnClickListener(null);
    rlDysView = null;
    rlYysView.setOnClickListener(null);
    rlYysView = null;
    rlYjsView.setOnClickListener(null);
    rlYjsView = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;
  }
}
