/*
 * Verifies the user's phone with an SMS code and then opens a follow-up screen chosen by the
 * "type" extra: 1 opens EditPhoneActivity, 2 opens EditPassWordActivity, and any other value just
 * closes. Tapping sendCode requests a code. On success, a Timer counts down 60 seconds and shows
 * the remaining time on the button, and further send taps are ignored until countdown returns to
 * 60. The next button becomes clickable once the field has text. Submitting needs a trimmed code
 * of exactly six characters and a confirmation in a dialog. countdown is written on the timer
 * thread and read on the UI thread.
 */
package com.bradedex.houserepair.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class VerifyCodeActivity extends BaseActivity {
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.sendCode)
    TextView sendCode;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.next)
    ImageView next;

    /**
     * Taken from the "type" extra, defaulting to 0, and read only after a successful submission.
     */
    private int type;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * A value of 60 means no countdown is running; any other value blocks new code requests.
     */
    int countdown = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("手机验证");
        showBackwardViewIco(R.drawable.back);
        // The stored account id is shown here and is also sent as accountId in both requests.
        phone.setText(SPUtil.getUserInfo().getAccountId());
        type = getIntent().getIntExtra("type", 0);
        initListener();
    }

    private void initListener() {
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The next button's image and clickable flag follow whether the trimmed field is
                // empty.
                if (TextUtils.isEmpty(code.getText().toString().trim())) {
                    next.setBackgroundResource(R.drawable.next);
                    next.setClickable(false);
                } else {
                    next.setBackgroundResource(R.drawable.nextred);
                    next.setClickable(true);
                }
            }
        });
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks from posting updates to views after the screen is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.next, R.id.sendCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                // 不输入不让提交
                if (TextUtils.isEmpty(code.getText().toString().trim()) || code.getText().toString().trim().length() != 6) {
                    ToastUtil.toast(this, "请输入正确的验证码");
                    return;
                }
                showSubmitDialog();
                break;
            case R.id.sendCode:
                // A tap during a countdown is ignored, so no second code is requested until the
                // timer resets to 60.
                if (countdown != 60) {
                    return;
                }
                requestCode();
                break;
        }
    }

    /**
     * 弹窗确认是否提交
     */
    private void showSubmitDialog() {
        // 自定义布局
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_show, null);
        TextView phone = view.findViewById(R.id.phone);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        TextView title = view.findViewById(R.id.text);
        title.setText("提示");
        title.setVisibility(View.GONE);
        phone.setText("确定提交？");
        submit.setText("确定");
        cancel.setText("取消");
        DialogUtil.customViews(this, view, 0.9);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定提交
                DialogUtil.dismissDialog();
                requestSubmit();
            }
        });
    }

    /**
     * 提交验证码
     */
    private void requestSubmit() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("accountId", SPUtil.getUserInfo().getAccountId());
        map.put("code", code.getText().toString().trim());
        compositeDisposable.add(HttpApi.submitCodePhone(new MySubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                LoadingDialogUtil.cancelProgressDialog();
                // Only types 1 and 2 open another screen; other values go straight to finish.
                switch (type) {
                    case 1:
                        startActivity(new Intent(mAc, EditPhoneActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(mAc, EditPassWordActivity.class));
                        break;
                }
                // This screen finishes in every success case, so going back from the next screen
                // skips it.
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, msg);
            }
        }, this), HttpUtils.generateRequestBody(map)));
    }

    /**
     * 请求验证码
     */
    private void requestCode() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("accountId", SPUtil.getUserInfo().getAccountId());
        compositeDisposable.add(HttpApi.sendCode(new MySubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, "验证码发送成功，请注意查收");
                // The check keeps a second timer from starting if a countdown is already running
                // when the response arrives.
                if (countdown == 60) {
                    setTimerTask();
                    // The first tick runs after one second and later ticks follow each second.
                    // countdown goes 60→59 at 1 s and reaches 0 at 60 s; the tick at 61 s resets
                    // it to 60 and restores the button text.
                    timer.schedule(timerTask, 1000, 1000);
                }

            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, msg);
            }
        }, this), HttpUtils.generateRequestBody(map)));
    }

    /**
     * A new Timer and task are created for each countdown, and this must run before timer.schedule
     * in requestCode.
     */
    public void setTimerTask() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer's background thread, so every change to sendCode is
                // posted through runOnUiThread.
                if (countdown <= 0) {
                    if (timer != null) {
                        timerTask.cancel();
                        timer.cancel();
                    }
                    // Setting countdown back to 60 is what allows sendCode to request again.
                    countdown = 60;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendCode.setText("发送验证码");
                            sendCode.setTextColor(getResources().getColor(R.color.baseRed));
                        }
                    });
                } else {
                    countdown--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The Runnable reads countdown when it runs, not when it is posted; a
                            // value of 59 shows "59 s后可重发" with the number in red.
                            sendCode.setText(Html.fromHtml("<font color=\"#E6193D\">" + countdown + "</font><font color=\"#A0A7AF\"> s后可重发</font>"));
                        }
                    });
                }
                // 倒计时
            }
        };
    }

    /**
     * 入口
     */
    public static void startActivity(Context context, int type) {
        // initView reads the "type" extra back to choose the screen that opens after a successful
        // verification.
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
