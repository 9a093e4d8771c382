/*
 * Runs a four-step profile editor: identity, business scope, service area and withdrawal account.
 * Each step is a fragment swapped into framelayout by goStep, which also sets the title, the step
 * icons, the arrow markers and the forward "edit" button. Tabs for later steps open only when the
 * cached user info from SPUtil already holds the earlier step's data. Back walks one step down
 * until step 1 and then closes the screen. A separate scan flow opens ScanActivity, confirms the
 * returned qrcodeId in a bottom dialog, and posts it with the saved token.
 */
package com.bradedex.houserepair.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.Service.DeskService;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.ui.fragment.AccountFragment;
import com.bradedex.houserepair.ui.fragment.IdentityInformationFragment;
import com.bradedex.houserepair.ui.fragment.LineOfBusinessFragment;
import com.bradedex.houserepair.ui.fragment.ServiceZoneFragment;
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class EditInformationActivity extends BaseActivity {

    @BindView(R.id.imageIdentity)
    ImageView imageIdentity;
    @BindView(R.id.llIdentity)
    LinearLayout llIdentity;
    @BindView(R.id.imagSecope)
    ImageView imagSecope;
    @BindView(R.id.llSecope)
    LinearLayout llSecope;
    @BindView(R.id.imagArea)
    ImageView imagArea;
    @BindView(R.id.llArea)
    LinearLayout llArea;
    @BindView(R.id.imageAccount)
    ImageView imageAccount;
    @BindView(R.id.llAccount)
    LinearLayout llAccount;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.identity)
    ImageView identity;
    @BindView(R.id.lineofbusiness)
    ImageView lineofbusiness;
    @BindView(R.id.servicezone)
    ImageView servicezone;
    @BindView(R.id.account)
    ImageView account;
    // 页面
    private IdentityInformationFragment identityInformationFragment;// 身份
    private LineOfBusinessFragment lineOfBusinessFragment;// 业务范围
    private ServiceZoneFragment serviceZoneFragment;// 服务区域
    private AccountFragment accountFragment;// 账号信息

    /**
     * The step the screen was asked to open on, read from the "step" extra in initView.
     */
    private int step;
    FragmentManager fragmentManager;
    /**
     * goStep and setDefaultFragment each begin a fresh transaction here and commit it before
     * returning.
     */
    FragmentTransaction transaction;
    /**
     * Stays 0 when the screen opens on step 1 through setDefaultFragment, because only goStep
     * assigns it. In that case onBackward finishes right away.
     */
    private int current;// 当前进度
    /**
     * The fragment that goStep last placed. setDefaultFragment does not update it.
     */
    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    /**
     * The result comes back in onActivityResult under REQUESTCODE.
     */
    public void scan() {
        Intent intent = new Intent(this, ScanActivity.class);
        startActivityForResult(intent, REQUESTCODE);
    }

    private final static int REQUESTCODE = 10011;//扫码请求码

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user leaving the scanner, is ignored before
        // the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUESTCODE:
                // A null Intent is skipped. If the "qrcodeId" extra is absent, null is still
                // passed on to the dialog.
                if (data != null) {
                    String qrcodeId = data.getStringExtra("qrcodeId");
                    showAffirmDialog(qrcodeId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both buttons close the dialog through DialogUtil. Only submit goes on to send the code.
     */
    private void showAffirmDialog(String qrcodeId) {
        View defaultView = LayoutInflater.from(this).inflate(R.layout.dialog_scan, null);
        TextView cancel = defaultView.findViewById(R.id.cancel);
        TextView submit = defaultView.findViewById(R.id.submit);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                // Closes the confirm dialog first, and then the request shows its own loading
                // dialog.
                requestScan(qrcodeId);
            }
        });

        DialogUtil.customViewShowBottom(this, defaultView);
    }

    /**
     * Sends the scanned qrcodeId together with the stored token as the request body. The loading
     * dialog shown here is hidden on both success and error. The subscription goes into
     * compositeDisposable along with this screen's other requests.
     */
    private void requestScan(String qrcodeId) {
        LoadingDialogUtil.showLoadingProgressDialog(this);

        Map<String, String> map = new HashMap<>();
        map.put("qrcodeId", qrcodeId);
        map.put("token", SPUtil.getToken());

        compositeDisposable.add(HttpApi.scan(new MySubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // On success only the loading dialog is hidden. The response object is not read.
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                // On failure the message supplied with the error is shown as a toast.
                ToastUtil.toast(mAc, msg);
            }

        }, this), HttpUtils.generateRequestBody(map)));
    }


    /**
     * The step, 1 to 4, travels as the "step" extra. initView reads it, and every fragment
     * receives the same extras as its arguments.
     */
    public static void startActivity(Context context, int step) {
        Intent intent = new Intent(context, EditInformationActivity.class);
        intent.putExtra("step", step);
        context.startActivity(intent);
    }

    /**
     * Places the identity fragment without the icon, arrow, current or forward-button updates that
     * goStep makes. initView has already set the title for this path.
     */
    private void setDefaultFragment() {
        if (identityInformationFragment == null) {
            identityInformationFragment = new IdentityInformationFragment();
            identityInformationFragment.setArguments(getIntent().getExtras());
        }
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.framelayout, identityInformationFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_information_edit;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @Override
    protected void initView() {
        // Defaults to 1 when the extra is missing.
        step = getIntent().getIntExtra("step", 1);

        setTitle("身份信息");
        showBackwardViewIco(R.drawable.back);
        // All four fragments are built up front with the intent extras. Because of this, goStep's
        // null checks normally find an instance and reuse it on every switch.
        identityInformationFragment = new IdentityInformationFragment();
        identityInformationFragment.setArguments(getIntent().getExtras());

        accountFragment = new AccountFragment();
        accountFragment.setArguments(getIntent().getExtras());

        lineOfBusinessFragment = new LineOfBusinessFragment();
        lineOfBusinessFragment.setArguments(getIntent().getExtras());

        serviceZoneFragment = new ServiceZoneFragment();
        serviceZoneFragment.setArguments(getIntent().getExtras());

        // Step 1 takes the lighter setDefaultFragment path, and every other value goes through
        // goStep. For example, a value of 5 hides the forward button, sets current to 5 and
        // commits an empty transaction. A back press then calls goStep(4).
        if (step == 1) {
            setDefaultFragment();
        } else {
            goStep(step);
        }
    }

    /**
     * Moves one step down, for example from current 3 to goStep(2). When current is 1 or 0, it
     * finishes the activity.
     */
    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        if (current > 1) {
            goStep(current - 1);
        } else {
            finish();
        }
    }

    /**
     * When current is 2, the business-scope editor opens. Any other value opens the area editor.
     */
    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        if (current == 2) {//编辑业务范围
            startActivity(new Intent(this, LineOfBusunessNewActivity.class));
        } else {//编辑服务区域
            startActivity(new Intent(this, AreaActivity.class));
        }
    }

    /**
     * @param step 1:身份信息。2:业务范围。3：服务区域。4：账号信息
     */
    public void goStep(int step) {
        // The "编辑" forward button is shown only on the business-scope and service-area steps.
        if (step == 2 || step == 3) {
            showForwardView("编辑", true);
        } else {
            showForwardView("", false);
        }
        // Recorded before the switch, so an out-of-range step is still stored and onBackward will
        // step down from it.
        current = step;
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Each case marks its own step and the earlier steps with selected drawables and resets
        // the later ones to plain. It also makes exactly one of the four arrow images visible.
        switch (step) {
            case 1:
                setTitle("身份信息");
                identity.setBackgroundResource(R.drawable.identity);
                lineofbusiness.setBackgroundResource(R.drawable.lineofbusiness);
                servicezone.setBackgroundResource(R.drawable.servicezone);
                account.setBackgroundResource(R.drawable.account);

                imageIdentity.setVisibility(View.VISIBLE);
                imagArea.setVisibility(View.GONE);
                imageAccount.setVisibility(View.GONE);
                imagSecope.setVisibility(View.GONE);
                if (identityInformationFragment == null) {
                    identityInformationFragment = new IdentityInformationFragment();
                }
                transaction.replace(R.id.framelayout, identityInformationFragment);
                currentFragment = identityInformationFragment;
                break;

            case 2:
                // If the cached user has no business entries, the editor opens on top at once. The
                // fragment is still placed underneath it.
                if (SPUtil.getUserBaseInfo().getHfSupplierBusinessPoList() == null || SPUtil.getUserBaseInfo().getHfSupplierBusinessPoList().size() < 1) {
                    startActivity(new Intent(EditInformationActivity.this, LineOfBusunessNewActivity.class));
                }

                setTitle("业务范围");
                lineofbusiness.setBackgroundResource(R.drawable.lineofbusinessselected);
                servicezone.setBackgroundResource(R.drawable.servicezone);
                account.setBackgroundResource(R.drawable.account);

                imageIdentity.setVisibility(View.GONE);
                imagArea.setVisibility(View.GONE);
                imageAccount.setVisibility(View.GONE);
                imagSecope.setVisibility(View.VISIBLE);

                if (lineOfBusinessFragment == null) {
                    lineOfBusinessFragment = new LineOfBusinessFragment();
                }
                transaction.replace(R.id.framelayout, lineOfBusinessFragment);
                currentFragment = lineOfBusinessFragment;
                break;
            case 3:
                // As in step 2: with no cached service areas, AreaActivity opens on top of the
                // fragment.
                if (SPUtil.getUserBaseInfo().getHfSupplierServiceAreaPoList() == null || SPUtil.getUserBaseInfo().getHfSupplierServiceAreaPoList().size() < 1) {
                    startActivity(new Intent(EditInformationActivity.this, AreaActivity.class));
                }

                setTitle("服务区域");


                lineofbusiness.setBackgroundResource(R.drawable.lineofbusinessselected);
                servicezone.setBackgroundResource(R.drawable.servicezoneselected);
                account.setBackgroundResource(R.drawable.account);

                imageIdentity.setVisibility(View.GONE);
                imagArea.setVisibility(View.VISIBLE);
                imageAccount.setVisibility(View.GONE);
                imagSecope.setVisibility(View.GONE);

                if (serviceZoneFragment == null) {
                    serviceZoneFragment = new ServiceZoneFragment();
                }
                transaction.replace(R.id.framelayout, serviceZoneFragment);
                currentFragment = serviceZoneFragment;

                break;
            case 4:
                setTitle("提现账户");

                lineofbusiness.setBackgroundResource(R.drawable.lineofbusinessselected);
                servicezone.setBackgroundResource(R.drawable.servicezoneselected);
                account.setBackgroundResource(R.drawable.accountselected);

                imageIdentity.setVisibility(View.GONE);
                imagArea.setVisibility(View.GONE);
                imageAccount.setVisibility(View.VISIBLE);
                imagSecope.setVisibility(View.GONE);

                if (accountFragment == null) {
                    accountFragment = new AccountFragment();
                }
                transaction.replace(R.id.framelayout, accountFragment);
                currentFragment = accountFragment;
                break;


            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state is
        // saved. If the activity is later restored, that change can be lost.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Tabs are gated by cached user info. Identity always opens. Business scope needs a non-empty
     * business licence, service area needs at least one business entry, and account needs at least
     * one service area. A blocked tap returns without any feedback.
     */
    @OnClick({R.id.llIdentity, R.id.llSecope, R.id.llArea, R.id.llAccount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llIdentity:
                goStep(1);
                break;
            case R.id.llSecope:
                if (TextUtils.isEmpty(SPUtil.getUserBaseInfo().getHfSupplierBasePo()
                        .getBusinessLicence())) {
                    return;
                }
                goStep(2);
                break;
            case R.id.llArea:
                if (SPUtil.getUserBaseInfo().getHfSupplierBusinessPoList() == null || SPUtil.getUserBaseInfo().getHfSupplierBusinessPoList().size() < 1) {
                    return;
                }
                goStep(3);
                break;
            case R.id.llAccount:
                if (SPUtil.getUserBaseInfo().getHfSupplierServiceAreaPoList() == null || SPUtil.getUserBaseInfo().getHfSupplierServiceAreaPoList().size() < 1) {
                    return;
                }
                goStep(4);
                break;
            default:
                break;
        }
    }


    /**
     * Stops DeskService when this screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(new Intent(this, DeskService.class));
    }
}
