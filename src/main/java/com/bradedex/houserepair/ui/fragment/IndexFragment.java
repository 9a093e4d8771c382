/*
 * Home screen fragment: on creation it starts five network requests through the shared
 * compositeDisposable and fills the screen from their results: per-status order badges, the latest
 * notice, this month's order count and amount, three progress ratios, and one pending take-order.
 * Every success and error callback calls LoadingDialogUtil.cancelProgressDialog, and every error
 * callback shows the server message as a toast. The statistics response is kept in statisticsBean
 * before setWebView loads a local chart page. When that page finishes, Myclient reads
 * statisticsBean and pushes last and this month's figures into the page's JavaScript. Clicks open
 * order lists filtered by a status code, the notice detail, the income screen, or switch
 * MainActivity to its work fragment.
 */
package com.bradedex.houserepair.ui.fragment;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseFragment;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.NoticeBean;
import com.bradedex.houserepair.bean.OrderBean;
import com.bradedex.houserepair.bean.OrderNumberBean;
import com.bradedex.houserepair.bean.OrderProgressBean;
import com.bradedex.houserepair.bean.PageBean;
import com.bradedex.houserepair.bean.StatisticsBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.ui.activity.IncomeActivity;
import com.bradedex.houserepair.ui.activity.MainActivity;
import com.bradedex.houserepair.ui.activity.NoticeDetailActivity;
import com.bradedex.houserepair.ui.activity.order.OrderListActivity;
import com.bradedex.houserepair.ui.activity.order.TakeOrderListActivity;
import com.bradedex.houserepair.utils.CalcUtils;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.MyLog;
import com.bradedex.houserepair.utils.ToastUtil;
import com.bradedex.houserepair.widget.CircularProgressView;
import com.bradedex.houserepair.widget.ObservableScrollView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */

public class IndexFragment extends BaseFragment {

