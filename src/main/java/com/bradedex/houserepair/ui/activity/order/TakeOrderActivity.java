/*
 * Shows one order passed in the launching Intent and lets the user call the order's contact or
 * claim the order. startActivity puts the OrderBean under the key "bean"; initView reads it back
 * and fills the text views, so the activity must be started with that extra. A click on call first
 * requests the CALL_PHONE permission, then shows a confirmation dialog that opens the dialer. A
 * click on takeOrder sends the order id to HttpApi.takeOrder and closes the screen on success.
 */
package com.bradedex.houserepair.ui.activity.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.OrderBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

public class TakeOrderActivity extends BaseActivity {
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.numberHint)
    TextView numberHint;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.rlNumber)
    RelativeLayout rlNumber;
    @BindView(R.id.locationHint)
    TextView locationHint;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.rlLocation)
    RelativeLayout rlLocation;
    @BindView(R.id.contentHint)
    TextView contentHint;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.commissionerHint)
    TextView commissionerHint;
    @BindView(R.id.commissioner)
    TextView commissioner;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.rlCommissioner)
    RelativeLayout rlCommissioner;
    @BindView(R.id.takeOrder)
    ImageView takeOrder;

    /**
     * The order read from the Intent in initView; every method below reads from it.
     */
    private OrderBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Entry point: the bean travels as an Intent extra under "bean", the key that initView reads.
     */
    public static void startActivity(Context context, OrderBean bean) {
        Intent intent = new Intent(context, TakeOrderActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("抢单");
        showBackwardViewIco(R.drawable.back);
        // Read before initData, which uses bean at once.
        bean = (OrderBean) getIntent().getSerializableExtra("bean");
        initData();
    }

    private void initData() {
        number.setText(bean.getOrderCode());
        location.setText(bean.getProjectOrganizationName());
        content.setText(bean.getCategoryNamePath());
        // The name and the number are joined with no separator.
        commissioner.setText(bean.getFixDirectorUserName() + bean.getFixDirectorContactNumber());
    }

    @OnClick({R.id.call, R.id.takeOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call://电话
                // The permission result arrives asynchronously. On denial a toast is shown and the
                // user is sent to this app's details settings page, built from the package name.
                new RxPermissions(this).request(Manifest.permission.CALL_PHONE)
                        .subscribe(granted -> {
                            if (granted) {
                                showCallDialog();//用户成功赋予权限
                            } else {
                                ToastUtil.toast(mAc, "请打开打电话权限再使用该功能，否则无法使用");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }
                        });
                break;
            case R.id.takeOrder://抢单
                takeOrder();
                break;
        }
    }

    private void takeOrder() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        // The id is sent as a string, built by concatenation.
        map.put("orderId", bean.getOrderId() + "");
        // The returned Disposable is added to compositeDisposable; both callbacks close the
        // loading dialog opened above.
        compositeDisposable.add(HttpApi.takeOrder(new MySubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, result);
                // Only success finishes the activity; on error the user stays on the screen and
                // can try again.
                finish();
            }

            @Override
            public void onError(String code, String message) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, message);
            }
        }, this), HttpUtils.generateRequestBody(map)));
    }

    private void showCallDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_call, null);
        TextView phone = view.findViewById(R.id.phone);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        // The number is inserted into HTML, so it is shown in the font color given there.
        phone.setText(Html.fromHtml("是否确定拨打电话 <font color=\"#5175A8\">" + bean.getFixDirectorContactNumber() + "</font>"));
        DialogUtil.customViews(this, view, 0.9);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.dismissDialog();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.dismissDialog();
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getFixDirectorContactNumber()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // finish runs after the base class's back handling.
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_take_order;
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter; takeOrder calls HttpApi directly.
        return null;
    }
}
