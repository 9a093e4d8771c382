/*
 * Binds the views of an inflated layout into the fields of an IndexFragment and routes clicks from
 * ten of them to the fragment's single onViewClicked handler. The constructor looks up each view
 * by resource id under the given source view, casts it to the type of its field and assigns it,
 * attaching a debouncing click listener where a click handler is wanted. unbind reverses this: it
 * nulls every field the constructor set and detaches the ten listeners. The constructor must run
 * once with a fully inflated layout, and unbind must be called at most once afterwards.
 */
package com.bradedex.houserepair.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.widget.CircularProgressView;
import com.bradedex.houserepair.widget.ObservableScrollView;

/**
 * Holds the bound fragment and the raw click views so that unbind can undo exactly what the
 * constructor did; one instance serves one fragment and one view tree.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind and doubles as the flag that
   * makes a second unbind fail.
   */
  private IndexFragment target;

  /**
   * Each of these ten fields keeps the view that received a click listener, typed as plain View,
   * so unbind can call setOnClickListener(null) on it without going back through the fragment's
   * fields, which by then are null.
   */
  private View moreClickView;
  private View rlNoticeClickView;
  private View rlOrderStatusClickView;
  private View rlDKCClickView;
  private View rlDSHClickView;
  private View rlDYSClickView;
  private View rlYYSClickView;
  private View rlYJSClickView;
  private View rlStatisticsClickView;
  private View rlScheduleClickView;

  /**
   * Every lookup here is required: ButterKnife's Utils throws IllegalStateException naming the
   * field, using the quoted description, if an id is absent from source or its view has a
   * different type. A throw partway leaves the earlier fields assigned and the rest unset.
   */
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a listener, so the same instance can
    // be cast for the field and then stored for unbind.
    View view;
    // Plain findRequiredViewAsType covers views that only need a field; the lookup runs beneath
    // source, so source must be the root of the inflated layout, not the fragment's host.
    target.indexHint = Utils.findRequiredViewAsType(source, R.id.indexHint, "field 'indexHint'", TextView.class);
    target.jkTop = Utils.findRequiredViewAsType(source, R.id.jkTop, "field 'jkTop'", ImageView.class);
    target.earningsUnitorderTop = Utils.findRequiredViewAsType(source, R.id.earningsUnitorderTop, "field 'earningsUnitorderTop'", TextView.class);
    target.earningsorderTop = Utils.findRequiredViewAsType(source, R.id.earningsorderTop, "field 'earningsorderTop'", TextView.class);
    target.earningsHintorderTop = Utils.findRequiredViewAsType(source, R.id.earningsHintorderTop, "field 'earningsHintorderTop'", TextView.class);
    target.viewLine = Utils.findRequiredViewAsType(source, R.id.viewLine, "field 'viewLine'", ImageView.class);
    target.orderUnitorderTop = Utils.findRequiredViewAsType(source, R.id.orderUnitorderTop, "field 'orderUnitorderTop'", TextView.class);
    target.orderTop = Utils.findRequiredViewAsType(source, R.id.orderTop, "field 'orderTop'", TextView.class);
    target.orderHintTop = Utils.findRequiredViewAsType(source, R.id.orderHintTop, "field 'orderHintTop'", TextView.class);
    target.rlIndexTop = Utils.findRequiredViewAsType(source, R.id.rlIndexTop, "field 'rlIndexTop'", RelativeLayout.class);
    target.rlIndex = Utils.findRequiredViewAsType(source, R.id.rlIndex, "field 'rlIndex'", RelativeLayout.class);
    target.jkBottom = Utils.findRequiredViewAsType(source, R.id.jkBottom, "field 'jkBottom'", ImageView.class);
    target.orderHint = Utils.findRequiredViewAsType(source, R.id.orderHint, "field 'orderHint'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.orderUnit = Utils.findRequiredViewAsType(source, R.id.orderUnit, "field 'orderUnit'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.earningsHint = Utils.findRequiredViewAsType(source, R.id.earningsHint, "field 'earningsHint'", TextView.class);
    target.earnings = Utils.findRequiredViewAsType(source, R.id.earnings, "field 'earnings'", TextView.class);
    target.earningsUnit = Utils.findRequiredViewAsType(source, R.id.earningsUnit, "field 'earningsUnit'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.decorateImg = Utils.findRequiredViewAsType(source, R.id.decorateImg, "field 'decorateImg'", ImageView.class);
    target.orderHints = Utils.findRequiredViewAsType(source, R.id.orderHints, "field 'orderHints'", TextView.class);
    // Clickable views take two steps: findRequiredView fetches the untyped view, then castView
    // checks it against the field type, so one description string covers both the field and the
    // onViewClicked method in any error.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    // Stored before the listener is set so that unbind finds exactly this instance to detach.
    moreClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread clears its shared
    // flag, so a fast double tap, even across two different views bound here, reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures the constructor parameter target, not this.target, so it keeps a
        // reference to the fragment even after unbind clears the field; removing the listener in
        // unbind is what releases it.
        target.onViewClicked(clickedView);
      }
    });
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", ImageView.class);
    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.noticeTitle, "field 'noticeTitle'", TextView.class);
    // Same pattern as more: all ten clickable views call the same onViewClicked, so the fragment
    // must tell them apart from clickedView, for example by its id.
    view = Utils.findRequiredView(source, R.id.rlNotice, "field 'rlNotice' and method 'onViewClicked'");
    target.rlNotice = Utils.castView(view, R.id.rlNotice, "field 'rlNotice'", RelativeLayout.class);
    rlNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.decorateImg1 = Utils.findRequiredViewAsType(source, R.id.decorateImg1, "field 'decorateImg1'", ImageView.class);
    target.orderStatusHints = Utils.findRequiredViewAsType(source, R.id.orderStatusHints, "field 'orderStatusHints'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", ImageView.class);
    // A click on rlOrderStatus forwards the RelativeLayout itself as clickedView, not the
    // orderStatus image or orderStatusHints text inside it.
    view = Utils.findRequiredView(source, R.id.rlOrderStatus, "field 'rlOrderStatus' and method 'onViewClicked'");
    target.rlOrderStatus = Utils.castView(view, R.id.rlOrderStatus, "field 'rlOrderStatus'", RelativeLayout.class);
    rlOrderStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.daikanchaImg = Utils.findRequiredViewAsType(source, R.id.daikanchaImg, "field 'daikanchaImg'", ImageView.class);
    target.daikancha = Utils.findRequiredViewAsType(source, R.id.daikancha, "field 'daikancha'", TextView.class);
    // rlDKC, rlDSH, rlDYS, rlYYS and rlYJS follow in a row, each with its own image, its own text
    // view and its own listener stored for unbind.
    view = Utils.findRequiredView(source, R.id.rlDKC, "field 'rlDKC' and method 'onViewClicked'");
    target.rlDKC = Utils.castView(view, R.id.rlDKC, "field 'rlDKC'", RelativeLayout.class);
    rlDKCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.daiShenHeImg = Utils.findRequiredViewAsType(source, R.id.daiShenHeImg, "field 'daiShenHeImg'", ImageView.class);
    target.daiShenHe = Utils.findRequiredViewAsType(source, R.id.daiShenHe, "field 'daiShenHe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlDSH, "field 'rlDSH' and method 'onViewClicked'");
    target.rlDSH = Utils.castView(view, R.id.rlDSH, "field 'rlDSH'", RelativeLayout.class);
    rlDSHClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.daiYanShouImg = Utils.findRequiredViewAsType(source, R.id.daiYanShouImg, "field 'daiYanShouImg'", ImageView.class);
    target.daiYanShou = Utils.findRequiredViewAsType(source, R.id.daiYanShou, "field 'daiYanShou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlDYS, "field 'rlDYS' and method 'onViewClicked'");
    target.rlDYS = Utils.castView(view, R.id.rlDYS, "field 'rlDYS'", RelativeLayout.class);
    rlDYSClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.yiYanShouImg = Utils.findRequiredViewAsType(source, R.id.yiYanShouImg, "field 'yiYanShouImg'", ImageView.class);
    target.yiYanShou = Utils.findRequiredViewAsType(source, R.id.yiYanShou, "field 'yiYanShou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlYYS, "field 'rlYYS' and method 'onViewClicked'");
    target.rlYYS = Utils.castView(view, R.id.rlYYS, "field 'rlYYS'", RelativeLayout.class);
    rlYYSClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.yiJieSuanImg = Utils.findRequiredViewAsType(source, R.id.yiJieSuanImg, "field 'yiJieSuanImg'", ImageView.class);
    target.yiJieSuan = Utils.findRequiredViewAsType(source, R.id.yiJieSuan, "field 'yiJieSuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlYJS, "field 'rlYJS' and method 'onViewClicked'");
    target.rlYJS = Utils.castView(view, R.id.rlYJS, "field 'rlYJS'", RelativeLayout.class);
    rlYJSClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // llFunction gets no listener; only views bound through findRequiredView plus castView here
    // respond to clicks through this class.
    target.llFunction = Utils.findRequiredViewAsType(source, R.id.llFunction, "field 'llFunction'", LinearLayout.class);
    target.statisticsImg = Utils.findRequiredViewAsType(source, R.id.statisticsImg, "field 'statisticsImg'", ImageView.class);
    target.scheduleHints = Utils.findRequiredViewAsType(source, R.id.scheduleHints, "field 'scheduleHints'", TextView.class);
    target.schedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'schedule'", ImageView.class);
    // rlStatistics is bound together with scheduleHints and schedule, and the field names are kept
    // as the layout ids give them.
    view = Utils.findRequiredView(source, R.id.rlStatistics, "field 'rlStatistics' and method 'onViewClicked'");
    target.rlStatistics = Utils.castView(view, R.id.rlStatistics, "field 'rlStatistics'", RelativeLayout.class);
    rlStatisticsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.scheduleImg = Utils.findRequiredViewAsType(source, R.id.scheduleImg, "field 'scheduleImg'", ImageView.class);
    target.statisticsHints = Utils.findRequiredViewAsType(source, R.id.statisticsHints, "field 'statisticsHints'", TextView.class);
    target.statistics = Utils.findRequiredViewAsType(source, R.id.statistics, "field 'statistics'", ImageView.class);
    // This is the tenth and last clickable view; adding another one needs a new stored-view field,
    // this same three-step block, and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.rlSchedule, "field 'rlSchedule' and method 'onViewClicked'");
    target.rlSchedule = Utils.castView(view, R.id.rlSchedule, "field 'rlSchedule'", RelativeLayout.class);
    rlScheduleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views receive fields only, with no listeners, so they need no stored view for
    // unbind.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // The field type is the app's ObservableScrollView, so the layout must declare that class at
    // this id, not a plain ScrollView, or the type check throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderRecyclerView, "field 'orderRecyclerView'", RecyclerView.class);
    target.rlTakeOrder = Utils.findRequiredViewAsType(source, R.id.rlTakeOrder, "field 'rlTakeOrder'", RelativeLayout.class);
    // Ids written with underscores, such as project_cirprogressView, feed camelCase fields such as
    // projectCirprogressView; the quoted string names the field, not the id.
    target.projectCirprogressView = Utils.findRequiredViewAsType(source, R.id.project_cirprogressView, "field 'projectCirprogressView'", CircularProgressView.class);
    target.textProjectComplete = Utils.findRequiredViewAsType(source, R.id.text_project_complete, "field 'textProjectComplete'", TextView.class);
    target.inspec = Utils.findRequiredViewAsType(source, R.id.inspec, "field 'inspec'", TextView.class);
    target.rlInspec = Utils.findRequiredViewAsType(source, R.id.rl_inspec, "field 'rlInspec'", RelativeLayout.class);
    target.auditCirprogressView = Utils.findRequiredViewAsType(source, R.id.audit_cirprogressView, "field 'auditCirprogressView'", CircularProgressView.class);
    target.textAuditComplete = Utils.findRequiredViewAsType(source, R.id.text_audit_complete, "field 'textAuditComplete'", TextView.class);
    target.audit = Utils.findRequiredViewAsType(source, R.id.audit, "field 'audit'", TextView.class);
    target.rlAudit = Utils.findRequiredViewAsType(source, R.id.rl_audit, "field 'rlAudit'", RelativeLayout.class);
    target.postponeCirprogressView = Utils.findRequiredViewAsType(source, R.id.postpone_cirprogressView, "field 'postponeCirprogressView'", CircularProgressView.class);
    target.textPostponeComplete = Utils.findRequiredViewAsType(source, R.id.text_postpone_complete, "field 'textPostponeComplete'", TextView.class);
    target.postpone = Utils.findRequiredViewAsType(source, R.id.postpone, "field 'postpone'", TextView.class);
    target.rlPostpone = Utils.findRequiredViewAsType(source, R.id.rl_postpone, "field 'rlPostpone'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Both charts are BarChart from the MPAndroidChart library; filling them with data is left to
    // the fragment.
    target.incomeBar = Utils.findRequiredViewAsType(source, R.id.incomeBar, "field 'incomeBar'", BarChart.class);
    target.orderBar = Utils.findRequiredViewAsType(source, R.id.orderBar, "field 'orderBar'", BarChart.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.llBar, "field 'llBar'", LinearLayout.class);
    // map is the last field set; if any earlier lookup threw, the fragment is left partly bound
    // with this one still unset.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", WebView.class);
  }

  /**
   * Releases the fragment's references to the view tree; call it after the views are no longer
   * needed, such as when the fragment's view is destroyed.
   */
  @Override
  public void unbind() {
    // Copied into a local first so the field can be cleared before the long run of assignments
    // while they still reach the fragment.
    IndexFragment target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a repeat call is still rejected.
    this.target = null;

    // Every field assigned in the constructor is set back to null here, in the same order; a field
    // added there but left out here would keep its view reachable from the fragment.
    target.indexHint = null;
    target.jkTop = null;
    target.earningsUnitorderTop = null;
    target.earningsorderTop = null;
    target.earningsHintorderTop = null;
    target.viewLine = null;
    target.orderUnitorderTop = null;
    target.orderTop = null;
    target.orderHintTop = null;
    target.rlIndexTop = null;
    target.rlIndex = null;
    target.jkBottom = null;
    target.orderHint = null;
    target.order = null;
    target.orderUnit = null;
    target.line = null;
    target.earningsHint = null;
    target.earnings = null;
    target.earningsUnit = null;
    target.rlTitle = null;
    target.decorateImg = null;
    target.orderHints = null;
    target.more = null;
    target.notice = null;
    target.noticeTitle = null;
    target.rlNotice = null;
    target.decorateImg1 = null;
    target.orderStatusHints = null;
    target.orderStatus = null;
    target.rlOrderStatus = null;
    target.daikanchaImg = null;
    target.daikancha = null;
    target.rlDKC = null;
    target.daiShenHeImg = null;
    target.daiShenHe = null;
    target.rlDSH = null;
    target.daiYanShouImg = null;
    target.daiYanShou = null;
    target.rlDYS = null;
    target.yiYanShouImg = null;
    target.yiYanShou = null;
    target.rlYYS = null;
    target.yiJieSuanImg = null;
    target.yiJieSuan = null;
    target.rlYJS = null;
    target.llFunction = null;
    target.statisticsImg = null;
    target.scheduleHints = null;
    target.schedule = null;
    target.rlStatistics = null;
    target.scheduleImg = null;
    target.statisticsHints = null;
    target.statistics = null;
    target.rlSchedule = null;
    target.rl = null;
    target.scrollView = null;
    target.orderRecyclerView = null;
    target.rlTakeOrder = null;
    target.projectCirprogressView = null;
    target.textProjectComplete = null;
    target.inspec = null;
    target.rlInspec = null;
    target.auditCirprogressView = null;
    target.textAuditComplete = null;
    target.audit = null;
    target.rlAudit = null;
    target.postponeCirprogressView = null;
    target.textPostponeComplete = null;
    target.postpone = null;
    target.rlPostpone = null;
    target.ll = null;
    target.incomeBar = null;
    target.orderBar = null;
    target.llBar = null;
    target.map = null;

    // Listeners are detached last, using the stored views rather than the fragment's fields, which
    // the lines above have already nulled.
    moreClickView.setOnClickListener(null);
    // Nulling the stored view after detaching drops this binding's last reference to it, so the
    // whole view tree can be collected even if this object lingers.
    moreClickView = null;
    rlNoticeClickView.setOnClickListener(null);
    rlNoticeClickView = null;
    rlOrderStatusClickView.setOnClickListener(null);
    rlOrderStatusClickView = null;
    rlDKCClickView.setOnClickListener(null);
    rlDKCClickView = null;
    rlDSHClickView.setOnClickListener(null);
    rlDSHClickView = null;
    rlDYSClickView.setOnClickListener(null);
    rlDYSClickView = null;
    rlYYSClickView.setOnClickListener(null);
    rlYYSClickView = null;
    rlYJSClickView.setOnClickListener(null);
    rlYJSClickView = null;
    rlStatisticsClickView.setOnClickListener(null);
    rlStatisticsClickView = null;
    // These two lines must stay paired for every stored view: detaching without nulling leaves the
    // view reachable, while nulling without detaching leaves a listener that still holds the
    // fragment.
    rlScheduleClickView.setOnClickListener(null);
    rlScheduleClickView = null;
  }
}
