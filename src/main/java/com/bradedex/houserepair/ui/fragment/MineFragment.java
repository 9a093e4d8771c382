/*
 * Shows the supplier's personal page: company name, account and settlement status, income figures,
 * and links to account screens. On each resume it checks the cached user info. With no supplier id
 * it shows only the account id. Otherwise it fetches the user status, merges it into the cached
 * base info and renders from that cache, and it also fetches income statistics. Clicks open other
 * activities and are blocked without a supplier id, except exit. The status text written while
 * rendering decides what a tap on it opens. Logging out clears stored login data and returns to
 * the login screen.
 */
package com.bradedex.houserepair.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseFragment;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.StatisticsBean;
import com.bradedex.houserepair.bean.UserRegisterInfoBean;
import com.bradedex.houserepair.bean.UserStatusBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.ui.activity.CashDepositActivity;
import com.bradedex.houserepair.ui.activity.CashPaymentActivity;
import com.bradedex.houserepair.ui.activity.ContactsActivity;
import com.bradedex.houserepair.ui.activity.EditInformationActivity;
import com.bradedex.houserepair.ui.activity.EditPassWordActivity;
import com.bradedex.houserepair.ui.activity.IncomeActivity;
import com.bradedex.houserepair.ui.activity.LoginActivity;
import com.bradedex.houserepair.ui.activity.MyAccountActivity;
import com.bradedex.houserepair.ui.activity.MyLineOfBusinessActivity;
import com.bradedex.houserepair.ui.activity.MyServiceZoneActivity;
import com.bradedex.houserepair.ui.activity.QualificationPhotoActivity;
import com.bradedex.houserepair.ui.activity.VerifyCodeActivity;
import com.bradedex.houserepair.utils.AnimationUtils;
import com.bradedex.houserepair.utils.CalcUtils;
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.MyLog;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.ToastUtil;
import com.bradedex.houserepair.widget.ObservableScrollView;

import java.math.RoundingMode;

public class MineFragment extends BaseFragment {


