/*
 * Changes the account's phone number. The user first requests an SMS code for the new number, then
 * submits the number together with that code. The shared countdown field gates resending: the code
 * button works only while countdown is 60. A successful send starts a Timer that counts down once
 * a second and restores the button at the end. Submit checks the number and code lengths, asks for
 * confirmation, and posts the change. On success, it writes the new number into the locally stored
 * user info before finishing.
 */
package com.bradedex.houserepair.ui.activity;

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
import com.bradedex.houserepair.bean.UserInfoBean;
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

public class EditPhoneActivity  extends BaseActivity{

    @BindView(R.id.userNameHint)
    TextView userNameHint;
    /**
     * Holds the new phone number; it is used as "accountId" both for the code request and for the
     * final submit.
     */
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.passWordHint)
    TextView passWordHint;
    /**
     * Holds the verification code, not a password, despite its name.
     */
    @BindView(R.id.passWord)
    EditText passWord;
    @BindView(R.id.sendCode)
    TextView sendCode;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.submit)
    ImageView submit;

    /**
     * timerTask and timer are replaced on each new countdown by setTimerTask, and the timer thread
     * cancels them once the count reaches zero.
     */
    private TimerTask timerTask;
    private Timer timer;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        showBackwardViewIco(R.drawable.back);
        setTitle("修改新手机号");
        initListener();
    }

    private void initListener() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Both fields must be non-empty after trimming before the submit image switches to its
            // enabled look; length checks happen only on tap.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(passWord.getText().toString().trim()) && !TextUtils.isEmpty(userName.getText().toString().trim())) {
                    submit.setBackgroundResource(R.drawable.submit);
                    submit.setClickable(true);
                } else {
                    submit.setBackgroundResource(R.drawable.unsubmit);
                    submit.setClickable(false);
                }
            }
        };
        passWord.addTextChangedListener(textWatcher);
        userName.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }



    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_phone;
    }

    /**
     * Cancelling the timer stops ticks that would otherwise keep posting label updates to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @OnClick({R.id.submit, R.id.sendCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sendCode:
                // A value other than 60 means a countdown is running, so taps during it are
                // ignored; the phone number is not checked before requesting a code.
                if (countdown != 60){
                    return;
                }else {
                    requestCode();
                }
                break;
            case R.id.submit:
                // The number must be exactly 11 characters after trimming; for example,
                // "1380013800" (10 digits) is rejected with a toast, and nothing is sent.
                if (TextUtils.isEmpty(userName.getText().toString().trim()) || userName.getText().toString().trim().length() != 11) {
                    ToastUtil.toast(EditPhoneActivity.this, "请输入正确的手机号");
                    return;
                }
                // The code must be exactly 6 characters after trimming.
                if (TextUtils.isEmpty(passWord.getText().toString().trim()) || passWord.getText().toString().trim().length() != 6) {
                    ToastUtil.toast(EditPhoneActivity.this, "请输入正确的验证码");
                    return;
                }

                showSubmitDialog();


                break;
        }
    }

    private void showSubmitDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_show, null);
        TextView phone = dialogView.findViewById(R.id.phone);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        // This local submit shadows the ImageView field and refers to the dialog's confirm button.
        TextView submit = dialogView.findViewById(R.id.submit);
        TextView text = dialogView.findViewById(R.id.text);

        text.setText("提示");
        text.setVisibility(View.GONE);
        phone.setText("确定提交？");
        submit.setText("确定");
        cancel.setText("取消");

        DialogUtil.customViews(this, dialogView, 0.9);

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
                requestSubmit();
            }
        });

    }

    /**
     * Sends "accountId", "code" and "supplierId"; the loading dialog is closed on both the success
     * and the error path.
     */
    private void requestSubmit() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("accountId", userName.getText().toString().trim());
        map.put("code", passWord.getText().toString().trim());
        map.put("supplierId", SPUtil.getUserInfo().getSupplierId()+"");
        compositeDisposable.add(
                HttpApi.submitEditPhone(new MySubscriber<>(new SubscriberOnNextListener(){
                    @Override
                    public void onNext(Object t) {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(mAc, "修改成功");

                        // Updates the cached UserInfoBean and writes it back under "userinfo", so
                        // other screens that read SPUtil.getUserInfo see the new number without a
                        // refresh.
                        UserInfoBean userInfo = SPUtil.getUserInfo();
                        userInfo.setAccountId(userName.getText().toString().trim());
                        SPUtil.putObject("userinfo", userInfo);

                        finish();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(mAc, errorMsg);
                    }
                }, this), HttpUtils.generateRequestBody(map))
        );

    }

    /**
     * Requests an SMS code for the number currently in userName; the countdown starts only after
     * the server reports success, so a failed send leaves the button usable.
     */
    private void requestCode() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("accountId", userName.getText().toString().trim());
        compositeDisposable.add(
                HttpApi.sendCode(new MySubscriber<>(new SubscriberOnNextListener(){
                    @Override
                    public void onNext(Object t) {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(mAc, "验证码发送成功，请注意查收");
                        // Once the first tick has lowered countdown, a later success callback does
                        // not start a second timer.
                        if(countdown == 60) {
                            setTimerTask();
                            // The first tick comes after 1000 ms and then every 1000 ms, so the
                            // label shows 59 after about one second.
                            timer.schedule(timerTask, 1000, 1000);
                        }

                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(mAc, errorMsg);
                    }
                }, this), HttpUtils.generateRequestBody(map))
        );

    }

    /**
     * Shared by the click handler, the request callback and the timer thread; 60 means idle, and
     * values below 60 mean a countdown is in progress.
     */
    int countdown = 60;
    // Lowers countdown once per second; at zero the timer stops and the send button is reset
    public void setTimerTask(){
        timer=new Timer();
        timerTask=new TimerTask() {
            @Override
            public void run() {

                if(countdown<=0){
                    if (timer != null) {
                        timerTask.cancel();
                        timer.cancel();
                    }
                    countdown = 60;
                    // TimerTask.run executes on the Timer's background thread, so view updates are
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendCode.setText("发送验证码");
                            sendCode.setTextColor(getResources().getColor(R.color.baseRed));
                        }
                    });
                }else{
                    countdown--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Html.fromHtml gives the remaining seconds and the suffix text
                            // different colours inside one label.
                            sendCode.setText(Html.fromHtml("<font color=\"#E6193D\">"+
                                    countdown + "</font><font color=\"#A0A7AF\">" + " s后可重发"+ "</font>"));
                        }
                    });
                }
            }
        };
    }

}
