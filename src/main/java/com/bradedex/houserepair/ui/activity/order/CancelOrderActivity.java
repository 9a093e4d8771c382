/*
 * Shows a paged, pull-to-refresh list of cancelled work orders, filtered by a search term and an
 * optional day range picked in a bottom-sheet month calendar. Every path that changes the list
 * resets or advances pageNumber and then calls requestOrder. That covers first show, returning to
 * the screen, refresh, search, reload, and calendar confirm or cancel. requestOrder builds its
 * query from the shared fields pageNumber, projectOrganizationName, startTime and endTime, and
 * from the calendar header text. Its reply replaces the adapter's rows on page 1 or appends them
 * on later pages, then sets the loading layout to empty, success or error. The calendar grid
 * reuses one adapter whose cells are redrawn from startTime and endTime after each tap.
 */
package com.bradedex.houserepair.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.OrderBean;
import com.bradedex.houserepair.bean.PageBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.utils.DateUtil;
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.ToastUtil;
import com.bradedex.houserepair.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the loading layout's reload callback, so a retry from the error or empty state
 * reloads the list from page 1.
 */
public class CancelOrderActivity extends BaseActivity implements LoadingLayout.OnReloadListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.editQuery)
    EditText editQuery;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.calendar)
    ImageView calendar;
    @BindView(R.id.rlBar)
    RelativeLayout rlBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * 日历适配器
     */
    private BaseQuickAdapter<Integer, BaseViewHolder> calendarAdapter;

    /**
     * 订单适配器
     */
    private BaseQuickAdapter<OrderBean, BaseViewHolder> orderAdapter;
    /**
     * Shared by the four calendar dialog buttons. It is built in initListener and attached each
     * time the dialog is built, so it must exist before the calendar icon is tapped.
     */
    private View.OnClickListener onClickListener;
    /**
     * 开始时间
     */
    private int startTime = -1;

    /**
     * 结束时间
     */
    private int endTime = -1;

    /**
     * The 1-based page requested next. Load-more increments it, every reset path sets it back to
     * 1, and a failed later page rolls it back by one.
     */
    private int pageNumber = 1;

    /**
     * Search filter sent on every request, even when empty. It changes only when search is tapped
     * and is kept across refreshes, which clear only the day range.
     */
    private String projectOrganizationName = "";

    /**
     * Header of the calendar dialog, assigned each time the dialog opens. Its yyyy-MM text is the
     * month used both for month paging and for the query's date bounds, so startTime and endTime
     * only have meaning relative to it.
     */
    TextView month;
    /**
     * Month shown in the calendar. It is created in initView and replaced by parsing the header
     * text on each month step.
     */
    Calendar calendars;

    /**
     * Entry point for other screens; it needs no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CancelOrderActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cancel_order;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; all requests are made directly from this activity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // calendars is set first because the calendar dialog reads it. initAdapter must run before
        // requestOrder, since the reply writes into orderAdapter and the loading layout.
        calendars = Calendar.getInstance();
        initAdapter();
        pageNumber = 1;
        initListener();
        requestOrder();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen, such as an order's detail page, reloads from page 1 so
        // changes made there show up. The day range and search term stay in effect.
        pageNumber = 1;
        orderAdapter.getData().clear();
        orderAdapter.notifyDataSetChanged();
        requestOrder();
    }

    private void initListener() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    /**
                     * 日历确定
                     */
                    case R.id.submit:
                        // Confirm needs both ends. With only a start picked, the toast asks for
                        // the end; with nothing picked, it asks for the start.
                        if (startTime == -1 || endTime == -1) {
                            ToastUtil.toast(CancelOrderActivity.this, startTime == -1 ? "请先选择开始时间" : "请先选择结束时间");
                            return;
                        }
                        // An applied range always starts from page 1, so the reply replaces the
                        // old rows instead of appending.
                        pageNumber = 1;
                        requestOrder();
                        DialogUtil.dismissDialog();
                        break;
                    case R.id.cancel:
                        /**
                         * 日历取消
                         */
                        dropRange();
                        DialogUtil.dismissDialog();
                        break;
                    // Stepping months also drops any range (see dropRange), since its day numbers
                    // belong to the month being left.
                    case R.id.yearLeft:
                        calendarLeft();
                        break;
                    case R.id.yearRight:
                        calendarRight();
                        break;
                }
            }
        };
        loading.setOnReloadListener(this);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh drops the day range but keeps the search term, then replaces the
                // list from page 1.
                pageNumber = 1;
                startTime = -1;
                endTime = -1;
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
                requestOrder();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page; onError rolls this back if the request fails.
                pageNumber++;
                requestOrder();
            }
        });
    }

    private void initAdapter() {
        // Cells are drawn from startTime and endTime. Both ends get a red circle, with the
        // connector only on the inward side (right strip for the start, left strip for the end).
        // Days strictly between the ends get both connectors, and all other cells are plain.
        // Padding cells (-2) show blank text and fall to the plain case, because -2 equals neither
        // end and is never above a startTime of at least -1.
        calendarAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.list_item_calendar) {
            @Override
            protected void convert(BaseViewHolder holder, Integer item) {

                View leftView = holder.findView(R.id.leftView);
                View rightView = holder.findView(R.id.rightView);
                TextView day = holder.findView(R.id.day);
                day.setText(item >= 1 ? "" + item : "");
                if (item == startTime) {
                    leftView.setVisibility(View.INVISIBLE);
                    rightView.setVisibility(View.VISIBLE);
                    day.setBackgroundResource(R.drawable.circle_red);
                    day.setTextColor(getResources().getColor(R.color.white));
                } else if (item == endTime) {
                    leftView.setVisibility(View.VISIBLE);
                    rightView.setVisibility(View.INVISIBLE);
                    day.setBackgroundResource(R.drawable.circle_red);
                    day.setTextColor(getResources().getColor(R.color.white));
                } else if (item > startTime && item < endTime) {
                    leftView.setVisibility(View.VISIBLE);
                    rightView.setVisibility(View.VISIBLE);
                    day.setBackgroundResource(R.drawable.circle_null);
                    day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    leftView.setVisibility(View.INVISIBLE);
                    rightView.setVisibility(View.INVISIBLE);
                    day.setBackgroundResource(R.drawable.circle_white);
                    day.setTextColor(getResources().getColor(R.color.color_151C26));
                }
            }
        };
        calendarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                /**
                 * 开始时间为-1时,要选择开始时间
                 * 结束时间为-1时,开始时间不为-1时,表示可以选择结束时间
                 * 开始时间,结束时间都不为-1,选择新的开始时间和结束时间
                 */
                //点击后赋值给开始时间或者结束时间
                // Padding cells (-2) before the first of the month are no day and are ignored.
                if ((int) adapter.getItem(position) < 1) {
                    return;
                }
                // A tap after a full range starts over: both ends are cleared, so this tap becomes
                // the new start. Trace: taps on 5, 3, 12, 8 give start 5, then start 3 (an earlier
                // day replaces the start), then end 12, then start 8 with the end cleared.
                if (startTime > 0 && endTime > 0) {
                    startTime = -1;
                    endTime = -1;
                }
                if (startTime == -1) {
                    startTime = (int) adapter.getItem(position);
                } else if (endTime == -1) {
                    if ((int) adapter.getItem(position) < startTime) {
                        startTime = (int) adapter.getItem(position);
                    } else {
                        endTime = (int) adapter.getItem(position);
                    }
                } else if ((int) adapter.getItem(position) < startTime) {
                    startTime = (int) adapter.getItem(position);
                } else if ((int) adapter.getItem(position) > endTime) {
                    endTime = (int) adapter.getItem(position);
                } else if (startTime < ((int) adapter.getItem(position)) && ((int) adapter.getItem(position)) > endTime) {
                    endTime = (int) adapter.getItem(position);
                }
                // Redraws the whole grid, since one tap can change the look of every cell between
                // the ends.
                calendarAdapter.notifyDataSetChanged();
            }
        });
        orderAdapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.list_item_order) {
            @Override
            protected void convert(BaseViewHolder holder, OrderBean item) {
                TextView time = holder.itemView.findViewById(R.id.time);
                TextView titleTime = holder.itemView.findViewById(R.id.overtime);
                TextView title = holder.itemView.findViewById(R.id.title);
                TextView location = holder.itemView.findViewById(R.id.location);
                TextView sum = holder.itemView.findViewById(R.id.sum);
                TextView status = holder.itemView.findViewById(R.id.status);
                RelativeLayout rl = holder.itemView.findViewById(R.id.rl);
                ImageView takeOrder = holder.itemView.findViewById(R.id.takeOrder);
                time.setText(item.getOrdersTime());
                // Set to empty on every bind so that a recycled row never keeps older text.
                sum.setText("");
                titleTime.setText("已取消");
                title.setText(item.getCategoryNamePath());
                // Builds a two-line address. The first line joins the province through project
                // organization names with no separators. The second gives building, unit and house
                // number with their labels.
                location.setText(item.getProvinceName() + item.getCityName() + item.getCityAreaName() + item.getAreaName() + item.getCountyName() + item.getProjectOrganizationName() + "\n" +
                        item.getHouseBuilding() + "栋" +
                        item.getHouseUnit() + "单元" +
                        item.getHouseNumber());
            }
        };
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the order's detail page, passing its id as a string; onRestart reloads
                // this list when the user returns.
                OrderDetailActivity.startActivity(mAc, "" + orderAdapter.getItem(position).getOrderId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderAdapter);
        // 4：加载中
        loading.setStatus(LoadingLayout.Loading);
    }

    @OnClick({R.id.back, R.id.calendar, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                // Search reads the trimmed text and reloads from page 1, keeping any applied day
                // range.
                projectOrganizationName = editQuery.getText().toString().trim();
                pageNumber = 1;
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
                requestOrder();
                break;
            case R.id.calendar:
                // A new dialog view is built on each tap, but the same calendarAdapter is
                // attached. A range picked earlier therefore stays highlighted, and the month
                // shown is whatever calendars holds.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_calendar, null);
                RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
                month = dialogView.findViewById(R.id.day);
                month.setText(DateUtil.calendarToString(calendars, "yyyy-MM"));
                recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
                recyclerView.setAdapter(calendarAdapter);
                TextView cancel = dialogView.findViewById(R.id.cancel);
                TextView submit = dialogView.findViewById(R.id.submit);
                ImageView yearLeft = dialogView.findViewById(R.id.yearLeft);
                ImageView yearRight = dialogView.findViewById(R.id.yearRight);
                cancel.setOnClickListener(onClickListener);
                yearLeft.setOnClickListener(onClickListener);
                yearRight.setOnClickListener(onClickListener);
                submit.setOnClickListener(onClickListener);
                // Fills the grid for calendars before the sheet is shown.
                requestCalendarData(calendars);
                DialogUtil.customViewShowBottom(this, dialogView);
                break;
        }
    }

    /**
     * Drops a picked or applied range; the list is then loaded again from page 1 without it, so
     * that later pages match the first.
     */
    private void dropRange() {
        // Acts only when a start exists, so cancelling or paging months with nothing picked makes
        // no request. A start with no end still triggers a reload, which then sends no date
        // bounds. Because pageNumber goes back to 1, the reply replaces the list instead of
        // appending to it.
        if (startTime != -1) {
            startTime = -1;
            endTime = -1;
            pageNumber = 1;
            requestOrder();
        }
    }

    private void calendarRight() {
        dropRange();
        //选择下一个月
        calendars = DateUtil.StringToCalendar(month.getText().toString().trim(), "yyyy-MM");
        calendars.add(Calendar.MONTH, 1);
        month.setText(DateUtil.calendarToString(calendars, "yyyy-MM"));
        requestCalendarData(calendars);
    }

    private void calendarLeft() {
        //选择上一个月
        dropRange();
        // Same steps as calendarRight, one month back.
        calendars = DateUtil.StringToCalendar(month.getText().toString().trim(), "yyyy-MM");
        calendars.add(Calendar.MONTH, -1);
        month.setText(DateUtil.calendarToString(calendars, "yyyy-MM"));
        requestCalendarData(calendars);
    }

    /**
     * 按月份生成日历格子，一号之前的空位用-2填充
     */
    private void requestCalendarData(Calendar calendar) {
        // Trace: with week 4 and lastDay 30, the list holds three -2 cells and then 1 to 30, 33
        // cells in all. Day 1 then lands in the fourth column of the seven-column grid. With week
        // 1 there is no padding.
        int lastDay = DateUtil.getMonthLastDay(calendar);
        int week = DateUtil.week(DateUtil.getFirstDayOfMonth(calendar, "yyyy-MM-dd"), "yyyy-MM-dd");//本月一号的周
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < week - 1; i++) {
            list.add(-2);
        }
        for (int i = 1; i <= lastDay; i++) {
            list.add(i);
        }
        // setList replaces the grid data and redraws it.
        calendarAdapter.setList(list);
    }

    private void requestOrder() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        /**
         * 201：已取消的工单
         */
        map.put("status", "201");
        // Page size is fixed at 20.
        map.put("pageNumber", pageNumber + "");
        map.put("pageSize", "20");
        // Date bounds are sent only for a full range. Days below 10 get a leading zero, so day 7
        // of header month yyyy-MM becomes yyyy-MM-07 00:00:00, and the end day runs through
        // 23:59:59.
        if (startTime != -1 && endTime != -1) {
            if (startTime <= 9) {
                map.put("createTimeStart", month.getText().toString().trim() + "-0" + startTime + " 00:00:00");
            } else {
                map.put("createTimeStart", month.getText().toString().trim() + "-" + startTime + " 00:00:00");
            }
            if (endTime <= 9) {
                map.put("createTimeEnd", month.getText().toString().trim() + "-0" + endTime + " 23:59:59");
            } else {
                map.put("createTimeEnd", month.getText().toString().trim() + "-" + endTime + " 23:59:59");
            }
        }
        map.put("projectOrganizationName", projectOrganizationName);
        map.put("type", "1");

        compositeDisposable.add(HttpApi.getOrderList(new MySubscriber<>(new SubscriberOnNextListener<PageBean<OrderBean>>() {
            @Override
            public void onNext(PageBean<OrderBean> orderBeanPageBean) {
                // Both finish calls run on every reply, because the same request serves both
                // refresh and load-more.
                smart.finishLoadMore();
                smart.finishRefresh();
                LoadingDialogUtil.cancelProgressDialog();
                // 状态：1 为空，0 为成功
                if (orderBeanPageBean != null) {
                    // Handles a page past the last one. On page 1 (for example when getPages() is
                    // 0) the list is emptied. On later pages the rows already shown stay and set
                    // the status. Trace: getPages() 3 with pageNumber 4 keeps the first three
                    // pages' rows and gives Success.
                    if (orderBeanPageBean.getPages() < pageNumber) {
                        if (pageNumber == 1) {
                            orderAdapter.setList(null);
                        }
                        loading.setStatus(orderAdapter.getData().size() <= 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                        return;
                    }
                    // Page 1 replaces the rows; later pages append to them.
                    if (pageNumber == 1) {
                        orderAdapter.setList(orderBeanPageBean.getList());
                    } else {
                        orderAdapter.addData(orderBeanPageBean.getList());
                    }
                } else {
                    // A null reply clears the list only on page 1; on later pages the rows already
                    // shown stay.
                    if (pageNumber == 1) {
                        orderAdapter.setList(null);
                    }
                }
                loading.setStatus(orderAdapter.getData().size() <= 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String msg) {
                // A failed page is asked for again by the next load-more.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                LoadingDialogUtil.cancelProgressDialog();
                // 2：出错
                loading.setStatus(LoadingLayout.Error);
                ToastUtil.toast(mAc, msg);
            }
        }, this), HttpUtils.generateRequestBody(map)));
    }

    @Override
    public void onReload(View v) {
        // A retry from the loading layout reloads from page 1 with the current range and search
        // term.
        pageNumber = 1;
        orderAdapter.getData().clear();
        orderAdapter.notifyDataSetChanged();
        requestOrder();
    }
}
