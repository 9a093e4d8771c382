/*
 * Shows a work-bench of order counts, one badge per order stage, and opens the matching order list
 * when a stage row is tapped. When the view is set up, two requests start through HttpApi. One
 * fetches per-status counts, which are grouped into stage badges. The other fetches postponement
 * counts for survey and acceptance. Both subscriptions go into the base class's
 * compositeDisposable, and either response closes the shared loading dialog. Badges with a zero
 * count are made INVISIBLE rather than GONE, so the row layout keeps its shape.
 */
package com.bradedex.houserepair.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseFragment;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.OrderNumberBean;
import com.bradedex.houserepair.bean.PostponeBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.ui.activity.order.CancelOrderActivity;
import com.bradedex.houserepair.ui.activity.order.OrderListActivity;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.ToastUtil;

import java.util.List;

public class WorkBenchFragment extends BaseFragment {


    /**
     * Each stage row follows one pattern: a count TextView used as the badge, an icon, a hint
     * label and a clickable RelativeLayout container. Only the count TextViews are written by the
     * request callbacks below.
     */
    @BindView(R.id.daiKanCha)
    TextView daiKanCha;
    @BindView(R.id.daiKanChaImg)
    ImageView daiKanChaImg;
    @BindView(R.id.daiKanChaHint)
    TextView daiKanChaHint;
    @BindView(R.id.rlDKC)
    RelativeLayout rlDKC;
    @BindView(R.id.daiShenHe)
    TextView daiShenHe;
    @BindView(R.id.daiShenHeImg)
    ImageView daiShenHeImg;
    @BindView(R.id.daiShenHeHint)
    TextView daiShenHeHint;
    @BindView(R.id.rlDaiShenhe)
    RelativeLayout rlDaiShenhe;
    @BindView(R.id.daiYanShou)
    TextView daiYanShou;
    @BindView(R.id.daiYanShouImg)
    ImageView daiYanShouImg;
    @BindView(R.id.daiYanShouHint)
    TextView daiYanShouHint;
    @BindView(R.id.rlDYS)
    RelativeLayout rlDYS;
    @BindView(R.id.yiYanShou)
    TextView yiYanShou;
    @BindView(R.id.yiYanShouImg)
    ImageView yiYanShouImg;
    @BindView(R.id.yiYanShouHint)
    TextView yiYanShouHint;
    @BindView(R.id.rlYYS)
    RelativeLayout rlYYS;
    @BindView(R.id.yiJieSuan)
    TextView yiJieSuan;
    @BindView(R.id.yiJieSuanImg)
    ImageView yiJieSuanImg;
    @BindView(R.id.yiJieSuanHint)
    TextView yiJieSuanHint;
    @BindView(R.id.rlYJS)
    RelativeLayout rlYJS;
    @BindView(R.id.jkTop)
    ImageView jkTop;
    @BindView(R.id.rlIndex)
    RelativeLayout rlIndex;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.cancelImg)
    ImageView cancelImg;
    @BindView(R.id.cancelHint)
    TextView cancelHint;
    @BindView(R.id.rlCancel)
    RelativeLayout rlCancel;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.llDone)
    LinearLayout llDone;
    @BindView(R.id.llUndo)
    LinearLayout llUndo;
    @BindView(R.id.llCancel)
    LinearLayout llCancel;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.YYSView)
    View YYSView;
    @BindView(R.id.DKCView)
    View DKCView;
    @BindView(R.id.daiShenHeView)
    View daiShenHeView;
    @BindView(R.id.indexHint)
    TextView indexHint;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.hint2)
    TextView hint2;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.hint)
    TextView hint;
    /**
     * Postponement rows for survey and acceptance follow the same badge/icon/hint/container
     * pattern and are filled by initPostpone.
     */
    @BindView(R.id.kanChaYanQi)
    TextView kanChaYanQi;
    @BindView(R.id.kanChaYanQiImg)
    ImageView kanChaYanQiImg;
    @BindView(R.id.kanChaYanQiHint)
    TextView kanChaYanQiHint;
    @BindView(R.id.rlKanChaYanQi)
    RelativeLayout rlKanChaYanQi;
    @BindView(R.id.sgyq)
    TextView sgyq;
    @BindView(R.id.sgyqImg)
    ImageView sgyqImg;
    @BindView(R.id.sgyqHint)
    TextView sgyqHint;
    @BindView(R.id.rlSGYQ)
    RelativeLayout rlSGYQ;
    @BindView(R.id.yanQi1)
    View yanQi1;
    @BindView(R.id.yanQi)
    View yanQi;
    @BindView(R.id.yanQiView)
    View yanQiView;
    @BindView(R.id.llYanQi)
    LinearLayout llYanQi;

    /**
     * No presenter is supplied; this fragment calls HttpApi directly instead of going through a
     * presenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_work;
    }

    /**
     * The two requests run independently. The loading dialog is opened only by getOrderNumber, and
     * whichever callback arrives first closes it.
     */
    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        getOrderNumber();
        initPostpone();
    }

    /**
     * 获取订单数量
     */
    private void getOrderNumber() {
        // Opened before the request is queued. Every callback of both requests cancels it,
        // including the error paths.
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        compositeDisposable.add(HttpApi.getOrderListNumber(new MySubscriber<List<OrderNumberBean>>(
                new SubscriberOnNextListener<List<OrderNumberBean>>() {
                    @Override
                    public void onNext(List<OrderNumberBean> orderNumberBeans) {
                        LoadingDialogUtil.cancelProgressDialog();
                        // An empty or null list leaves every badge as the layout defined it.
                        // Status values not listed in the switch are ignored.
                        if (orderNumberBeans == null || orderNumberBeans.size() == 0) return;
                        for (OrderNumberBean orderNumberBean : orderNumberBeans) {
                            // Several status codes map onto one badge, so for the grouped stages
                            // each entry's count is added to the number already shown. For
                            // example, entries 41 (count 3) and 52 (count 4) against a badge
                            // reading "0" give 3, then 7.
                            switch (orderNumberBean.getStatus()) {
                                case 31:  //待勘查
                                case 42:
                                    try {
                                        // Accumulation only runs while the badge holds some text
                                        // other than "99+". Once the badge reads "99+", later
                                        // entries for the same stage leave it unchanged.
                                        if (!TextUtils.isEmpty(daiKanCha.getText().toString().trim()) && !"99+".equals(daiKanCha.getText().toString())) {
                                            // The running total is read back from the TextView
                                            // itself, so the badge text is the only place the
                                            // partial sum is kept between loop iterations.
                                            int total = orderNumberBean.getCountNum() + Integer.valueOf(daiKanCha.getText().toString().trim()).intValue();
                                            daiKanCha.setVisibility(total == 0 ? View.INVISIBLE : View.VISIBLE);
                                            // Capped for display: a badge reading "60" plus a
                                            // count of 50 gives 110, which is shown as "99+".
                                            if (total > 99)
                                                daiKanCha.setText("99+");
                                            else
                                                daiKanCha.setText(total + "");
                                        }
                                    } catch (Exception e) {
                                        // Reached when the current text is not a plain integer and
                                        // Integer.valueOf throws. The badge is then overwritten
                                        // with this entry's count alone, and its visibility is not
                                        // changed.
                                        daiKanCha.setText(orderNumberBean.getCountNum() + "");
                                    }
                                    break;
                                case 41:
                                case 51:
                                case 52: //待审核
                                    try {
                                        // Same accumulate-and-cap logic as the survey stage,
                                        // applied to statuses 41, 51 and 52.
                                        if (!TextUtils.isEmpty(daiShenHe.getText().toString().trim()) && !"99+".equals(daiShenHe.getText().toString())) {
                                            int total = orderNumberBean.getCountNum() + Integer.valueOf(daiShenHe.getText().toString().trim()).intValue();
                                            daiShenHe.setVisibility(total == 0 ? View.INVISIBLE : View.VISIBLE);
                                            if (total > 99)
                                                daiShenHe.setText("99+");
                                            else
                                                daiShenHe.setText(total + "");
                                        }
                                    } catch (Exception e) {
                                        daiShenHe.setText(orderNumberBean.getCountNum() + "");
                                    }
                                    break;
                                case 61: //待验收
                                case 71:
                                case 72:
                                    try {
                                        // Same accumulate-and-cap logic, applied to statuses 61,
                                        // 71 and 72.
                                        if (!TextUtils.isEmpty(daiYanShou.getText().toString().trim()) && !"99+".equals(daiYanShou.getText().toString())) {
                                            int total = orderNumberBean.getCountNum() + Integer.valueOf(daiYanShou.getText().toString().trim()).intValue();
                                            daiYanShou.setVisibility(total == 0 ? View.INVISIBLE : View.VISIBLE);
                                            if (total > 99)
                                                daiYanShou.setText("99+");
                                            else
                                                daiYanShou.setText(total + "");
                                        }
                                    } catch (Exception e) {
                                        daiYanShou.setText(orderNumberBean.getCountNum() + "");
                                    }
                                    break;
                                case 81: //已验收
                                case 101:
                                case 91:
                                case 92:
                                    try {
                                        // Same accumulate-and-cap logic, applied to statuses 81,
                                        // 101, 91 and 92.
                                        if (!TextUtils.isEmpty(yiYanShou.getText().toString().trim()) && !"99+".equals(yiYanShou.getText().toString())) {
                                            int total = orderNumberBean.getCountNum() + Integer.valueOf(yiYanShou.getText().toString().trim()).intValue();
                                            yiYanShou.setVisibility(total == 0 ? View.INVISIBLE : View.VISIBLE);
                                            if (total > 99)
                                                yiYanShou.setText("99+");
                                            else
                                                yiYanShou.setText(total + "");
                                        }
                                    } catch (Exception e) {
                                        yiYanShou.setText(orderNumberBean.getCountNum() + "");
                                    }
                                    break;
                                // A single status feeds this badge, so the count is written
                                // directly with no summing. It is still capped at "99+" and hidden
                                // when zero.
                                case 111: //已结算
                                    yiJieSuan.setVisibility(orderNumberBean.getCountNum() == 0 ? View.INVISIBLE : View.VISIBLE);
                                    if (orderNumberBean.getCountNum() > 99) {
                                        yiJieSuan.setText("99+");
                                    } else {
                                        yiJieSuan.setText(orderNumberBean.getCountNum() + "");
                                    }
                                    break;
                                // Also written directly from one status. A count of 0 hides the
                                // badge, and 150 would be shown as "99+".
                                case 201: //已取消
                                    cancel.setVisibility(orderNumberBean.getCountNum() == 0 ? View.INVISIBLE : View.VISIBLE);
                                    if (orderNumberBean.getCountNum() > 99) {
                                        cancel.setText("99+");
                                    } else {
                                        cancel.setText(orderNumberBean.getCountNum() + "");
                                    }
                                    break;
                            }
                        }


                    }

                    @Override
                    public void onError(String code, String errorMessage) {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(getContext(), errorMessage);
                    }
                }, getContext())));

    }

    /**
     * Fetches the number of postponed orders in the survey and acceptance stages. No loading
     * dialog is opened here, but both callbacks still cancel the shared one.
     */
    private void initPostpone() {
        compositeDisposable.add(HttpApi.postpone(new MySubscriber<>(new SubscriberOnNextListener<PostponeBean>() {
            @Override
            public void onNext(PostponeBean bean) {
                LoadingDialogUtil.cancelProgressDialog();
                // Unlike the order-count badges, these counts are shown as-is with no "99+" cap. A
                // value of 0 hides the badge but keeps its space.
                kanChaYanQi.setVisibility(bean.getSurvey() == 0 ? View.INVISIBLE : View.VISIBLE);
                kanChaYanQi.setText(bean.getSurvey() + "");
                // The acceptance count drives the construction-postponement row, whose click opens
                // the same list as the pending-acceptance stage.
                sgyq.setVisibility(bean.getAcceptance() == 0 ? View.INVISIBLE : View.VISIBLE);
                sgyq.setText(bean.getAcceptance() + "");
            }

            @Override
            public void onError(String code, String errorMessage) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(getContext(), errorMessage);
            }
        }, getContext())));
    }


    /**
     * Each row opens OrderListActivity with one representative status code of its group: 31, 41,
     * 71, 81 or 111. The cancelled row, bound through llCancel rather than rlCancel, opens
     * CancelOrderActivity instead.
     */
    @OnClick({R.id.rlDKC, R.id.rlDaiShenhe, R.id.rlYJS, R.id.rlYYS, R.id.llCancel, R.id.rlDYS, R.id.rlKanChaYanQi, R.id.rlSGYQ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlDKC:
            // The survey-postponement row shares the pending-survey list, status 31, rather than
            // having a list of its own.
            case R.id.rlKanChaYanQi:
                OrderListActivity.startActivity(getContext(), 31);
                break;
            case R.id.rlDaiShenhe:
                OrderListActivity.startActivity(getContext(), 41);
                break;
            case R.id.rlDYS:
            // The construction-postponement row shares the pending-acceptance list, status 71.
            // Note that this passes 71, not 61, which is the first code of that group.
            case R.id.rlSGYQ:
                OrderListActivity.startActivity(getContext(), 71);
                break;
            case R.id.rlYYS:
                OrderListActivity.startActivity(getContext(), 81);
                break;
            case R.id.rlYJS:
                OrderListActivity.startActivity(getContext(), 111);
                break;
            case R.id.llCancel:
                CancelOrderActivity.startActivity(getContext());
                break;
        }
    }
}
