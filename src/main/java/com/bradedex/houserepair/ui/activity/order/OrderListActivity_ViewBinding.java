/*
 * Binds OrderListActivity's fields to views under a root view and sends clicks on nine of them to
 * the activity's single onViewClicked handler. The nine are the back, search and calendar images
 * and six RelativeLayouts, each named alongside a TextView and a plain View. Each clickable View
 * is also kept in a private field so unbind can detach its listener. The other views, including
 * the EditText, the horizontal scroll view, the list, the refresh layout and the loading layout,
 * are only looked up and stored. The constructor must succeed before unbind, and unbind may run
 * only once.
 */
package com.bradedex.houserepair.ui.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * The nine View fields below exist only for unbind, and each holds whatever view the constructor
   * assigns to it. The field names do not follow the order of the views: rlYiQuXiao is held in
   * view7f0701f7 and rlYiYanShou in view7f0701f8.
   */
  private View view7f070069;

  private View view7f070212;

  private View view7f07007c;

  private View view7f070201;

  private View view7f0701f7;

  private View view7f070202;

  private View view7f070203;

  private View view7f0701f8;

  private View view7f0701f6;

  /**
   * Binds against the decor view, so the layout must already be set on the window.
   */
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of another class where a type is given,
   * throws IllegalStateException with the quoted field description, and any fields assigned before
   * that point stay set.
   */
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f070069 = view;
    // Debounced: a repeated click that arrives before the first is handled is ignored. The handler
    // receives this view and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editQuery = Utils.findRequiredViewAsType(source, R.id.editQuery, "field 'editQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    view7f070212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar, "field 'calendar' and method 'onViewClicked'");
    target.calendar = Utils.castView(view, R.id.calendar, "field 'calendar'", ImageView.class);
    view7f07007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rlBar, "field 'rlBar'", RelativeLayout.class);
    target.daiKanCha = Utils.findRequiredViewAsType(source, R.id.daiKanCha, "field 'daiKanCha'", TextView.class);
    // A plain View lookup with no cast, so any view class is accepted; daiShenheView,
    // daiYanShouView, yiYanShouView, yiJieSuanView and yiQuXiaoView are bound the same way.
    target.daiKanChaView = Utils.findRequiredView(source, R.id.daiKanChaView, "field 'daiKanChaView'");
    // The listener goes on rldaiKanCha, not on daiKanCha or daiKanChaView; the same pattern
    // repeats for the five RelativeLayouts below.
    view = Utils.findRequiredView(source, R.id.rldaiKanCha, "field 'rldaiKanCha' and method 'onViewClicked'");
    target.rldaiKanCha = Utils.castView(view, R.id.rldaiKanCha, "field 'rldaiKanCha'", RelativeLayout.class);
    view7f070201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.daiShenhe = Utils.findRequiredViewAsType(source, R.id.daiShenhe, "field 'daiShenhe'", TextView.class);
    target.daiShenheView = Utils.findRequiredView(source, R.id.daiShenheView, "field 'daiShenheView'");
    view = Utils.findRequiredView(source, R.id.rldaiShenhe, "field 'rldaiShenhe' and method 'onViewClicked'");
    target.rldaiShenhe = Utils.castView(view, R.id.rldaiShenhe, "field 'rldaiShenhe'", RelativeLayout.class);
    view7f070202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.daiYanShou = Utils.findRequiredViewAsType(source, R.id.daiYanShou, "field 'daiYanShou'", TextView.class);
    target.daiYanShouView = Utils.findRequiredView(source, R.id.daiYanShouView, "field 'daiYanShouView'");
    view = Utils.findRequiredView(source, R.id.rldaiYanShou, "field 'rldaiYanShou' and method 'onViewClicked'");
    target.rldaiYanShou = Utils.castView(view, R.id.rldaiYanShou, "field 'rldaiYanShou'", RelativeLayout.class);
    view7f070203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yiYanShou = Utils.findRequiredViewAsType(source, R.id.yiYanShou, "field 'yiYanShou'", TextView.class);
    target.yiYanShouView = Utils.findRequiredView(source, R.id.yiYanShouView, "field 'yiYanShouView'");
    view = Utils.findRequiredView(source, R.id.rlYiYanShou, "field 'rlYiYanShou' and method 'onViewClicked'");
    target.rlYiYanShou = Utils.castView(view, R.id.rlYiYanShou, "field 'rlYiYanShou'", RelativeLayout.class);
    view7f0701f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yiJieSuan = Utils.findRequiredViewAsType(source, R.id.yiJieSuan, "field 'yiJieSuan'", TextView.class);
    target.yiJieSuanView = Utils.findRequiredView(source, R.id.yiJieSuanView, "field 'yiJieSuanView'");
    view = Utils.findRequiredView(source, R.id.rlYiJieSuan, "field 'rlYiJieSuan' and method 'onViewClicked'");
    target.rlYiJieSuan = Utils.castView(view, R.id.rlYiJieSuan, "field 'rlYiJieSuan'", RelativeLayout.class);
    view7f0701f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yiQuXiao = Utils.findRequiredViewAsType(source, R.id.yiQuXiao, "field 'yiQuXiao'", TextView.class);
    target.yiQuXiaoView = Utils.findRequiredView(source, R.id.yiQuXiaoView, "field 'yiQuXiaoView'");
    view = Utils.findRequiredView(source, R.id.rlYiQuXiao, "field 'rlYiQuXiao' and method 'onViewClicked'");
    target.rlYiQuXiao = Utils.castView(view, R.id.rlYiQuXiao, "field 'rlYiQuXiao'", RelativeLayout.class);
    view7f0701f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listeners are set on the remaining views by this class; only the nine views above route
    // to onViewClicked.
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", HorizontalScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity no longer refers to its
    // views; keep this list in step with the constructor.
    target.back = null;
    target.editQuery = null;
    target.search = null;
    target.calendar = null;
    target.rlBar = null;
    target.daiKanCha = null;
    target.daiKanChaView = null;
    target.rldaiKanCha = null;
    target.daiShenhe = null;
    target.daiShenheView = null;
    target.rldaiShenhe = null;
    target.daiYanShou = null;
    target.daiYanShouView = null;
    target.rldaiYanShou = null;
    target.yiYanShou = null;
    target.yiYanShouView = null;
    target.rlYiYanShou = null;
    target.yiJieSuan = null;
    target.yiJieSuanView = null;
    target.rlYiJieSuan = null;
    target.yiQuXiao = null;
    target.yiQuXiaoView = null;
    target.rlYiQuXiao = null;
    target.llEdit = null;
    target.scrollview = null;
    target.recyclerView = null;
    target.smart = null;
    target.loading = null;

    // Detaches the nine click listeners, each of which captures target, and then drops the kept
    // Views. Without this step the views would still reach the activity through their listeners.
    view7f070069.setOnClickListener(null);
    view7f070069 = null;
    view7f070212.setOnClickListener(null);
    view7f070212 = null;
    view7f07007c.setOnClickListener(null);
    view7f07007c = null;
    view7f070201.setOnClickListener(null);
    view7f070201 = null;
    view7f070202.setOnClickListener(null);
    view7f070202 = null;
    view7f070203.setOnClickListener(null);
    view7f070203 = null;
    view7f0701f8.setOnClickListener(null);
    view7f0701f8 = null;
    view7f0701f6.setOnClickListener(null);
    view7f0701f6 = null;
    view7f0701f7.setOnClickListener(null);
    view7f0701f7 = null;
  }
}
