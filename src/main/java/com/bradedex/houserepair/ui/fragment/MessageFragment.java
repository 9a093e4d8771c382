/*
 * Shows the user's messages in a paged list with an unread counter, pull-to-refresh, load-more and
 * a mark-all-read button. The field pageNumber is shared state: refresh, reload, load-more,
 * mark-all-read and onResume each set it before calling requestMessageList, which reads it to
 * decide whether the response replaces the list or is appended to it. Each response or failure
 * also sets the LoadingLayout status and ends the refresh or load-more animation. Tapping a row
 * opens MessageDetailActivity with that message's id.
 */
package com.bradedex.houserepair.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseFragment;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.MessageBean;
import com.bradedex.houserepair.bean.PageBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.ui.activity.MessageDetailActivity;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.ToastUtil;
import com.bradedex.houserepair.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment implements LoadingLayout.OnReloadListener, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.indexHint)
    TextView indexHint;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.messageNumber)
    TextView messageNumber;
    @BindView(R.id.rlIndex)
    RelativeLayout rlIndex;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.jkTop)
    ImageView jkTop;
    private BaseQuickAdapter<MessageBean, BaseViewHolder> messageAdapter;

    /**
     * The 1-based page that the next requestMessageList call will fetch.
     */
    private int pageNumber = 1;
    /**
     * Ids of unread messages among the loaded rows; setUnReadNumber refills it.
     */
    private List<String> unReadId;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_message;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {
        // Created before anything else, because setUnReadNumber clears it without a null check.
        unReadId = new ArrayList<>();
        initAdapter();
        initListener();
        pageNumber = 1;
        requestMessageList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, for example after returning from a message's detail page, so both
        // the count and page 1 are fetched again.
        requestMessageNumber();
        pageNumber = 1;
        requestMessageList();
    }

    private void requestMessageNumber() {
        compositeDisposable.add(HttpApi.unReadMessageNumber(new MySubscriber<>(new SubscriberOnNextListener<Integer>() {

            @Override
            public void onNext(Integer count) {
                // The server count is shown as plain text; a failure only toasts and leaves the
                // old number.
                messageNumber.setText(count + "");
            }

            @Override
            public void onError(String code, String message) {
                ToastUtil.toast(getContext(), message);
            }


        }, getContext())));
    }

    private void initListener() {
        smart.setOnLoadMoreListener(this);
        smart.setOnRefreshListener(this);
        // The layout starts in Loading and stays there until the first list response or error sets
        // another status.
        loading.setStatus(LoadingLayout.Loading);
        loading.setOnReloadListener(this);
    }

    private void initAdapter() {
        messageAdapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.list_item_message) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean item) {
                ImageView status = helper.getView(R.id.status);
                TextView time = helper.getView(R.id.time);
                TextView content = helper.getView(R.id.content);
                ImageView readImg = helper.getView(R.id.readImg);
                time.setText(item.getUpdateTime());
                content.setText(item.getMessageContent());
                // Unread messages (isRead 0) get dark text and the unread image; read ones get
                // grey text and the image is removed.
                content.setTextColor(item.getIsRead() == 0 ? getResources().getColor(R.color.color_151C26) : getResources().getColor(R.color.color_999999));
                readImg.setVisibility(item.getIsRead() == 0 ? View.VISIBLE : View.GONE);
                // Order messages (type 1) take their icon from the order status; the listed codes
                // map to the failed or passed images and all others to the default. Type 2 and
                // other types use the default too.
                switch (item.getMessageType()) {
                    case 1:
                        switch (item.getOrderStatus()) {
                            case 42:
                            case 72:
                            case 52:
                            case 92:
                                status.setBackgroundResource(R.drawable.orderunpass);
                                break;
                            case 61:
                            case 111:
                            case 51:
                            case 81:
                                status.setBackgroundResource(R.drawable.orderpass);
                                break;
                            case 91:
                                status.setBackgroundResource(R.drawable.orderpass);
                                break;
                            default:
                                status.setBackgroundResource(R.drawable.yiban);
                        }
                        break;
                    case 2:
                    default:
                        status.setBackgroundResource(R.drawable.yiban);
                        break;
                }
            }
        };

        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The id is passed as a string.
                MessageDetailActivity.startActivity(getContext(), messageAdapter.getItem(position).getId() + "");
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(messageAdapter);
    }

    @OnClick(R.id.right)
    public void onViewClicked() {
        requestReadAllMessage();
    }

    /**
     * 全部已读
     */
    private void requestReadAllMessage() {
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        compositeDisposable.add(HttpApi.readAllMessage(new MySubscriber<>(new SubscriberOnNextListener() {

            @Override
            public void onNext(Object o) {
                LoadingDialogUtil.cancelProgressDialog();
                pageNumber = 1;
                messageNumber.setText("0");
                requestMessageList();
                ToastUtil.toast(getContext(), "操作成功");
            }

            @Override
            public void onError(String code, String message) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(getContext(), message);
            }


        }, getContext())));
    }

    /**
     * 已读请求
     */
    private void requestReadMessage() {
        // Joins the ids of every loaded row with commas, for example ids 5, 8 and 9 give "5,8,9";
        // with no rows the value is an empty string.
        Map<String, String> map = new HashMap<>();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < messageAdapter.getItemCount(); i++) {
            if (i == 0) {
                stringBuffer.append(messageAdapter.getItem(i).getId());
            } else {
                stringBuffer.append(",");
                stringBuffer.append(messageAdapter.getItem(i).getId());
            }
        }
        map.put("ids", stringBuffer.toString().trim());
        compositeDisposable.add(HttpApi.messageRead(new MySubscriber<>(new SubscriberOnNextListener() {

            @Override
            public void onNext(Object o) {
                LoadingDialogUtil.cancelProgressDialog();
                // After success every loaded row is marked read locally and redrawn, without
                // fetching again.
                for (int i = 0; i < messageAdapter.getItemCount(); i++) {
                    messageAdapter.getItem(i).setIsRead(1);
                }
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String message) {
                LoadingDialogUtil.cancelProgressDialog();
                // A failure here also switches the whole layout to its Error state.
                loading.setStatus(LoadingLayout.Error);
                ToastUtil.toast(getContext(), message);
            }

        }, getContext()), HttpUtils.generateRequestBody(map)));
    }

    @Override
    public void onReload(View v) {
        // Clears the rows right away so the empty list shows while page 1 loads.
        pageNumber = 1;
        messageAdapter.getData().clear();
        messageAdapter.notifyDataSetChanged();
        requestMessageList();
    }

    private void requestMessageList() {
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", pageNumber + "");
        // Pages are always asked for 20 messages at a time.
        map.put("pageSize", "20");
        compositeDisposable.add(HttpApi.getMessageList(new MySubscriber<>(new SubscriberOnNextListener<PageBean<MessageBean>>() {
            @Override
            public void onNext(PageBean<MessageBean> messageBeanPageBean) {
                // Both finish calls are made because the response cannot tell whether a refresh or
                // a load-more started it.
                smart.finishLoadMore();
                smart.finishRefresh();
                LoadingDialogUtil.cancelProgressDialog();
                if (messageBeanPageBean != null) {
                    //如果当前请求页大于总页数，新数据结束
                    if (messageBeanPageBean.getPages() < pageNumber) {
                        // Past the last page only a page-1 request clears the list; later pages
                        // keep their rows. For example, pages 3 and pageNumber 4 append nothing,
                        // and the status stays Success because rows exist. pageNumber is not
                        // reduced here, so the next load-more asks for page 5.
                        if (pageNumber == 1) {
                            messageAdapter.setList(null);
                        }
                        loading.setStatus(messageAdapter.getData().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                        return;
                    }
                    // Page 1 replaces the rows and later pages are appended.
                    if (pageNumber == 1) {
                        messageAdapter.setList(messageBeanPageBean.getList());
                    } else {
                        messageAdapter.addData(messageBeanPageBean.getList());
                    }
                } else {
                    // An empty response body clears the list only on page 1.
                    if (pageNumber == 1) {
                        messageAdapter.setList(null);
                    }
                }
                // Success or Empty depends only on how many rows are now in the adapter.
                loading.setStatus(messageAdapter.getData().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                messageAdapter.notifyDataSetChanged();
            }


            @Override
            public void onError(String code, String message) {
                // A failed page is asked for again by the next load-more.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                LoadingDialogUtil.cancelProgressDialog();
                // The Error status is set even when earlier pages are already on screen.
                loading.setStatus(LoadingLayout.Error);
                ToastUtil.toast(getContext(), message);
            }


        }, getContext()), HttpUtils.generateRequestBody(map)));
    }

    /**
     * 筛选未读消息个数
     */
    private void setUnReadNumber() {
        // Counts only the rows loaded so far, so it can differ from the server's count. For
        // example, 20 loaded rows with 3 unread show "3".
        unReadId.clear();
        for (MessageBean messageBean : messageAdapter.getData()) {
            //未读的添加id
            if (messageBean.getIsRead() == 0) {
                unReadId.add(messageBean.getId() + "");
            }
        }
        messageNumber.setText(unReadId.size() + "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; on failure onError steps it back.
        pageNumber++;
        requestMessageList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Same as onReload: the list is cleared and page 1 is fetched again.
        pageNumber = 1;
        messageAdapter.getData().clear();
        messageAdapter.notifyDataSetChanged();
        requestMessageList();
    }
}
