/*
 * Shows the bank entries fetched from the server and lets the user filter them by name, then
 * returns the tapped entry over EventBus and closes. initView creates both lists and the adapter,
 * puts the layout in its Loading state, starts the request and then installs the text watcher. The
 * response fills the adapter and allBankList, and sets the layout to Success, Empty or Error.
 * Filtering runs only when the search icon is tapped; clearing the query restores the full list.
 * allBankList is the source for every filter pass, and searchBankList is refilled on each pass.
 */
package com.bradedex.houserepair.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.bradedex.houserepair.bean.BankBean;
import com.bradedex.houserepair.bean.EventBusBean;
import com.bradedex.houserepair.bean.PageBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.ToastUtil;
import com.bradedex.houserepair.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchBankActivity extends BaseActivity {
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Last list the server returned; it is the input to setSearchData and is shown again when the
     * query is cleared.
     */
    private List<BankBean> allBankList;
    private BaseQuickAdapter<BankBean, BaseViewHolder> bankAdapter;
    /**
     * Holds the matches of the latest search; it is cleared at the start of each pass rather than
     * replaced.
     */
    private List<BankBean> searchBankList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("对公银行");
        // The lists are created before the request starts, so a search tapped before the response
        // arrives loops over an empty list.
        allBankList = new ArrayList<>();
        searchBankList = new ArrayList<>();
        showBackwardViewIco(R.drawable.back);
        // The adapter must exist before the request and the watcher are set up, because both the
        // response callback and afterTextChanged call bankAdapter.setList.
        initAdapter();
        // The layout stays in Loading until onNext or onError replaces the status.
        loading.setStatus(LoadingLayout.Loading);
        requestData();
        initListener();
    }

    private void initListener() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    bankAdapter.setList(allBankList);
                }
            }
        });
    }

    private void requestData() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        // The value "1" is sent in the request body as the typeCode field.
        map.put("typeCode", "1");
        compositeDisposable.add(HttpApi.getBank(new MySubscriber<>(new SubscriberOnNextListener<PageBean<BankBean>>() {
            @Override
            public void onNext(PageBean<BankBean> bankBeanPageBean) {
                // Both callbacks dismiss the progress dialog first, so it closes whether the call
                // succeeds or fails.
                LoadingDialogUtil.cancelProgressDialog();
                bankAdapter.setList(bankBeanPageBean.getList());
                // A null list keeps allBankList empty, as the search loops over it.
                allBankList = bankBeanPageBean.getList() != null ? bankBeanPageBean.getList() : allBankList;
                // Success is shown only for a non-empty list; a null or empty list shows the Empty
                // state.
                if (bankBeanPageBean != null && bankBeanPageBean.getList() != null && bankBeanPageBean.getList().size() != 0) {
                    loading.setStatus(LoadingLayout.Success);
                } else {
                    loading.setStatus(LoadingLayout.Empty);
                }
            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, msg);
                // A failed request shows the server message as a toast and switches the layout to
                // Error.
                loading.setStatus(LoadingLayout.Error);
            }
        }, this), HttpUtils.generateRequestBody(map)));
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_bank;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    private void initAdapter() {
        bankAdapter = new BaseQuickAdapter<BankBean, BaseViewHolder>(R.layout.list_item_bank) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, BankBean bankBean) {
                // Each row shows only the bank's dictionary value.
                TextView bankName = baseViewHolder.itemView.findViewById(R.id.bankName);
                bankName.setText(bankBean.getDictionaryValue());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The tapped BankBean is posted under the key "bank" on the default EventBus, and
                // the screen then finishes.
                EventBus.getDefault().post(new EventBusBean("bank", bankAdapter.getItem(i)));
                finish();
            }
        });
        recyclerView.setAdapter(bankAdapter);
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        // A blank or whitespace-only query is rejected with a toast and no filtering runs.
        if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入项目名称");
            return;
        }
        setSearchData();
    }

    /**
     * Keeps, in their original order, the entries of allBankList whose dictionary value contains
     * the trimmed query as a case-sensitive substring, then shows them. For example, the query
     * "建设" keeps "中国建设银行" and drops "中国银行". The query is read from the field again for each entry.
     */
    public void setSearchData() {
        searchBankList.clear();
        for (BankBean bankBean : allBankList) {
            if (bankBean.getDictionaryValue().contains(searchEdit.getText().toString().trim())) {
                searchBankList.add(bankBean);
            }
        }
        bankAdapter.setList(searchBankList);
    }
}
