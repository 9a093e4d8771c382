/*
 * Income statistics screen. Three tabs pick an order status code and a typeMouth value, and
 * requestData posts them to HttpApi.incomeList, with an optional day range. The reply fills the
 * total amount and the order list. The forward icon opens a bottom dialog with a month grid driven
 * by calendarAdapter. Clicks on days fill startTime and endTime, the arrow buttons change the
 * month shown, and submit reloads with the range. The dialog handlers and requestData share
 * startTime, endTime, month and calendars, with -1 marking a day that is not chosen.
 */
package com.bradedex.houserepair.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.bradedex.houserepair.bean.OrderListBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.utils.DateUtil;
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.MyLog;
import com.bradedex.houserepair.utils.ToastUtil;
import com.bradedex.houserepair.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述： 收入详情统计页面
 */
public class IncomeActivity extends BaseActivity {

    @BindView(R.id.incomeNumber)
    TextView incomeNumber;
    @BindView(R.id.rlYiJieDan)
    RelativeLayout rlYiJieDan;
    @BindView(R.id.yiJieDanView)
    View yiJieDanView;
    @BindView(R.id.rlYiJieSuan)
    RelativeLayout rlYiJieSuan;
    @BindView(R.id.yiJieSuanView)
    View yiJieSuanView;
    @BindView(R.id.rlLeiJi)
    RelativeLayout rlLeiJi;
    @BindView(R.id.leiJiView)
    View leiJiView;
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.rlIncome)
    RelativeLayout rlIncome;
    @BindView(R.id.yiJieDan)
    TextView yiJieDan;
    @BindView(R.id.yiJieSuan)
    TextView yiJieSuan;
    @BindView(R.id.leiJi)
    TextView leiJi;
    /**
     * Day grid for the dialog. Each cell holds -2 for a blank lead-in cell or 1..n for a day of
     * the month shown in month.
     */
    private BaseQuickAdapter<Integer, BaseViewHolder> calendarAdapter;
    private BaseQuickAdapter<OrderBean, BaseViewHolder> adapter;
    /**
     * Sent as orderStatus; the tabs set it to 31 or 111.
     */
    private int status;//111/31
    private int typeMouth;//1 月2 累计
    /**
     * Month label inside the calendar dialog, in yyyy-MM form. It is null until onForward first
     * runs. requestData reads it only when both ends of a range are set, and those can only be set
     * from that dialog.
     */
    TextView month;
    /**
     * Month the dialog opens on; each arrow click replaces it with the shifted month.
     */
    Calendar calendars;
    /**
     * First and last chosen day within the month in month, or -1 while not chosen; startTime never
     * exceeds endTime once both are set.
     */
    private int startTime = -1;
    private int endTime = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * No presenter here; this screen calls HttpApi itself.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * The listener and both adapters must exist before the first requestData, because its reply
     * writes into adapter. The first load uses the rlYiJieDan tab values, status 31 and typeMouth
     * 1.
     */
    @Override
    protected void initView() {
        calendars = Calendar.getInstance();
        setTitle("收入详情统计");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.calendar);
        initListener();
        initAdapter();
        status = 31;
        typeMouth = 1;
        requestData();
        loading.setStatus(LoadingLayout.Loading);
    }

    /**
     * One listener shared by the dialog's four buttons; onForward attaches it to each new dialog
     * view.
     */
    private void initListener() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Cancel drops the chosen range, so later loads go back to the tab's own
                    // typeMouth.
                    case R.id.cancel:
                        startTime = -1;
                        endTime = -1;
                        DialogUtil.dismissDialog();
                        break;
                    // Rebuilds the calendar from the label text, steps back one month and clears
                    // the range, since its days belonged to the old month. The grid is then
                    // refilled for the new month.
                    case R.id.yearLeft:
                        startTime = -1;
                        endTime = -1;
                        calendars = DateUtil.StringToCalendar(month.getText().toString().trim(), "yyyy-MM");
                        calendars.add(Calendar.MONTH, -1);
                        month.setText(DateUtil.calendarToString(calendars, "yyyy-MM"));
                        requestCalendarData(calendars);
                        break;
                    // Same as the step back, one month forward; Calendar.add rolls the year, so
                    // stepping past the twelfth month gives month one of the next year.
                    case R.id.yearRight:
                        startTime = -1;
                        endTime = -1;
                        calendars = DateUtil.StringToCalendar(month.getText().toString().trim(), "yyyy-MM");
                        calendars.add(Calendar.MONTH, 1);
                        month.setText(DateUtil.calendarToString(calendars, "yyyy-MM"));
                        requestCalendarData(calendars);
                        break;
                    case R.id.submit:
                        // Submit needs both ends; the toast names the start first when both are
                        // missing. Only a complete range reloads and closes the dialog.
                        if (startTime != -1 && endTime != -1) {
                            requestData();
                            DialogUtil.dismissDialog();
                        } else {
                            ToastUtil.toast(IncomeActivity.this, startTime == -1 ? "请先选择开始时间" : "请先选择结束时间");
                        }
                        break;
                }
            }
        };
    }

    /**
     * Builds the request map. orderStatus is always sent, followed by either the chosen range with
     * typeMouth forced to "2" or the tab's own typeMouth. A submitted range stays in effect for
     * later tab clicks until cancel or a month step clears it.
     */
    private void requestData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("orderStatus", status + "");
        if (startTime != -1 && endTime != -1) {
            // Days are zero-padded to two digits. With label yyyy-MM, startTime 3 gives yyyy-MM-03
            // 00:00:00 and startTime 12 gives yyyy-MM-12 00:00:00. The end bound uses 23:59:59,
            // the last second of that day.
            if (startTime <= 9) {
                maps.put("createTimeStart", month.getText().toString().trim() + "-0" + startTime + " 00:00:00");
            } else {
                maps.put("createTimeStart", month.getText().toString().trim() + "-" + startTime + " 00:00:00");
            }
            if (endTime <= 9) {
                maps.put("createTimeEnd", month.getText().toString().trim() + "-0" + endTime + " 23:59:59");
            } else {
                maps.put("createTimeEnd", month.getText().toString().trim() + "-" + endTime + " 23:59:59");
            }
            maps.put("typeMouth", "2");
        } else {
            maps.put("typeMouth", typeMouth + "");
        }

        LoadingDialogUtil.showLoadingProgressDialog(this);
        // The subscription is kept in compositeDisposable. Both callbacks close the progress
        // dialog opened just above before touching the views.
        compositeDisposable.add(HttpApi.incomeList(new MySubscriber<OrderListBean>(new SubscriberOnNextListener<OrderListBean>() {
            @Override
            public void onNext(OrderListBean bean) {
                LoadingDialogUtil.cancelProgressDialog();
                // Shows getReduce behind a ¥ sign and replaces the list. The LoadingLayout state
                // follows the new item count: Success when there are rows, Empty when there are
                // none.
                incomeNumber.setText("¥" + bean.getReduce());
                adapter.setList(bean.getHfOrderPoList());
                loading.setStatus(adapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
            }

            @Override
            public void onError(String code, String errmsg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, errmsg);
                loading.setStatus(LoadingLayout.Error);
            }
        }, this), HttpUtils.generateRequestBody(maps)));
    }

    private void initAdapter() {
        // Start and end days get a red circle with one connector bar pointing into the range. Days
        // strictly between them get both bars. Every other cell, including -2 blanks whose text is
        // empty, gets the plain white circle. Example: with start 3 and end 10, day 3 shows only
        // its right bar, day 10 only its left bar, and days 4 to 9 show both.
        calendarAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.list_item_calendar) {
            @Override
            protected void convert(BaseViewHolder holder, Integer item) {
                View leftView = holder.findView(R.id.leftView);
                View rightView = holder.findView(R.id.rightView);
                TextView day = holder.findView(R.id.day);
                day.setText(item >= 1 ? "" + item : "");
                // With only a start chosen, endTime is -1, so the between test fails for every day
                // and only the start is marked.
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
                // Blank padding cells (-2) before the first weekday are no day and are ignored.
                if ((int) adapter.getItem(position) < 1) {
                    return;
                }
                // Once both ends exist, the next click starts a new range. Example: click 5 sets
                // start 5, click 3 moves start to 3, click 10 sets end 10, and click 7 then clears
                // both and sets start 7.
                if (startTime > 0 && endTime > 0) {
                    startTime = -1;
                    endTime = -1;
                }
                if (startTime == -1) {
                    startTime = (int) adapter.getItem(position);
                } else if (endTime == -1) {
                    // A day before the start moves the start rather than making a reversed range.
                    // Clicking the start day again sets the end to that same day, giving a one-day
                    // range.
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
                    } else {
                        if (startTime < (int) adapter.getItem(position) && (int) adapter.getItem(position) > endTime) {
                            endTime = (int) adapter.getItem(position);
                        }
                    }
                }
                // Every cell is redrawn, since one click can change the marks on all days between
                // the ends.
                calendarAdapter.notifyDataSetChanged();
            }
        });

        // Order rows: the status code decides the amount shown, whether the settlement time and
        // its image appear, and the status text from the switch below.
        adapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.list_item_income) {
            @Override
            protected void convert(BaseViewHolder holder, OrderBean item) {
                TextView status = holder.itemView.findViewById(R.id.status);
                TextView time = holder.itemView.findViewById(R.id.time);
                TextView sum = holder.itemView.findViewById(R.id.sum);
                TextView title = holder.itemView.findViewById(R.id.title);
                TextView location = holder.itemView.findViewById(R.id.location);
                TextView startTime = holder.itemView.findViewById(R.id.startTime);
                TextView endTime = holder.itemView.findViewById(R.id.endTime);
                ImageView endImg = holder.itemView.findViewById(R.id.endImg);


                time.setText(item.getOrdersTime());
                // Amount rule: 111 and 101 show getRectificationProjectCost, and other codes from
                // 51 up except 201 show getEstimateAmount. So 61 shows the estimate, while 41 and
                // 201 hide the amount.
                sum.setVisibility(item.getStatus() == 111 ||
                        (item.getStatus() >= 51 && item.getStatus() != 201) ? View.VISIBLE : View.GONE);
                if (item.getStatus() == 111) {
                    sum.setText("¥" + item.getRectificationProjectCost());
                } else if (item.getStatus() == 101) {
                    sum.setText("¥" + item.getRectificationProjectCost());
                } else if (item.getStatus() >= 51 && item.getStatus() != 201) {
                    sum.setText("¥" + item.getEstimateAmount());
                } else {
                    sum.setText("");
                }
                // The title is the second "-" segment of the category path; a path without a "-"
                // or a null path throws, is swallowed, and leaves the title empty.
                try {
                    title.setText(item.getCategoryNamePath().split("-")[1]);
                } catch (Exception e) {
                    title.setText("");
                }
                // The area names are joined with no separator, then a line break, then building,
                // unit and house number with the 栋 and 单元 suffixes.
                location.setText(item.getProvinceName() + item.getCityName() + item.getCityAreaName() + item.getCountyName() +
                        item.getProjectOrganizationName() + "\n" + item.getHouseBuilding() + "栋" + item.getHouseUnit() + "单元" + item.getHouseNumber());
                startTime.setText("接单时间：" + item.getOrdersTime());
                endTime.setText("结算时间：" + item.getSettlementTime());
                // The settlement time and its image are shown only for status 111.
                endTime.setVisibility(item.getStatus() == 111 ? View.VISIBLE : View.GONE);
                endImg.setVisibility(item.getStatus() == 111 ? View.VISIBLE : View.GONE);
                // Codes not listed here leave the label untouched, so it keeps whatever a recycled
                // row last showed.
                switch (item.getStatus()) {
                    case 11:
                        status.setText("待分配");
                        break;
                    case 21:
                        status.setText("待抢单");
                        break;
                    case 31:
                        status.setText("待勘查");
                        break;
                    case 41:
                        status.setText("待房修专员审核维修方案");
                        break;
                    case 42:
                        status.setText("房修专员审核维修方案不通过");
                        break;
                    case 51:
                        status.setText("待平台审核维修资料");
                        break;
                    case 52:
                        status.setText("平台审核维修资料不通过");
                        break;
                    case 61:
                        status.setText("施工中");
                        break;
                    case 71:
                        status.setText("待验收");
                        break;
                    case 72:
                        status.setText("验收不通过");
                        break;
                    case 81:
                        status.setText("待供应商提交结算申请");
                        break;
                    case 91:
                        status.setText("待平台审核结算申请");
                        break;
                    case 92:
                        status.setText("平台审核结算申请不通过");
                        break;
                    case 101:
                        status.setText("待结算");
                        break;
                    case 111:
                        status.setText("已结算");
                        break;
                    case 201:
                        status.setText("已取消");
                        break;
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Hides the rlIncome block while the list moves up (negative dy). It shows the block again
        // on downward or zero moves and whenever scrolling stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    rlIncome.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                MyLog.i(dy + "滑动");
                if (dy >= 0) {
                    rlIncome.setVisibility(View.VISIBLE);
                } else {
                    rlIncome.setVisibility(View.GONE);
                }

            }
        });


    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_income;
    }

    public static void startActivity(Activity activity, int type) {

    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * Builds a fresh dialog view on each open but reuses calendarAdapter and the shared listener.
     * month is reassigned to the new label, which the handlers and requestData read afterwards.
     * The grid is filled for calendars before the dialog is shown.
     */
    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_calendar, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        month = contentView.findViewById(R.id.day);
        month.setText(DateUtil.calendarToString(calendars, "yyyy-MM"));
        // Seven columns, so the -2 lead-in cells push day 1 into its weekday column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        recyclerView.setAdapter(calendarAdapter);
        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView submit = contentView.findViewById(R.id.submit);
        ImageView yearLeft = contentView.findViewById(R.id.yearLeft);
        ImageView yearRight = contentView.findViewById(R.id.yearRight);
        cancel.setOnClickListener(onClickListener);
        yearLeft.setOnClickListener(onClickListener);
        yearRight.setOnClickListener(onClickListener);
        submit.setOnClickListener(onClickListener);
        requestCalendarData(calendars);
        DialogUtil.customViewShowBottom(this, contentView);
    }

    /**
     * Fills the grid with week - 1 blank cells of -2, then days 1 to the month's last day.
     * Example: week 4 and a 30-day month give three blanks then 1..30, 33 cells in all; week 1
     * gives no blanks.
     */
    private void requestCalendarData(Calendar calendar) {
        int size = DateUtil.getMonthLastDay(calendar);
        int week = DateUtil.week(DateUtil.getFirstDayOfMonth(calendar, "yyyy-MM-dd"), "yyyy-MM-dd");
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < week - 1; i++) {
            list.add(-2);
        }
        for (int i = 1; i <= size; i++) {
            list.add(i);
        }
        calendarAdapter.setList(list);
    }

    private View.OnClickListener onClickListener;

    /**
     * Each tab moves the indicator and reloads. rlYiJieDan sends status 31 with typeMouth 1,
     * rlYiJieSuan sends 111 with 1, and rlLeiJi sends 111 with 2.
     */
    @OnClick({R.id.rlYiJieDan, R.id.rlYiJieSuan, R.id.rlLeiJi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlYiJieDan:
                yiJieDanView.setVisibility(View.VISIBLE);
                yiJieSuanView.setVisibility(View.INVISIBLE);
                leiJiView.setVisibility(View.INVISIBLE);
                status = 31;
                typeMouth = 1;
                requestData();
                break;
            case R.id.rlYiJieSuan:
                yiJieDanView.setVisibility(View.INVISIBLE);
                yiJieSuanView.setVisibility(View.VISIBLE);
                leiJiView.setVisibility(View.INVISIBLE);
                status = 111;
                typeMouth = 1;
                requestData();
                break;
            case R.id.rlLeiJi:
                yiJieDanView.setVisibility(View.INVISIBLE);
                yiJieSuanView.setVisibility(View.INVISIBLE);
                leiJiView.setVisibility(View.VISIBLE);
                status = 111;
                typeMouth = 2;
                requestData();
                break;
        }
    }
}
