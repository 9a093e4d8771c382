/*
 * Shows a supplier's deposit balance and its history of deposit records in a list. A loading
 * layout shows loading, success, empty or error, and onReload repeats the request. initView builds
 * the adapter before it requests data. The request posts the stored supplierId through
 * HttpApi.cashList and adds the result to compositeDisposable. The balance and list are filled
 * only when the supplier's settled status is 7; otherwise the balance reads 0.00 and the list
 * keeps whatever rows it had.
 */
package com.bradedex.houserepair.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.CashListBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.ToastUtil;
import com.bradedex.houserepair.widget.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

public class CashDepositActivity extends BaseActivity implements LoadingLayout.OnReloadListener {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView before the first request, because onNext reads it.
     */
    private BaseQuickAdapter<CashListBean.ListBean, BaseViewHolder> adapter;

    @BindView(R.id.loading)
    LoadingLayout loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        showBackwardViewIco(R.drawable.back);
        setTitle("保证金");
        // initAdapter must come before requestData, since both callbacks use adapter, and the
        // Loading status is set before the request goes out.
        initAdapter();
        loading.setStatus(LoadingLayout.Loading);
        loading.setOnReloadListener(this);
        requestData();
    }

    private void requestData() {
        // A progress dialog covers the loading layout; each callback cancels it before updating
        // the screen.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        // SPUtil.getUserInfo() must return stored user info here; the id is sent as text, so 12
        // becomes "12".
        map.put("supplierId", "" + SPUtil.getUserInfo().getSupplierId());
        // Passing this as context lets MySubscriber show the expired-login dialog over this
        // screen.
        compositeDisposable.add(HttpApi.cashList(new MySubscriber<>(new SubscriberOnNextListener<CashListBean>() {
            @Override
            public void onNext(CashListBean response) {
                LoadingDialogUtil.cancelProgressDialog();
                // The balance shows only when the settled status is 7; a status of 3, for example,
                // shows 0.00 even when an amount was returned.
                money.setText(response != null && response.getHfSupplierPo() != null && response.getHfSupplierPo().getSettledStatus() == 7 ? response.getHfSupplierPo()
                        .getDepositAmountStr() : "0.00");
                if (response != null && response.getHfSupplierPo() != null && response.getHfSupplierPo().getSettledStatus() == 7) {
                    // setList replaces the rows; when the status check fails the rows are left
                    // untouched, so after a reload earlier rows remain.
                    adapter.setList(response.getList());
                }
                // The check reads the adapter rather than the response, so rows kept from an
                // earlier load still give Success.
                loading.setStatus(adapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
            }

            @Override
            public void onError(String code, String message) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, message);
                // The Error status lets the user retry through onReload.
                loading.setStatus(LoadingLayout.Error);
            }
        }, this), HttpUtils.generateRequestBody(map)));
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<CashListBean.ListBean, BaseViewHolder>(R.layout.list_item_cash) {
            @Override
            protected void convert(BaseViewHolder holder, CashListBean.ListBean item) {
                TextView amount = holder.itemView.findViewById(R.id.amount);
                TextView time = holder.itemView.findViewById(R.id.time);
                TextView status = holder.itemView.findViewById(R.id.status);
                time.setText(item.getUpdateTime());
                // Type 1 shows a plus sign and types 2 and 3 a minus; any other type sets neither
                // the amount nor the status text.
                switch (item.getRecordType()) {
                    case 1:
                        amount.setText("+" + item.getChangeAmount());
                        status.setText("交保证金");
                        break;
                    case 2:
                        amount.setText("-" + item.getChangeAmount());
                        status.setText("扣除");
                        break;
                    case 3:
                        amount.setText("-" + item.getChangeAmount());
                        status.setText("退回");
                        break;
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this screen calls HttpApi directly.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cash_deposit;
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // finish runs after the base handling, so the back icon closes this screen.
        finish();
    }

    @Override
    public void onReload(View v) {
        // Each reload sends a new request and adds another disposable to compositeDisposable.
        requestData();
    }
}