    @BindView(R.id.rlAsset)
    RelativeLayout rlAsset;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.Clearing)
    TextView Clearing;
    @BindView(R.id.aggregate)
    TextView aggregate;
    @BindView(R.id.rlShow)
    RelativeLayout rlShow;
    @BindView(R.id.llFW)
    LinearLayout llFW;
    @BindView(R.id.llQY)
    LinearLayout llQY;
    @BindView(R.id.llFunction1)
    LinearLayout llFunction1;
    @BindView(R.id.rlFunction)
    RelativeLayout rlFunction;
    @BindView(R.id.statusImg)
    ImageView statusImg;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.rlCompanyName)
    RelativeLayout rlCompanyName;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.rlIndex)
    RelativeLayout rlIndex;
    @BindView(R.id.lineAsset)
    ImageView lineAsset;
    @BindView(R.id.clearingHint)
    TextView clearingHint;
    @BindView(R.id.indexHint)
    TextView indexHint;
    @BindView(R.id.AssetHint)
    TextView AssetHint;
    @BindView(R.id.lineClearing)
    ImageView lineClearing;


    @BindView(R.id.llEditPhone)
    LinearLayout llEditPhone;
    @BindView(R.id.llEditPD)
    LinearLayout llEditPD;
    @BindView(R.id.llZH)
    LinearLayout llZH;
    @BindView(R.id.llFunction2)
    LinearLayout llFunction2;
    @BindView(R.id.exit)
    TextView exit;
    @BindView(R.id.llBZJ)
    LinearLayout llBZJ;
    @BindView(R.id.jkTop)
    ImageView jkTop;
    @BindView(R.id.llZZ)
    LinearLayout llZZ;
    @BindView(R.id.llZH1)
    LinearLayout llZH1;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.editPhone)
    TextView editPhone;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_mine;
    }

    /**
     * There is no presenter. Requests go straight through HttpApi and are added to the inherited
     * compositeDisposable.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initListener();
    }


    @Override
    public void onResume() {
        super.onResume();
        // With supplier id 0, nothing is fetched and companyName falls back to the account id. The
        // same check blocks most clicks in onViewClicked.
        if (SPUtil.getUserInfo().getSupplierId() == 0) {
            companyName.setText(SPUtil.getUserInfo().getAccountId() + "");
        } else {
            requestStatus();
            initStatistics();
        }
    }

    /**
     * Merges four fields of the fetched status into the cached userBaseInfo instead of replacing
     * the object, so its other cached fields are kept. initData renders from that cache, so it
     * must run after putObject.
     */
    private void requestStatus() {
        compositeDisposable.add(
                HttpApi.getUserStatus(new MySubscriber<UserStatusBean>(new SubscriberOnNextListener<UserStatusBean>() {
                    @Override
                    public void onNext(UserStatusBean bean) {
                        LoadingDialogUtil.cancelProgressDialog();
                        UserRegisterInfoBean info = SPUtil.getUserBaseInfo();
                        info.getHfSupplierPo().setSupplierName(bean.getSupplierName());
                        info.getHfSupplierPo().setSettledStatus(bean.getSettledStatus());
                        info.getHfSupplierPo().setAccountStatus(bean.getAccountStatus());
                        info.getHfSupplierPo().setDepositAmount(bean.getDepositAmount());
                        // Stored under the same key that the exit path removes.
                        SPUtil.putObject("userBaseInfo", info);

                        initData();
                    }

                    @Override
                    public void onError(String code, String message) {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(getContext(), message);
                    }
                }, getContext())));
    }


    /**
     * Shows a loading dialog, then fills the order count and the this-month and total amounts from
     * one statistics response.
     */
    private void initStatistics() {
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        compositeDisposable.add(
                HttpApi.incomeStatistics(new MySubscriber<StatisticsBean>(new SubscriberOnNextListener<StatisticsBean>() {
                    @Override
                    public void onNext(StatisticsBean bean) {
                        LoadingDialogUtil.cancelProgressDialog();
                        // A missing this_month object shows 0 instead of failing on null.
                        orderNumber.setText(bean.getThis_month() == null ? "0" : "" + bean.getThis_month().getNum());
                        // A null month or a zero amount short-circuits to "0.00" before any
                        // division. Otherwise the amount goes to CalcUtils.divideStr with divisor
                        // 10000, scale 2 and HALF_DOWN.
                        Clearing.setText((bean.getThis_month() == null || bean.getThis_month().getAmountDouble() == 0) ? "0.00" : "" + CalcUtils.divideStr(bean.getThis_month().getAmountDouble(), 10000d, 2, RoundingMode.HALF_DOWN));
                        // Unlike the month figure, which uses getAmountDouble, the total reads
                        // getAmount. A null total also yields "0.00".
                        aggregate.setText((bean.getTotal() == null || bean.getTotal().getAmount() == 0) ? "0.00" : "" + CalcUtils.divideStr(bean.getTotal().getAmount(), 10000d, 2, RoundingMode.HALF_DOWN));
                    }

                    @Override
                    public void onError(String code, String message) {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(getContext(), message);
                    }
                }, getContext())));
    }

    /**
     * Reads the cached base info, not the network bean, so it reflects whatever requestStatus last
     * stored. Account status 2 wins over settled status: it hides rlFunction and shows only the
     * status image.
     */
    private void initData() {
        rlFunction.setVisibility((SPUtil.getUserBaseInfo().getHfSupplierPo().getAccountStatus() == 2) ? View.GONE : View.VISIBLE);
        // Settled status 4 or 22 hides both llFunction1 and llBZJ. The next line repeats the same
        // test for the deposit entry.
        llFunction1.setVisibility((SPUtil.getUserBaseInfo().getHfSupplierPo().getSettledStatus() == 4 || SPUtil.getUserBaseInfo().getHfSupplierPo().getSettledStatus() == 22) ? View.GONE : View.VISIBLE);
        llBZJ.setVisibility((SPUtil.getUserBaseInfo().getHfSupplierPo().getSettledStatus() == 4 || SPUtil.getUserBaseInfo().getHfSupplierPo().getSettledStatus() == 22) ? View.GONE : View.VISIBLE);
        companyName.setText(SPUtil.getUserBaseInfo().getHfSupplierPo().getSupplierName());

        if (SPUtil.getUserBaseInfo().getHfSupplierPo().getAccountStatus() == 2) {
            status.setText("");
            statusImg.setVisibility(View.VISIBLE);
        } else {
            // A settled status with no case here, such as 1 or 2, changes nothing, so the status
            // text and image keep their previous state. The texts set here are matched word for
            // word in onViewClicked, so a change to one must be made in both places.
            switch (SPUtil.getUserBaseInfo().getHfSupplierPo().getSettledStatus()) {
                case 0:
                    status.setText("请等待后台审核账号后才可使用");
                    statusImg.setVisibility(View.GONE);
                    break;
                case 3:
                case 22:
                    statusImg.setVisibility(View.GONE);
                    status.setText("重新入驻");
                    break;
                case 4:
                case 6:
                    status.setText("审核中...");
                    statusImg.setVisibility(View.GONE);
                    break;
                case 5:
                    status.setText("立即缴纳");
                    statusImg.setVisibility(View.GONE);
                    break;
                case 7:
                    // Only this case sets the image drawable. The account-status-2 branch shows
                    // the image with whatever background it already has.
                    statusImg.setBackgroundResource(R.drawable.attestation);
                    statusImg.setVisibility(View.VISIBLE);
                    status.setText("");
                    break;
                case 23:
                    status.setText("请重新提交保证金相关信息");
                    statusImg.setVisibility(View.GONE);
                    break;
            }
        }

    }


    private void initListener() {
        scrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView view, int x, int y, int oldx, int oldy) {
                MyLog.i(y + "滑动距离");
                // The limit is 230 in scroll y: at 230 or more rlShow fades out, and below that it
                // fades back in. This runs on every scroll event, so the fade calls repeat while
                // the user scrolls.
                if (y >= 230) {
                    AnimationUtils.fadeOut(rlShow);
                } else {
                    AnimationUtils.fadeIn(rlShow);
                }
            }
        });

    }

    /**
     * Passes an empty argument Bundle. Nothing in this fragment reads arguments.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.detail, R.id.llFW, R.id.llQY, R.id.llBZJ, R.id.llEditPhone, R.id.llZZ, R.id.llEditPD, R.id.status, R.id.rlCompanyName, R.id.llZH, R.id.exit, R.id.statusImg})
    public void onViewClicked(View view) {
        // Every bound click except exit is refused with a toast while supplier id is 0, so an
        // unapproved user can still log out.
        if (view.getId() != R.id.exit && SPUtil.getUserInfo().getSupplierId() == 0) {
            ToastUtil.toast(getContext(), "请等待后台审核账号后才可使用");
            return;
        }
        switch (view.getId()) {
            case R.id.detail:
                //收益明细
                startActivity(new Intent(getContext(), IncomeActivity.class));
                break;
            case R.id.llFW://我的服务类
                startActivity(new Intent(getContext(), MyLineOfBusinessActivity.class));
                break;
            case R.id.llQY://我的区域
                startActivity(new Intent(getContext(), MyServiceZoneActivity.class));
                break;
            case R.id.llBZJ://保证金
                startActivity(new Intent(getContext(), CashDepositActivity.class));
                break;
            case R.id.llEditPhone:
                VerifyCodeActivity.startActivity(getContext(), 1);
                break;
            case R.id.llZZ://资质图片
                startActivity(new Intent(getContext(), QualificationPhotoActivity.class));
                break;
            case R.id.llEditPD:
                startActivity(new Intent(getContext(), EditPassWordActivity.class));
                break;
            case R.id.rlCompanyName://通讯录
                startActivity(new Intent(getContext(), ContactsActivity.class));
                break;
            case R.id.status:
                // Branches on the displayed text, not the status code. "重新入驻" opens
                // EditInformationActivity with argument 1, and both deposit texts open
                // CashPaymentActivity. Any other text, such as "审核中..." or empty, does nothing.
                switch (status.getText().toString().trim()) {
                    case "重新入驻":
                        EditInformationActivity.startActivity(getContext(), 1);
                        break;
                    case "请重新提交保证金相关信息":
                    case "立即缴纳":
                        //缴纳保证金
                        startActivity(new Intent(getContext(), CashPaymentActivity.class));
                        break;
                }
                break;
            case R.id.llZH:
                //我的账户
                startActivity(new Intent(getContext(), MyAccountActivity.class));
                break;
            case R.id.exit:
                showExitDialog();
                break;
        }
    }

    /**
     * Builds a confirm dialog from dialog_show. Its phone TextView is reused for the question, and
     * its title view is filled but hidden.
     */
    private void showExitDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show, null);
        TextView phoneText = dialogView.findViewById(R.id.phone);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        TextView submitText = dialogView.findViewById(R.id.submit);
        TextView text = dialogView.findViewById(R.id.text);
        text.setText("退出");
        text.setVisibility(View.GONE);
        phoneText.setText("确定退出？");
        submitText.setText("确定");
        cancel.setText("取消");
        DialogUtil.customViews(getContext(), dialogView, 0.9);
        cancel.setOnClickListener(v -> DialogUtil.dismissDialog());
        // On confirm it dismisses the dialog, removes the three stored login keys and resets the
        // push alias. It then opens LoginActivity and finishes the host activity, so Back cannot
        // return to this page.
        submitText.setOnClickListener(v -> {
            DialogUtil.dismissDialog();
            SPUtil.remove("userBaseInfo");
            SPUtil.remove("userinfo");
            SPUtil.remove("token");
            JPushInterface.setAlias(getHoldingActivity().getApplicationContext(), 12, "uuu111333");
            startActivity(new Intent(getContext(), LoginActivity.class));
            getHoldingActivity().finish();
        });
    }
}
