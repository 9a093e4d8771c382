/*
 * Shows the signed-in side's repair orders one status tab at a time, in pages of 20, with a search
 * by project organization name and a bottom-sheet calendar for picking a day range within one
 * month. Every reload goes through requestOrder, which builds its request from shared fields:
 * orderType, pageNumber, projectOrganizationName, startTime/endTime and the dialog's month text.
 * Tab clicks, search, pull-to-refresh, reload, submit and onRestart each reset pageNumber to 1
 * before calling it. Load-more raises pageNumber instead. The reply either replaces the list (page
 * 1) or appends to it, and sets the LoadingLayout state from the resulting row count.
 */
package com.bradedex.houserepair.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LoadingLayout.OnReloadListener so that the loading widget's reload action calls
 * onReload, which refetches page 1.
 */
public class OrderListActivity extends BaseActivity implements LoadingLayout.OnReloadListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.daiKanCha)
    TextView daiKanCha;
    @BindView(R.id.daiKanChaView)
    View daiKanChaView;
    @BindView(R.id.rldaiKanCha)
    RelativeLayout rldaiKanCha;
    @BindView(R.id.daiShenhe)
    TextView daiShenhe;
    @BindView(R.id.daiShenheView)
    View daiShenheView;
    @BindView(R.id.rldaiShenhe)
    RelativeLayout rldaiShenhe;
    @BindView(R.id.daiYanShou)
    TextView daiYanShou;
    @BindView(R.id.daiYanShouView)
    View daiYanShouView;
    @BindView(R.id.rldaiYanShou)
    RelativeLayout rldaiYanShou;
    @BindView(R.id.yiYanShou)
    TextView yiYanShou;
    @BindView(R.id.yiYanShouView)
    View yiYanShouView;
    @BindView(R.id.rlYiYanShou)
    RelativeLayout rlYiYanShou;
    @BindView(R.id.yiJieSuan)
    TextView yiJieSuan;
    @BindView(R.id.yiJieSuanView)
    View yiJieSuanView;
    @BindView(R.id.rlYiJieSuan)
    RelativeLayout rlYiJieSuan;
    @BindView(R.id.yiQuXiao)
    TextView yiQuXiao;
    @BindView(R.id.yiQuXiaoView)
    View yiQuXiaoView;
    @BindView(R.id.rlYiQuXiao)
    RelativeLayout rlYiQuXiao;
    @BindView(R.id.scrollview)
    HorizontalScrollView scrollview;
    @BindView(R.id.rlBar)
    RelativeLayout rlBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    @BindView(R.id.editQuery)
    EditText editQuery;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.calendar)
    ImageView calendar;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Title of the calendar dialog, holding the shown month as "yyyy-MM". It is only assigned when
     * the dialog is built. requestOrder reads it only when both range ends are set, and those can
     * only be picked inside that dialog.
     */
    TextView month;
    /**
     * Month shown by the calendar dialog. It starts at the current month and is replaced by the
     * arrow buttons, so reopening the dialog shows the month last browsed.
     */
    Calendar calendars;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_list;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this screen calls HttpApi directly from requestOrder.
        return null;
    }

    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The status passed here is read back in initView as the first tab to load; 31 is used when
     * the extra is absent.
     */
    public static void startActivity(Context mContext, int status) {
        Intent intent = new Intent(mContext, OrderListActivity.class);
        intent.putExtra("status", status);
        mContext.startActivity(intent);
    }

    /**
     * Picked range as day-of-month numbers within the month shown in the dialog; -1 means not
     * picked. Both must be set before requestOrder adds a date filter.
     */
    private int startTime = -1;
    private int endTime = -1;
    /**
     * One-based page index sent to the server; 1 means the list is replaced rather than appended
     * to.
     */
    private int pageNumber = 1;

    private BaseQuickAdapter<Integer, BaseViewHolder> calendarAdapter;
    private BaseQuickAdapter<OrderBean, BaseViewHolder> orderAdapter;
    private View.OnClickListener onClickListener;
    /**
     * Order status code sent as "status"; each tab sets its own code.
     */
    private int orderType;
    /**
     * Search text sent as-is; empty until the search icon is tapped, and kept across tab changes
     * and refreshes.
     */
    private String projectOrganizationName = "";

    @Override
    protected void initView() {
        calendars = Calendar.getInstance();
        // Runs before initListener because the refresh and reload listeners use orderAdapter, and
        // before requestOrder whose reply fills it.
        initAdapter();
        orderType = getIntent().getIntExtra("status", 31);
        pageNumber = 1;
        initListener();

        // Underlines only the tab that matches the starting status; any other code leaves all
        // underlines as the layout set them.
        switch (orderType) {
            case 81:
                daiKanChaView.setVisibility(View.INVISIBLE);
                daiShenheView.setVisibility(View.INVISIBLE);
                daiYanShouView.setVisibility(View.INVISIBLE);
                yiYanShouView.setVisibility(View.VISIBLE);
                yiJieSuanView.setVisibility(View.INVISIBLE);
                yiQuXiaoView.setVisibility(View.INVISIBLE);
                break;
            case 111:
                daiKanChaView.setVisibility(View.INVISIBLE);
                daiShenheView.setVisibility(View.INVISIBLE);
                daiYanShouView.setVisibility(View.INVISIBLE);
                yiYanShouView.setVisibility(View.INVISIBLE);
                yiJieSuanView.setVisibility(View.VISIBLE);
                yiQuXiaoView.setVisibility(View.INVISIBLE);
                break;
            case 71:
                daiKanChaView.setVisibility(View.INVISIBLE);
                daiShenheView.setVisibility(View.INVISIBLE);
                daiYanShouView.setVisibility(View.VISIBLE);
                yiYanShouView.setVisibility(View.INVISIBLE);
                yiJieSuanView.setVisibility(View.INVISIBLE);
                yiQuXiaoView.setVisibility(View.INVISIBLE);
                break;
            case 41:
                daiKanChaView.setVisibility(View.INVISIBLE);
                daiShenheView.setVisibility(View.VISIBLE);
                daiYanShouView.setVisibility(View.INVISIBLE);
                yiYanShouView.setVisibility(View.INVISIBLE);
                yiJieSuanView.setVisibility(View.INVISIBLE);
                yiQuXiaoView.setVisibility(View.INVISIBLE);
                break;
            case 31:
                daiKanChaView.setVisibility(View.VISIBLE);
                daiShenheView.setVisibility(View.INVISIBLE);
                daiYanShouView.setVisibility(View.INVISIBLE);
                yiYanShouView.setVisibility(View.INVISIBLE);
                yiJieSuanView.setVisibility(View.INVISIBLE);
                yiQuXiaoView.setVisibility(View.INVISIBLE);
                break;
            case 0:
                daiKanChaView.setVisibility(View.INVISIBLE);
                daiShenheView.setVisibility(View.INVISIBLE);
                daiYanShouView.setVisibility(View.INVISIBLE);
                yiYanShouView.setVisibility(View.INVISIBLE);
                yiJieSuanView.setVisibility(View.INVISIBLE);
                yiQuXiaoView.setVisibility(View.VISIBLE);
                break;
        }
        // First fetch, for page 1 of the starting status.
        requestOrder();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from an order's detail page, reloads page 1 with
        // the current tab, search text and range. This way a changed order shows its new state.
        pageNumber = 1;
        orderAdapter.getData().clear();
        orderAdapter.notifyDataSetChanged();
        requestOrder();
    }

    private void initListener() {
        // One listener serves the dialog's cancel, submit and two month arrows. It is attached
        // again each time the dialog is built, since each opening inflates a fresh view.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.yearLeft:
                        // Changing month first drops any picked range, because the range's day
                        // numbers only mean something in the month they were picked in.
                        dropRange();
                        // The shown month is parsed back from the title text, moved by one month
                        // and written back. For example, "YYYY-01" minus one month becomes
                        // December of the year before, because Calendar.add carries into the year.
                        calendars = DateUtil.StringToCalendar(month.getText().toString().trim(), "yyyy-MM");
                        calendars.add(Calendar.MONTH, -1);
                        month.setText(DateUtil.calendarToString(calendars, "yyyy-MM"));
                        requestCalendarData(calendars);
                        break;
                    case R.id.yearRight:
                        dropRange();
                        calendars = DateUtil.StringToCalendar(month.getText().toString().trim(), "yyyy-MM");
                        calendars.add(Calendar.MONTH, +1);
                        month.setText(DateUtil.calendarToString(calendars, "yyyy-MM"));
                        requestCalendarData(calendars);
                        break;
                    case R.id.cancel:
                        dropRange();
                        DialogUtil.dismissDialog();
                        break;
                    case R.id.submit:
                        // Submit needs both ends. Page 1 is loaded with setList, which replaces
                        // the rows, so no clearing is needed here.
                        if (startTime != -1 && endTime != -1) {
                            pageNumber = 1;
                            requestOrder();
                            DialogUtil.dismissDialog();
                        } else {
                            // The start is named first as missing when neither end is set, since
                            // the first tap always sets the start.
                            ToastUtil.toast(OrderListActivity.this, startTime == -1 ? "请先选择开始时间" : "请先选择结束时间");
                        }
                        break;
                }
            }
        };
        loading.setOnReloadListener(this);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh drops the date range but keeps the tab and the search text.
                startTime = -1;
                endTime = -1;
                pageNumber = 1;
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
                requestOrder();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page; if the request fails, onError steps pageNumber back.
                pageNumber++;
                requestOrder();
            }
        });
    }

    private void initAdapter() {
        // Grid cells are day numbers 1..n, preceded by -2 for blank cells that fill the week
        // before day 1.
        calendarAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.list_item_calendar) {
            @Override
            protected void convert(BaseViewHolder holder, Integer o) {
                View leftView = holder.findView(R.id.leftView);
                View rightView = holder.findView(R.id.rightView);
                TextView day = holder.findView(R.id.day);
                // Blank cells get no text.
                day.setText(o.intValue() >= 1 ? o + "" : "");
                // o is unboxed here, so this compares numbers, not Integer references.
                if (o == startTime) {
                    leftView.setVisibility(View.INVISIBLE);
                    rightView.setVisibility(View.VISIBLE);
                    day.setBackgroundResource(R.drawable.circle_red);
                    day.setTextColor(getResources().getColor(R.color.white));
                } else if (o == endTime) {
                    leftView.setVisibility(View.VISIBLE);
                    rightView.setVisibility(View.INVISIBLE);
                    day.setBackgroundResource(R.drawable.circle_red);
                    day.setTextColor(getResources().getColor(R.color.white));
                } else if (o > startTime && o < endTime) {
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
                // Blank leading cells (-2) are no day and are ignored.
                if ((int) adapter.getItem(position) < 1) {
                    return;
                }
                // A third tap after a full range starts a new range from that day.
                if (startTime > 0 && endTime > 0) {
                    startTime = -1;
                    endTime = -1;
                }
                if (startTime == -1) {
                    startTime = (int) adapter.getItem(position);
                } else {
                    if (endTime == -1) {
                        // Example: tap 10 sets start 10; tap 5 moves start to 5; tap 12 sets end
                        // 12, giving 5..12. Tapping the start day itself as the second tap sets
                        // end equal to start, a one-day range.
                        if ((int) adapter.getItem(position) < startTime) {
                            startTime = (int) adapter.getItem(position);
                        } else {
                            endTime = (int) adapter.getItem(position);
                        }
                    } else {
                        if ((int) adapter.getItem(position) < startTime) {
                            startTime = (int) adapter.getItem(position);
                        } else if ((int) adapter.getItem(position) > endTime) {
                            endTime = (int) adapter.getItem(position);
                        } else if (startTime < (int) adapter.getItem(position) && (int) adapter.getItem(position) > endTime) {
                            endTime = (int) adapter.getItem(position);
                        }
                    }
                }
                // Redraws every cell, since a tap can change the start, the end and every day
                // between them.
                calendarAdapter.notifyDataSetChanged();
            }
        });

        // Each order row shows its time, category path, full address and a status text built from
        // its status code.
        orderAdapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.list_item_order) {
            @Override
            protected void convert(BaseViewHolder holder, OrderBean o) {
                TextView time = holder.itemView.findViewById(R.id.time);
                TextView title = holder.itemView.findViewById(R.id.title);
                TextView location = holder.itemView.findViewById(R.id.location);
                TextView status = holder.itemView.findViewById(R.id.status);
                TextView overtime = holder.itemView.findViewById(R.id.overtime);
                time.setText(o.getOrdersTime());
                title.setText(o.getCategoryNamePath());
                // Address parts are joined with no separators, then building, unit and house
                // number on a second line.
                location.setText(o.getProvinceName() + o.getCityName() + o.getCityAreaName() + o.getAreaName() + o.getCountyName()+o.getProjectOrganizationName()
                        + "\n" + o.getHouseBuilding() + "栋" + o.getHouseUnit() + "单元" + o.getHouseNumber());
                switch (o.getStatus()) {
                    case 31:
                        overtime.setText("");
                        // While the expiration time is still ahead, the first label shows the time
                        // left. Otherwise the arguments are swapped, so the overdue label shows
                        // the time already past, measured from the expiration time to now.
                        if (DateUtil.getDayDiffrentInt(o.getExpirationTime(), DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss")) > 0) {
                            status.setText("提交还剩：" + DateUtil.getDayDiffrentStr(o.getExpirationTime(), DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss")));
                        } else {
                            status.setText("已超时：" + DateUtil.getDayDiffrentStr(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"), o.getExpirationTime()));
                        }
                        break;
                    // These three codes share one label and show no countdown.
                    case 41:
                    case 51:
                    case 52:
                        overtime.setText("维修方案审核中");
                        status.setText("");
                        break;
                    case 42:
                        overtime.setText("审核不通过");
                        if (DateUtil.getDayDiffrentInt(o.getExpirationTime(), DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss")) > 0) {
                            status.setText("提交还剩：" + DateUtil.getDayDiffrentStr(o.getExpirationTime(), DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss")));
                        } else {
                            status.setText("已超时：" + DateUtil.getDayDiffrentStr(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"), o.getExpirationTime()));
                        }
                        break;
                    case 71:
                        overtime.setText("已提交验收申请");
                        // Codes 71, 72 and 61 count down to the specified completion time instead
                        // of the expiration time, swapping the arguments once it has passed just
                        // as above.
                        if (DateUtil.getDayDiffrentInt(o.getSpecifyCompletionTime(), DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss")) > 0) {
                            status.setText("验收还剩：" + DateUtil.getDayDiffrentStr(o.getSpecifyCompletionTime(), DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss")));
                        } else {
                            status.setText("已超时：" + DateUtil.getDayDiffrentStr(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"), o.getSpecifyCompletionTime()));
                        }
                        break;
                    case 81:
                        overtime.setText("待提交结算申请");
                        status.setText("");
                        break;
                    case 91:
                        overtime.setText("已提交结算申请");
                        status.setText("");
                        break;
                    case 92:
                        overtime.setText("结算申请未通过");
                        status.setText("");
                        break;
                    case 101:
                        overtime.setText("待结算");
                        status.setText("");
                        break;
                    case 111:
                        overtime.setText("已结算");
                        status.setText("");
                        break;
                    case 201:
                        overtime.setText("已取消");
                        status.setText("");
                        break;
                    case 72:
                        overtime.setText("验收未通过");
                        if (DateUtil.getDayDiffrentInt(o.getSpecifyCompletionTime(), DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss")) > 0) {
                            status.setText("验收还剩：" + DateUtil.getDayDiffrentStr(o.getSpecifyCompletionTime(), DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss")));
                        } else {
                            status.setText("已超时：" + DateUtil.getDayDiffrentStr(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"), o.getSpecifyCompletionTime()));
                        }
                        break;
                    case 61:
                        overtime.setText("");
                        if (DateUtil.getDayDiffrentInt(o.getSpecifyCompletionTime(), DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss")) > 0) {
                            status.setText("验收还剩：" + DateUtil.getDayDiffrentStr(o.getSpecifyCompletionTime(), DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss")));
                        } else {
                            status.setText("已超时：" + DateUtil.getDayDiffrentStr(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"), o.getSpecifyCompletionTime()));
                        }
                        break;
                }
            }
        };
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The detail screen gets the order id as a string.
                OrderDetailActivity.startActivity(mAc, "" + orderAdapter.getItem(position).getOrderId());
            }
        });
        // The order list is bound once here; the calendar dialog has its own RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderAdapter);
        // Starts in the loading state until the first reply sets Success, Empty or Error.
        loading.setStatus(LoadingLayout.Loading);
    }

    /**
     * Handles the back button, the six status tabs, search and the calendar icon. Each tab sets
     * its status code, moves the underline and reloads page 1.
     */
    @OnClick({R.id.back, R.id.search, R.id.calendar, R.id.rlYiJieSuan, R.id.rlYiQuXiao, R.id.rlYiYanShou, R.id.rldaiKanCha, R.id.rldaiShenhe, R.id.rldaiYanShou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rldaiKanCha:
                // Switching tabs keeps the search text and any applied date range.
                pageNumber = 1;
                orderType = 31;
                daiKanChaView.setVisibility(View.VISIBLE);
                daiShenheView.setVisibility(View.INVISIBLE);
                daiYanShouView.setVisibility(View.INVISIBLE);
                yiYanShouView.setVisibility(View.INVISIBLE);
                yiJieSuanView.setVisibility(View.INVISIBLE);
                yiQuXiaoView.setVisibility(View.INVISIBLE);
                // Clearing before the request hides the old tab's rows while the new page loads.
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
                requestOrder();
                break;
            case R.id.rldaiShenhe:
                pageNumber = 1;
                orderType = 41;
                daiKanChaView.setVisibility(View.INVISIBLE);
                daiShenheView.setVisibility(View.VISIBLE);
                daiYanShouView.setVisibility(View.INVISIBLE);
                yiYanShouView.setVisibility(View.INVISIBLE);
                yiJieSuanView.setVisibility(View.INVISIBLE);
                yiQuXiaoView.setVisibility(View.INVISIBLE);
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
                requestOrder();
                break;
            case R.id.rldaiYanShou:
                pageNumber = 1;
                orderType = 71;
                daiKanChaView.setVisibility(View.INVISIBLE);
                daiShenheView.setVisibility(View.INVISIBLE);
                daiYanShouView.setVisibility(View.VISIBLE);
                yiYanShouView.setVisibility(View.INVISIBLE);
                yiJieSuanView.setVisibility(View.INVISIBLE);
                yiQuXiaoView.setVisibility(View.INVISIBLE);
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
                requestOrder();
                break;
            case R.id.rlYiYanShou:
                pageNumber = 1;
                orderType = 81;
                daiKanChaView.setVisibility(View.INVISIBLE);
                daiShenheView.setVisibility(View.INVISIBLE);
                daiYanShouView.setVisibility(View.INVISIBLE);
                yiYanShouView.setVisibility(View.VISIBLE);
                yiJieSuanView.setVisibility(View.INVISIBLE);
                yiQuXiaoView.setVisibility(View.INVISIBLE);
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
                requestOrder();
                break;
            case R.id.rlYiJieSuan:
                pageNumber = 1;
                orderType = 111;
                daiKanChaView.setVisibility(View.INVISIBLE);
                daiShenheView.setVisibility(View.INVISIBLE);
                daiYanShouView.setVisibility(View.INVISIBLE);
                yiYanShouView.setVisibility(View.INVISIBLE);
                yiJieSuanView.setVisibility(View.VISIBLE);
                yiQuXiaoView.setVisibility(View.INVISIBLE);
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
                requestOrder();
                break;
            case R.id.rlYiQuXiao:
                pageNumber = 1;
                orderType = 201;
                daiKanChaView.setVisibility(View.INVISIBLE);
                daiShenheView.setVisibility(View.INVISIBLE);
                daiYanShouView.setVisibility(View.INVISIBLE);
                yiYanShouView.setVisibility(View.INVISIBLE);
                yiJieSuanView.setVisibility(View.INVISIBLE);
                yiQuXiaoView.setVisibility(View.VISIBLE);
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
                requestOrder();
                break;
            case R.id.search://搜索
                // Search keeps the current tab and date range; an empty box sends an empty name.
                projectOrganizationName = editQuery.getText().toString().trim();
                pageNumber = 1;
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
                requestOrder();
                break;
            case R.id.calendar://日期筛选
                // The dialog view is inflated anew each time, but it reuses calendarAdapter, so a
                // range picked earlier is still highlighted when it reopens.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_calendar, null);
                // This local variable hides the activity's recyclerView field inside this case.
                RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
                // From here on, month points at this dialog's title, which requestOrder and the
                // arrow handlers read.
                month = dialogView.findViewById(R.id.day);
                month.setText(DateUtil.calendarToString(calendars, "yyyy-MM"));
                // Seven columns, so each row is one week and the blank cells line day 1 up under
                // its weekday.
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
                // Fills the grid for the shown month before the dialog appears.
                requestCalendarData(calendars);
                DialogUtil.customViewShowBottom(this, dialogView);
                break;
        }
    }

    /**
     * Builds the grid items for one month. It adds one blank (-2) for each weekday column before
     * the first day, then the days 1 to the last day. For example, a month of 30 days whose first
     * day gets week value 4 yields three blanks, then 1..30, which is 33 cells.
     */
    private void requestCalendarData(Calendar calendars) {
        int totalDay = DateUtil.getMonthLastDay(calendars);
        int dayofWeek = DateUtil.week(DateUtil.getFirstDayOfMonth(calendars, "yyyy-MM-dd"), "yyyy-MM-dd");
        List<Integer> list = new ArrayList<>();
        // blank cells before the first day of the month
        for (int i = 0; i < dayofWeek - 1; i++) {
            list.add(-2);
        }
        for (int i = 1; i <= totalDay; i++) {
            list.add(i);
        }
        // setList replaces the items and redraws the grid.
        calendarAdapter.setList(list);
    }

    /**
     * Drops a picked or applied range; the list is then loaded again from page 1 without it, so
     * that later pages match the first.
     */
    private void dropRange() {
        // Only a started range triggers the reload. A half-picked range, with endTime still -1, is
        // also cleared and reloaded even though it was never applied.
        if (startTime != -1) {
            startTime = -1;
            endTime = -1;
            pageNumber = 1;
            requestOrder();
        }
    }

    /**
     * Shows the blocking progress dialog, then posts the filters as a request body. Every reply
     * path, success or error, cancels that dialog and ends the refresh and load-more animations.
     */
    private void requestOrder() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("status", orderType + "");
        map.put("pageNumber", pageNumber + "");
        // The page size is fixed at 20 rows.
        map.put("pageSize", "20");
        map.put("projectOrganizationName", projectOrganizationName);
        map.put("type", "1");
        // The date filter is only sent when both ends are picked, as whole days from 00:00:00 on
        // the start day to 23:59:59 on the end day.
        if (startTime != -1 && endTime != -1) {
            // Days below 10 get a leading zero so the text matches "yyyy-MM-dd". For example,
            // month "YYYY-MM" with start 5 gives "YYYY-MM-05 00:00:00", and end 12 gives
            // "YYYY-MM-12 23:59:59".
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
        // The subscription is added to compositeDisposable, which onDestroy clears.
        compositeDisposable.add(HttpApi.getOrderList(new MySubscriber<>(new SubscriberOnNextListener<PageBean<OrderBean>>() {
            @Override
            public void onNext(PageBean<OrderBean> orderBeanPageBean) {
                smart.finishLoadMore();
                smart.finishRefresh();
                LoadingDialogUtil.cancelProgressDialog();
                if (orderBeanPageBean != null) {
                    // A page past the last one, such as page 4 when getPages() is 3, adds nothing.
                    // Rows already loaded stay, and only page 1 empties the list.
                    if (orderBeanPageBean.getPages() < pageNumber) {
                        if (pageNumber == 1) {
                            orderAdapter.setList(null);
                        }
                        // The state is Success while any row is shown and Empty otherwise.
                        loading.setStatus(orderAdapter.getData().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                        return;
                    }
                    // Page 1 replaces the rows and later pages append, which is why every reset
                    // sets pageNumber to 1.
                    if (pageNumber == 1) {
                        orderAdapter.setList(orderBeanPageBean.getList());
                    } else {
                        orderAdapter.addData(orderBeanPageBean.getList());
                    }
                } else {
                    // A null reply on page 1 empties the list; on a later page, the rows already
                    // shown stay.
                    if (pageNumber == 1) {
                        orderAdapter.setList(null);
                    }
                }
                loading.setStatus(orderAdapter.getData().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String errorMsg) {
                // A failed page is asked for again by the next load-more.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                LoadingDialogUtil.cancelProgressDialog();
                // Any failure shows the error state and a toast with the server's message.
                loading.setStatus(LoadingLayout.Error);
                ToastUtil.toast(mAc, errorMsg);
            }
        }, this), HttpUtils.generateRequestBody(map)));
    }

    @Override
    public void onReload(View v) {
        pageNumber = 1;
        orderAdapter.getData().clear();
        orderAdapter.notifyDataSetChanged();
        requestOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the request subscriptions that requestOrder added while this screen was open.
        compositeDisposable.clear();
    }
}