    /**
     * Summary card for this month: order holds the order count and earnings the amount, both
     * filled by initStatistics.
     */
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.earnings)
    TextView earnings;
    @BindView(R.id.schedule)
    ImageView schedule;
    @BindView(R.id.scheduleImg)
    ImageView scheduleImg;
    @BindView(R.id.statistics)
    ImageView statistics;
    @BindView(R.id.statisticsImg)
    ImageView statisticsImg;
    @BindView(R.id.orderStatus)
    ImageView orderStatus;

    @BindView(R.id.scheduleHints)
    TextView scheduleHints;
    @BindView(R.id.statisticsHints)
    TextView statisticsHints;
    @BindView(R.id.orderStatusHints)
    TextView orderStatusHints;
    @BindView(R.id.indexHint)
    TextView indexHint;
    @BindView(R.id.orderHint)
    TextView orderHint;
    @BindView(R.id.earningsUnit)
    TextView earningsUnit;
    @BindView(R.id.orderUnit)
    TextView orderUnit;
    @BindView(R.id.orderBar)
    BarChart orderBar;
    @BindView(R.id.incomeBar)
    BarChart incomeBar;
    /**
     * A second set of this month's figures in the top bar; initStatistics writes the same count
     * and amount here as in order and earnings.
     */
    @BindView(R.id.orderTop)
    TextView orderTop;
    @BindView(R.id.orderUnitorderTop)
    TextView orderUnitorderTop;
    @BindView(R.id.orderHintTop)
    TextView orderHintTop;
    @BindView(R.id.earningsorderTop)
    TextView earningsorderTop;
    @BindView(R.id.earningsUnitorderTop)
    TextView earningsUnitorderTop;
    /**
     * Ring widgets driven by initProgress with the under-construction, under-review and delayed
     * ratios, each scaled to 0–100.
     */
    @BindView(R.id.project_cirprogressView)
    CircularProgressView projectCirprogressView;
    @BindView(R.id.audit_cirprogressView)
    CircularProgressView auditCirprogressView;
    @BindView(R.id.postpone_cirprogressView)
    CircularProgressView postponeCirprogressView;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.rlIndexTop)
    RelativeLayout rlIndexTop;
    @BindView(R.id.jkTop)
    ImageView jkTop;
    @BindView(R.id.jkBottom)
    ImageView jkBottom;
    @BindView(R.id.llBar)
    LinearLayout llBar;
    //项目进度
    @BindView(R.id.inspec)
    TextView inspec;
    @BindView(R.id.audit)
    TextView audit;
    @BindView(R.id.postpone)
    TextView postpone;

    @BindView(R.id.llFunction)
    LinearLayout llFunction;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.earningsHint)
    TextView earningsHint;
    @BindView(R.id.orderHints)
    TextView orderHints;
    @BindView(R.id.earningsHintorderTop)
    TextView earningsHintorderTop;
    @BindView(R.id.rl_audit)
    RelativeLayout rlAudit;
    @BindView(R.id.rl_postpone)
    RelativeLayout rlPostpone;
    @BindView(R.id.rl_inspec)
    RelativeLayout rlInspec;
    @BindView(R.id.text_project_complete)
    TextView textProjectComplete;
    @BindView(R.id.text_audit_complete)
    TextView textAuditComplete;
    @BindView(R.id.text_postpone_complete)
    TextView textPostponeComplete;

    /**
     * WebView that shows the bundled statistics chart page; it is configured and loaded only after
     * statistics arrive.
     */
    @BindView(R.id.map)
    WebView map;

    @BindView(R.id.rlIndex)
    RelativeLayout rlIndex;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.viewLine)
    ImageView viewLine;
    @BindView(R.id.rlYYS)
    RelativeLayout rlYYS;
    @BindView(R.id.rlDSH)
    RelativeLayout rlDSH;
    @BindView(R.id.rlDKC)
    RelativeLayout rlDKC;
    @BindView(R.id.rlDYS)
    RelativeLayout rlDYS;
    @BindView(R.id.rlYJS)
    RelativeLayout rlYJS;
    /**
     * Status badge icons and their count labels; getOrderNumber writes the count labels, and the
     * matching rl containers open OrderListActivity for one status.
     */
    @BindView(R.id.daiShenHeImg)
    ImageView daiShenHeImg;
    @BindView(R.id.daiYanShouImg)
    ImageView daiYanShouImg;
    @BindView(R.id.daikanchaImg)
    ImageView daikanchaImg;
    @BindView(R.id.yiYanShouImg)
    ImageView yiYanShouImg;
    @BindView(R.id.yiJieSuanImg)
    ImageView yiJieSuanImg;
    @BindView(R.id.daiShenHe)
    TextView daiShenHe;
    @BindView(R.id.daiYanShou)
    TextView daiYanShou;
    @BindView(R.id.daikancha)
    TextView daikancha;
    @BindView(R.id.yiYanShou)
    TextView yiYanShou;
    @BindView(R.id.yiJieSuan)
    TextView yiJieSuan;
    @BindView(R.id.decorateImg)
    ImageView decorateImg;
    @BindView(R.id.decorateImg1)
    ImageView decorateImg1;
    @BindView(R.id.notice)
    ImageView notice;
    @BindView(R.id.noticeTitle)
    TextView noticeTitle;
    @BindView(R.id.rlNotice)
    RelativeLayout rlNotice;
    @BindView(R.id.rlTakeOrder)
    RelativeLayout rlTakeOrder;
    @BindView(R.id.more)
    ImageView more;
    /**
     * List holding at most the single pending take-order that requestOrder asks for.
     */
    @BindView(R.id.orderRecyclerView)
    RecyclerView orderRecyclerView;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.rlStatistics)
    RelativeLayout rlStatistics;
    @BindView(R.id.rlSchedule)
    RelativeLayout rlSchedule;
    @BindView(R.id.rlOrderStatus)
    RelativeLayout rlOrderStatus;
    @BindView(R.id.line)
    ImageView line;

    /**
     * Id of the newest notice, stored as a string. It stays null until requestNotice gets a
     * non-empty list, and the rlNotice click checks for that before opening the detail.
     */
    private String noticeId ;
    /**
     * Built in initAdapter and filled by requestOrder, so initAdapter has to run before any
     * response from that request arrives.
     */
    private BaseQuickAdapter<OrderBean, BaseViewHolder> orderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_index;
    }

    /**
     * The order of calls matters. The listener is bound and the loading dialog shown first.
     * initAdapter creates orderAdapter and then calls requestOrder, so the adapter exists before
     * that response. The other four requests start next and may finish in any order.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initListener();
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        initAdapter();
        getOrderNumber();
        requestNotice();
        initStatistics();
        initProgress();
    }

    /**
     * Loads income statistics. Only a non-null bean is stored and rendered; a null bean leaves the
     * card and chart untouched.
     */
    private void initStatistics() {
        compositeDisposable.add(HttpApi.incomeStatistics(new MySubscriber<>(new SubscriberOnNextListener<StatisticsBean>() {
            @Override
            public void onNext(StatisticsBean bean) {
                LoadingDialogUtil.cancelProgressDialog();
                if (bean != null) {
                    // Stored before setWebView, because Myclient.onPageFinished reads
                    // statisticsBean once the page loads.
                    statisticsBean = bean;
                    setWebView();
                    // A missing this_month shows "0" for the count. Otherwise the count is turned
                    // into text through string concatenation.
                    order.setText(bean.getThis_month() == null ? "0" : bean.getThis_month().getNum() + "");
                    // A zero amount, or a missing this_month, shows "0.00" without calling
                    // CalcUtils. Otherwise the amount, 10000.0, scale 2 and HALF_DOWN are passed
                    // to CalcUtils.divideStr.
                    earnings.setText((bean.getThis_month() != null && bean.getThis_month().getAmountDouble() != 0) ? CalcUtils.divideStr(bean.getThis_month().getAmountDouble(), 10000.0, 2, RoundingMode.HALF_DOWN) + "" : "0.00");
                    orderTop.setText(bean.getThis_month() != null ? bean.getThis_month().getNum() + "" : "0");
                    earningsorderTop.setText((bean.getThis_month() != null && bean.getThis_month().getAmountDouble() != 0) ? CalcUtils.divideStr(bean.getThis_month().getAmountDouble(), 10000.0, 2, RoundingMode.HALF_DOWN) + "" : "0.00");
                }
            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(getContext(), msg);
            }
        }, getContext())));
    }

    /**
     * Loads three ratios and shows each one twice: as a percentage label and as a ring fill scaled
     * by 100.
     */
    private void initProgress() {
        compositeDisposable.add(HttpApi.orderProgress(new MySubscriber<>(new SubscriberOnNextListener<OrderProgressBean>() {
            @Override
            public void onNext(OrderProgressBean orderProgressBean) {
                LoadingDialogUtil.cancelProgressDialog();
                // The product goes through String.valueOf before BigDecimal so the decimal text is
                // rounded, not the binary double. For example, a ratio of 0.07 times 100 gives
                // 7.000000000000001, which setScale(2, HALF_DOWN) turns into 7.00, so the label
                // reads "7.00%".
                inspec.setText(new BigDecimal(String.valueOf(Double.valueOf(orderProgressBean.getUnder_construction().getRatio()) * 100)).setScale(2, RoundingMode.HALF_DOWN)+"%");
                audit.setText(new BigDecimal(String.valueOf(Double.valueOf(orderProgressBean.getUnder_review().getRatio()) * 100)).setScale(2, RoundingMode.HALF_DOWN)+ "%");
                postpone.setText(new BigDecimal(String.valueOf(Double.valueOf(orderProgressBean.getDelay_order().getRatio()) * 100)).setScale(2, RoundingMode.HALF_DOWN)+ "%");
                // The rings take the same ratio as a float times 100, with no rounding, so 0.5
                // gives a fill of 50.
                projectCirprogressView.setProcess(Float.valueOf(orderProgressBean.getUnder_construction().getRatio())*100);
                auditCirprogressView.setProcess(Float.valueOf(orderProgressBean.getUnder_review().getRatio())*100);
                postponeCirprogressView.setProcess(Float.valueOf(orderProgressBean.getDelay_order().getRatio())*100);
            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(getContext(), msg);
            }
        }, getContext())));
    }

    /**
     * Each row shows the update time, the category path, a location and the address. Any tap opens
     * the full TakeOrderListActivity, whatever the position.
     */
    private void initAdapter() {
        orderAdapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.list_item_take_order) {
            @Override
            protected void convert(BaseViewHolder holder, OrderBean item) {
                TextView time = holder.itemView.findViewById(R.id.time);
                TextView orderTitle = holder.itemView.findViewById(R.id.orderTitle);
                TextView orderLocation = holder.itemView.findViewById(R.id.orderLocation);
                TextView houseNumber = holder.itemView.findViewById(R.id.houseNumber);

                time.setText(item.getUpdateTime());
                orderTitle.setText(item.getCategoryNamePath());
                // Province, city, county and organization names are joined with no separator
                // between them.
                orderLocation.setText(item.getProvinceName() + item.getCityName() + item.getCountyName() + item.getProjectOrganizationName());
                houseNumber.setText(item.getAddress());

            }
        };
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startActivity(new Intent(getContext(), TakeOrderListActivity.class));
            }

        });
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderRecyclerView.setAdapter(orderAdapter);
        // Started here rather than in initView so the request runs only after the RecyclerView has
        // its adapter.
        requestOrder();
    }

    /**
     * Asks for status 21, page 1 with page size 1, so only the first matching order is requested.
     */
    private void requestOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("status", "21");
        params.put("pageNumber", "1");
        params.put("pageSize", "1");
        compositeDisposable.add(HttpApi.getTakeOrderList(new MySubscriber<>(new SubscriberOnNextListener<PageBean<OrderBean>>() {
            @Override
            public void onNext(PageBean<OrderBean> orderBeanPageBean) {
                LoadingDialogUtil.cancelProgressDialog();
                orderAdapter.setList(orderBeanPageBean.getList());
                // The take-order block is shown only when the adapter holds at least one item
                // after setList, and is hidden otherwise.
                rlTakeOrder.setVisibility(orderAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(getContext(), msg);
            }
        }, getContext()), HttpUtils.generateRequestBody(params)));
    }

    /**
     * Asks for one notice on the first page. When the list is empty or null, the title and
     * noticeId keep their earlier values.
     */
    private void requestNotice() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", "1");
        map.put("pageSize", "1");
        compositeDisposable.add(HttpApi.noticeList(new MySubscriber<>(new SubscriberOnNextListener<PageBean<NoticeBean>>() {
            @Override
            public void onNext(PageBean<NoticeBean> noticeBeanPageBean) {
                LoadingDialogUtil.cancelProgressDialog();
                if (noticeBeanPageBean.getList() != null && noticeBeanPageBean.getList().size() > 0) {
                    noticeTitle.setText(noticeBeanPageBean.getList().get(0).getNoticeTitle());
                    // Appending an empty string turns the id into text, whatever its type, so it
                    // can be checked with TextUtils.isEmpty on click.
                    noticeId = noticeBeanPageBean.getList().get(0).getNoticeId() + "";
                }
            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(getContext(), msg);
            }
        }, getContext()), HttpUtils.generateRequestBody(map)));
    }

    /**
     * Fetches order counts per status code and folds them into five badges. Several codes feed one
     * badge by adding to the number the badge already shows.
     */
    private void getOrderNumber() {
        compositeDisposable.add(HttpApi.getOrderListNumber(new MySubscriber<>(new SubscriberOnNextListener<List<OrderNumberBean>>() {
            @Override
            public void onNext(List<OrderNumberBean> orderNumberBeans) {
                LoadingDialogUtil.cancelProgressDialog();
                // A null or empty list changes nothing, and status codes not listed below fall to
                // default and are ignored.
                if(orderNumberBeans != null && orderNumberBeans.size() != 0) {
                    for (OrderNumberBean orderNumberBean : orderNumberBeans) {
                        // Groups: 41, 51 and 52 add to daiShenHe; 31 and 42 to daikancha; 61, 71
                        // and 72 to daiYanShou; 91, 92, 81 and 101 to yiYanShou. Code 111 sets
                        // yiJieSuan directly.
                        switch (orderNumberBean.getStatus()) {
                            case 41:
                            case 51:
                            case 52:
                                try {
                                    // Addition happens only when the badge already holds text that
                                    // is not "99+". Empty text is skipped, and "99+" is left as it
                                    // is. For example, a badge showing 98 plus a status 52 entry
                                    // carrying 5 gives 103, which is shown as "99+".
                                    if (!TextUtils.isEmpty(daiShenHe.getText().toString().trim()) && !"99+".equals(daiShenHe.getText().toString())) {
                                        int num = orderNumberBean.getCountNum() + Integer.valueOf(daiShenHe.getText().toString().trim());
                                        daiShenHe.setVisibility(num == 0 ? View.INVISIBLE : View.VISIBLE);
                                        if (num > 99) {
                                            daiShenHe.setText("99+");
                                        } else {
                                            daiShenHe.setText(num + "");
                                        }
                                    }
                                } catch (Exception e) {
                                    // Reached when the current text is not a whole number. The
                                    // badge is replaced with this entry's count alone, and its
                                    // visibility is not changed.
                                    daiShenHe.setText(orderNumberBean.getCountNum() + "");
                                }
                                break;

                            case 31:
                            case 42:
                                try {
                                    if (!TextUtils.isEmpty(daikancha.getText().toString().trim()) && !"99+".equals(daikancha.getText().toString())) {
                                        int num = orderNumberBean.getCountNum() + Integer.valueOf(daikancha.getText().toString().trim());
                                        daikancha.setVisibility(num == 0 ? View.INVISIBLE : View.VISIBLE);
                                        if (num > 99) {
                                            daikancha.setText("99+");
                                        } else {
                                            daikancha.setText(num + "");
                                        }
                                    }
                                } catch (Exception e) {
                                    daikancha.setText(orderNumberBean.getCountNum() + "");
                                }
                                break;

                            case 61:
                            case 71:
                            case 72:
                                try {
                                    if (!TextUtils.isEmpty(daiYanShou.getText().toString().trim()) && !"99+".equals(daiYanShou.getText().toString())) {
                                        int num = orderNumberBean.getCountNum() + Integer.valueOf(daiYanShou.getText().toString().trim());
                                        daiYanShou.setVisibility(num == 0 ? View.INVISIBLE : View.VISIBLE);
                                        if (num > 99) {
                                            daiYanShou.setText("99+");
                                        } else {
                                            daiYanShou.setText(num + "");
                                        }
                                    }
                                } catch (Exception e) {
                                    daiYanShou.setText(orderNumberBean.getCountNum() + "");
                                }
                                break;

                            case 91:
                            case 92:
                            case 81:
                            case 101:
                                try {
                                    if (!TextUtils.isEmpty(yiYanShou.getText().toString().trim()) && !"99+".equals(yiYanShou.getText().toString())) {
                                        int num = orderNumberBean.getCountNum() + Integer.valueOf(yiYanShou.getText().toString().trim());
                                        yiYanShou.setVisibility(num == 0 ? View.INVISIBLE : View.VISIBLE);
                                        if (num > 99) {
                                            yiYanShou.setText("99+");
                                        } else {
                                            yiYanShou.setText(num + "");
                                        }
                                    }
                                } catch (Exception e) {
                                    yiYanShou.setText(orderNumberBean.getCountNum() + "");
                                }
                                break;

                            // Only one code maps to this badge, so the count replaces the label
                            // rather than adding to it. Zero hides the badge with INVISIBLE, and
                            // more than 99 shows "99+".
                            case 111:
                                yiJieSuan.setVisibility(orderNumberBean.getCountNum() == 0 ? View.INVISIBLE : View.VISIBLE);
                                if (orderNumberBean.getCountNum() > 99) {
                                    yiJieSuan.setText("99+");
                                } else {
                                    yiJieSuan.setText(orderNumberBean.getCountNum() + "");
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(getContext(), msg);
            }
        }, getContext())));
    }

    /**
     * JavaScript is enabled so the page can run and so onPageFinished can call its functions
     * through javascript: URLs. Wide viewport with overview mode fits the page to the view's
     * width.
     */
    private void setWebView() {
        map.getSettings().setJavaScriptEnabled(true);
        map.getSettings().setSupportZoom(true);
        map.getSettings().setUseWideViewPort(true);
        map.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        map.getSettings().setLoadWithOverviewMode(true);
        map.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        map.getSettings().setDomStorageEnabled(true);
        map.setWebViewClient(new Myclient());
        map.setWebChromeClient(new WebClient());
        // Text without a declared charset is decoded as gb2312.
        map.getSettings().setDefaultTextEncodingName("gb2312");
        map.getSettings().setJavaScriptEnabled(true);
        // Loads the bundled asset page; the figures are injected later from
        // Myclient.onPageFinished.
        map.loadUrl("file:////android_asset/Statistics.html");
    }

    /**
     * Both overrides only call the superclass, so this client adds no behaviour of its own.
     */
    private class WebClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }
    }

    /**
     * Routes navigation back into the same WebView, and fills the charts when a page finishes
     * loading.
     */
    class Myclient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                webView.loadUrl(url);
                return true;
            } else {
                webView.loadUrl(url);
                return false;
            }
        }

        /**
         * Runs after each finished load and needs statisticsBean to be set, which initStatistics
         * does before it calls setWebView.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Each missing month falls back to "0.00" for the amount and 0 for the count. The same
            // divideStr call as the summary card gives the amounts.
            String lastAmount = statisticsBean.getLast_month() != null ? CalcUtils.divideStr(statisticsBean.getLast_month().getAmountDouble(),10000.0,2,RoundingMode.HALF_DOWN) : "0.00";
            String thisAmount = statisticsBean.getThis_month() != null ? CalcUtils.divideStr(statisticsBean.getThis_month().getAmountDouble(),10000.0,2,RoundingMode.HALF_DOWN) : "0.00";
            int lastNum = statisticsBean.getLast_month() != null ? statisticsBean.getLast_month().getNum() : 0;
            int thisNum = statisticsBean.getThis_month() != null ? statisticsBean.getThis_month().getNum() : 0;
            // The values are placed unquoted as arguments. For example, amounts "1.20" and "3.45"
            // become javascript:changemyChartleft1(1.20,3.45), and counts 4 and 7 become
            // changemyChartleft2(4,7).
            map.loadUrl("javascript:changemyChartleft1(" + lastAmount + "," + thisAmount + ")");
            map.loadUrl("javascript:changemyChartleft2(" + lastNum + "," + thisNum + ")");
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    /**
     * Supplies no presenter; every request in this fragment goes directly through HttpApi.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Logs every vertical scroll offset. At any offset, rlIndexTop is set to GONE and jkTop to
     * VISIBLE.
     */
    private void initListener() {
        scrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                MyLog.i(y + "滑动距离");
                if (y >= 113) {
                    rlIndexTop.setVisibility(View.GONE);
                    jkTop.setVisibility(View.VISIBLE);
                } else {
                    rlIndexTop.setVisibility(View.GONE);
                    jkTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Latest income statistics, assigned in initStatistics and read by Myclient when the chart
     * page finishes loading.
     */
    StatisticsBean statisticsBean;
    String lable = "";
    boolean isShowIncome = false;
    boolean isShow = false;

    /**
     * Each badge container opens OrderListActivity with one code from the group that feeds its
     * badge: 81, 41, 31, 71 or 111.
     */
    @OnClick({R.id.more, R.id.rlDKC, R.id.rlDSH, R.id.rlDYS, R.id.rlYYS, R.id.rlNotice, R.id.rlYJS,R.id.rlOrderStatus,R.id.rlSchedule,R.id.rlStatistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlYYS://已验收
                OrderListActivity.startActivity(getContext(), 81);
                break;

            case R.id.rlDSH://审核中
                OrderListActivity.startActivity(getContext(), 41);
                break;

            case R.id.rlDKC://待勘察
                OrderListActivity.startActivity(getContext(), 31);
                break;

            case R.id.rlDYS://待验收
                OrderListActivity.startActivity(getContext(), 71);
                break;

            case R.id.rlYJS://已结算
                OrderListActivity.startActivity(getContext(), 111);
                break;


            // Shows a toast and stops when no notice has loaded yet, so NoticeDetailActivity never
            // gets an empty id.
            case R.id.rlNotice:
                if(TextUtils.isEmpty(noticeId)) {
                    ToastUtil.toast(getContext(),"公告数据异常");
                    return;
                }
                NoticeDetailActivity.startActivity(getContext(),noticeId);
                break;

            case R.id.rlSchedule://收益
                startActivity(new Intent(getContext(),IncomeActivity.class));
                break;

            // Both items cast the host to MainActivity, so this fragment must be hosted by
            // MainActivity; any other host would throw a ClassCastException here.
            case R.id.rlOrderStatus://订单状态
            case R.id.rlStatistics://统计
                ((MainActivity)getHoldingActivity()).changeWorkFragment();
                break;
            case R.id.more:
                Intent intent = new Intent(getContext(), TakeOrderListActivity.class);
                startActivity(intent);
                break;
        }
    }
}
