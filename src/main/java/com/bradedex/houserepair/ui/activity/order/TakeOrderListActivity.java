/*
 * Shows a pull-to-refresh list of orders with status "21", requested 20 at a time, and opens
 * TakeOrderActivity for a tapped order. A request runs in onResume, on pull-refresh, on load-more
 * and on reload. pageNumber is the state they share: refresh and reload reset it to 1 and empty
 * the adapter, load-more increments it. The response callback compares it with the server's page
 * count to replace, append or leave the list, then sets the loading layout's status from the
 * adapter's size.
 */
package com.bradedex.houserepair.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.ToastUtil;
import com.bradedex.houserepair.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：    抢单列表
 */
public class TakeOrderListActivity extends BaseActivity implements LoadingLayout.OnReloadListener {
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * One-based page index. requestOrder sends it, and onNext reads it to choose between replacing
     * the list (page 1) and appending (later pages).
     */
    private int pageNumber = 1;

    /**
     * The adapter's data list is the only store of loaded orders; the empty/content status is
     * computed from its size.
     */
    private BaseQuickAdapter<OrderBean, BaseViewHolder> orderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_take_order_list;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; requests go straight through HttpApi from this activity.
        return null;
    }

    @Override
    protected void initView() {
        setTitle("抢单");
        showBackwardViewIco(R.drawable.back);
        initAdapter();
        initListener();
    }

    private void initListener() {
        loading.setOnReloadListener(this);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 and emptying the list first makes the response replace the
                // data instead of appending to stale items.
                pageNumber = 1;
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
                requestOrder();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested, and onNext appends it because pageNumber is now
                // above 1.
                pageNumber = pageNumber + 1;
                requestOrder();
            }
        });
    }

    private void initAdapter() {
        orderAdapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.list_item_take_order) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, OrderBean item) {
                // Views are found by id on every bind rather than through the holder's cached
                // lookups.
                TextView time = holder.itemView.findViewById(R.id.time);
                TextView title = holder.itemView.findViewById(R.id.orderTitle);
                TextView location = holder.itemView.findViewById(R.id.orderLocation);
                TextView houseNumber = holder.itemView.findViewById(R.id.houseNumber);
                RelativeLayout rl = holder.itemView.findViewById(R.id.rl);
                time.setText(item.getUpdateTime());
                title.setText(item.getCategoryNamePath());
                location.setText(item.getProjectOrganizationName());
                houseNumber.setText(item.getAddress());
                rl.setBackgroundResource(R.color.white);
            }
        };
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Passes the order at the tapped position, read from the adapter's current data.
                TakeOrderActivity.startActivity(mAc, orderAdapter.getItem(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderAdapter);
        loading.setStatus(LoadingLayout.Loading);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including on return from TakeOrderActivity, from page 1 so the
        // response replaces the list.
        pageNumber = 1;
        requestOrder();
    }

    private void requestOrder() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("status", "21");
        params.put("pageNumber", pageNumber + "");
        params.put("pageSize", "20");
        // The subscription is added to compositeDisposable, which ties the request to the
        // activity's disposal handling.
        compositeDisposable.add(HttpApi.getTakeOrderList(new MySubscriber<PageBean<OrderBean>>(new SubscriberOnNextListener<PageBean<OrderBean>>() {
            @Override
            public void onNext(PageBean<OrderBean> bean) {
                // Both indicators are finished whichever gesture started the request, so the one
                // that is running stops.
                smart.finishLoadMore();
                smart.finishRefresh();
                LoadingDialogUtil.cancelProgressDialog();
                if (bean != null) {
                    // Past the last page, for example pages = 3 with pageNumber = 4, nothing is
                    // added. With pages = 0 on page 1, the list is cleared and the empty status
                    // follows.
                    if (bean.getPages() < pageNumber) {
                        if (pageNumber == 1) {
                            orderAdapter.setList(null);
                        }
                        // 0: content shown, 1: empty
                        loading.setStatus(orderAdapter.getData().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                        return;
                    }
                    // The first page replaces the data; later pages append to it.
                    if (pageNumber == 1) {
                        orderAdapter.setList(bean.getList());
                    } else {
                        orderAdapter.addData(bean.getList());
                    }
                } else {
                    if (pageNumber == 1) {
                        // A null response on the first page clears the list; on a later page the
                        // loaded items stay.
                        orderAdapter.setNewData(null);
                    }
                }
                // Status is set from the total loaded count after the update, not from this page
                // alone.
                loading.setStatus(orderAdapter.getData().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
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
                // On failure, status 2 is shown and the server message is toasted; loaded items
                // are left in place.
                loading.setStatus(LoadingLayout.Error);
                ToastUtil.toast(mAc, msg);
            }
        }, this), HttpUtils.generateRequestBody(params)));
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // Closes the screen after the base back handling.
        finish();
    }

    @Override
    public void onReload(View v) {
        // Same reset as pull-to-refresh: back to page 1 with an empty list before requesting.
        pageNumber = 1;
        orderAdapter.getData().clear();
        orderAdapter.notifyDataSetChanged();
        requestOrder();
    }
}
