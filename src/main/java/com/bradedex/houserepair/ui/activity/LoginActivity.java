/*
 * Logs a user in by phone number with either a password or an SMS code, then sends them to a
 * screen chosen from their supplier record. initView asks for storage permission, attaches
 * listeners that enable the login button only when both fields are filled and the agreement box is
 * checked, and restores the last saved account. An account saved in password mode with a supplier
 * id goes straight through without re-entering the password. A successful login saves the token,
 * the login mode and the user info in SPUtil, then either opens MainActivity at once (supplier id
 * 0) or calls requestInfo, whose status fields choose between MainActivity, an
 * EditInformationActivity step or a toast. isCode tracks which form is shown, and countdown with a
 * Timer paces the resend button.
 */
package com.bradedex.houserepair.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.Service.DeskService;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.UserInfoBean;
import com.bradedex.houserepair.bean.UserRegisterInfoBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpResult;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.http.UrlConfig;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.MyLog;
import com.bradedex.houserepair.utils.PhoneUtils;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.StatusBarUtils;
import com.bradedex.houserepair.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.hello)
    TextView hello;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.userNameHint)
    TextView userNameHint;
    @BindView(R.id.passWord)
    EditText passWord;
    @BindView(R.id.passWordHint)
    TextView passWordHint;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.sendCode)
    TextView sendCode;
    @BindView(R.id.codeLogin)
    TextView codeLogin;
    @BindView(R.id.agreement)
    CheckBox agreement;
    @BindView(R.id.readHint)
    TextView readHint;
    @BindView(R.id.login)
    ImageView login;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.userAgreement)
    TextView userAgreement;
    @BindView(R.id.privacyAgreement)
    TextView privacyAgreement;

    /**
     * Holds the observer last built by getMySubscriber and is replaced on each login attempt.
     */
    private DisposableObserver<HttpResult<UserInfoBean>> mySubscriber;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left before a code can be resent. The value 60 means no countdown is running, and
     * both the sendCode click and the send-success callback check for it before starting a timer.
     */
    private int countdown = 60;
    /**
     * True while the password form is shown, so login goes to loginPWD. False for the SMS code
     * form and loginCode. codeLogin clicks flip it.
     */
    boolean isCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        //申请读写存储权限
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtil.toast(mAc, "请打开读写存储卡权限再使用该APP，否则无法使用");
                        //如果没有授权，直接跳转到设置界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI naming this app opens this app's own details page in
                        // Settings.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                });
        StatusBarUtils.makeStatusBarTransparent(this);
        // Listeners are attached before the saved account id is written into userName. That
        // setText already runs the watcher, and with the password field still empty it leaves the
        // button gray and unclickable.
        initListener();
        // Restores the form only when saved user info has a non-empty account id. Otherwise the
        // layout's default form stays and isCode keeps its default false.
        if (SPUtil.getUserInfo() != null && !TextUtils.isEmpty(SPUtil.getUserInfo().getAccountId())) {
            // getMySubscriber writes "passwordLogin": true after a password login (type 1) and
            // false after a code login (type 2).
            if (SPUtil.getBoolean("passwordLogin", false)) {
                passWord.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);

                sendCode.setVisibility(View.GONE);
                hint.setVisibility(View.GONE);
                codeLogin.setText("短信验证码登录");
                passWord.setHint("请输入您的密码");
                passWordHint.setText("密码");
                userName.setText(SPUtil.getUserInfo().getAccountId());
                // Matches the password form just set up, so a codeLogin click will switch to the
                // code form.
                isCode = true;
                //密码不保存，用保存的登录令牌进入
                if (SPUtil.getUserInfo().getSupplierId() == 0) {
                    // With supplier id 0 no supplier record is fetched. finish() removes the login
                    // screen from the back stack.
                    MainActivity.startActivity(mAc, 2);
                    finish();
                } else {
                    // Uses the saved token instead of a password and routes exactly as after a
                    // fresh login.
                    requestInfo(SPUtil.getUserInfo().getSupplierId());
                }
            } else {
                // The code form shows a numeric keypad plus the send button and hint. Only the
                // account id is prefilled, so the user must request a new code.
                passWord.setInputType(InputType.TYPE_CLASS_NUMBER);

                sendCode.setVisibility(View.VISIBLE);
                hint.setVisibility(View.VISIBLE);
                codeLogin.setText("密码登录");
                passWordHint.setText("验证码");
                passWord.setHint("请输入您的验证码");
                userName.setText(SPUtil.getUserInfo().getAccountId());
                isCode = false;
            }
        }
    }

    private void initListener() {
        // One watcher is shared by both fields. It reads the current contents of both fields
        // rather than s, so a change in either one re-evaluates the whole rule.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is trimmed, so whitespace-only input counts as empty. For example, a phone
                // number with a password of " " keeps the button disabled.
                if (!TextUtils.isEmpty(userName.getText().toString().trim()) && !TextUtils.isEmpty(passWord.getText().toString().trim()) && agreement.isChecked()) {
                    login.setClickable(true);
                } else {
                    login.setClickable(false);
                }
                // The background mirrors clickability: the login drawable when enabled, logingray
                // otherwise.
                login.setBackgroundResource((!TextUtils.isEmpty(userName.getText().toString().trim()) && !TextUtils.isEmpty(passWord.getText().toString().trim()) && agreement.isChecked()) ? R.drawable.login : R.drawable.logingray);
            }
        };
        userName.addTextChangedListener(textWatcher);
        passWord.addTextChangedListener(textWatcher);

        // Checkbox toggles do not fire the text watcher, so the same rule is repeated here.
        agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                login.setBackgroundResource((!TextUtils.isEmpty(userName.getText().toString().trim()) && !TextUtils.isEmpty(passWord.getText().toString().trim()) && agreement.isChecked()) ? R.drawable.login : R.drawable.logingray);
                if (!TextUtils.isEmpty(userName.getText().toString().trim()) && !TextUtils.isEmpty(passWord.getText().toString().trim()) && agreement.isChecked()) {
                    login.setClickable(true);
                } else {
                    login.setClickable(false);
                }
            }
        });
    }


    /**
     * Builds the observer shared by both login calls. loginType 1 means password and 2 means code,
     * and it only sets the saved passwordLogin flag that picks the form on the next start.
     */
    public DisposableObserver getMySubscriber(int loginType) {
        mySubscriber = new MySubscriber<>(new SubscriberOnNextListener<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean userInfoBean) {
                MyLog.i("返回数据。。。。。");
                // Token, mode flag and user info are saved before routing. initView relies on them
                // on the next launch to skip login in password mode.
                SPUtil.putToken(userInfoBean.getToken());
                SPUtil.putBoolean("passwordLogin", loginType == 1);
                SPUtil.putObject("userinfo", userInfoBean);
                // The account id, turned into a string, becomes this device's push alias.
                JPushInterface.setAlias(getApplicationContext(), 12, userInfoBean.getAccountId() + "");
                if (userInfoBean.getSupplierId() == 0) {
                    UserRegisterInfoBean userRegisterInfoBean = new UserRegisterInfoBean();
                    UserRegisterInfoBean.HfSupplierPoBean hfSupplierPoBean = new UserRegisterInfoBean.HfSupplierPoBean();
                    hfSupplierPoBean.setSupplierId(0);
                    userRegisterInfoBean.setHfSupplierPo(hfSupplierPoBean);
                    // No further request follows on this path, so the loading dialog is closed
                    // here before MainActivity opens.
                    LoadingDialogUtil.cancelProgressDialog();
                    MainActivity.startActivity(mAc, 2);
                    finish();
                } else {
                    // The loading dialog stays up. requestInfo shows it again, and its own
                    // callbacks close it.
                    requestInfo(userInfoBean.getSupplierId());
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // The server's message is shown and the form stays filled, so the user can retry.
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, errorMsg);
            }
        }, LoginActivity.this);
        return mySubscriber;
    }

    /**
     * Posts supplierId, stores the whole response as "userBaseInfo", then routes on it. It is
     * called from the initView auto-login and after a successful login.
     */
    private void requestInfo(int supplierId) {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("supplierId", supplierId + "");
        compositeDisposable.add(HttpApi.userRegisterInfo(new MySubscriber<UserRegisterInfoBean>(new SubscriberOnNextListener<UserRegisterInfoBean>() {
            @Override
            public void onNext(UserRegisterInfoBean userRegisterInfoBean) {
                LoadingDialogUtil.cancelProgressDialog();
                SPUtil.putObject("userBaseInfo", userRegisterInfoBean);
                // Account status 2 is checked first and opens MainActivity whatever the settled
                // status is.
                if (userRegisterInfoBean.getHfSupplierPo().getAccountStatus() == 2) {
                    MainActivity.startActivity(mAc, 2);
                    finish();
                } else {
                    // Settled status 1, 2 or 21 only shows a toast, and the user stays on the
                    // login screen.
                    if (userRegisterInfoBean.getHfSupplierPo().getSettledStatus() == 2 || userRegisterInfoBean.getHfSupplierPo().getSettledStatus() == 1 || userRegisterInfoBean.getHfSupplierPo().getSettledStatus() == 21) {
                        //未审核
                        ToastUtil.toast(mAc, "该账号暂未审核无法登录，请联系管理员");
                    } else if (userRegisterInfoBean.getHfSupplierPo().getSettledStatus() == 3) {
                        //判断信息填写到哪一步
                        if (TextUtils.isEmpty(userRegisterInfoBean.getHfSupplierBasePo().getBusinessLicence())) {
                            // Status 3 opens the first unfinished step: 1 without a business
                            // licence, 2 with no business entries, 3 with no service areas, 4 with
                            // no bank record, and step 1 again when all are present. For example,
                            // a licence and one business but an empty area list opens step 3.
                            // These branches do not call finish, so the login screen stays
                            // underneath.
                            EditInformationActivity.startActivity(mAc, 1);
                        } else if (userRegisterInfoBean.getHfSupplierBusinessPoList() == null || userRegisterInfoBean.getHfSupplierBusinessPoList().size() < 1) {
                            EditInformationActivity.startActivity(mAc, 2);
                        } else if (userRegisterInfoBean.getHfSupplierServiceAreaPoList() == null || userRegisterInfoBean.getHfSupplierServiceAreaPoList().size() < 1) {
                            EditInformationActivity.startActivity(mAc, 3);
                        } else {
                            if (userRegisterInfoBean.getHfSupplierBankPo() == null) {
                                EditInformationActivity.startActivity(mAc, 4);
                            } else {
                                EditInformationActivity.startActivity(mAc, 1);
                            }
                        }
                    } else if (userRegisterInfoBean.getHfSupplierPo().getSettledStatus() == 22) {
                        // Status 22 reopens step 1 directly, without checking which parts are
                        // filled in.
                        EditInformationActivity.startActivity(mAc, 1);
                    } else if (userRegisterInfoBean.getHfSupplierPo().getSettledStatus() == 4 || userRegisterInfoBean.getHfSupplierPo().getSettledStatus() == 5 || userRegisterInfoBean.getHfSupplierPo().getSettledStatus() == 6 ||
                            userRegisterInfoBean.getHfSupplierPo().getSettledStatus() == 23) {
                        // Statuses 4, 5, 6 and 23 open MainActivity with 2, and status 7 opens it
                        // with 1. Any other settled status only closes the dialog and leaves the
                        // user here.
                        MainActivity.startActivity(mAc, 2);
                        finish();
                    } else if (userRegisterInfoBean.getHfSupplierPo().getSettledStatus() == 7) {
                        MainActivity.startActivity(mAc, 1);
                        finish();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, errorMsg);
            }
        }, LoginActivity.this), HttpUtils.generateRequestBody(map)));
    }

    /**
     * Creates a fresh Timer and task on each call. sendCode schedules it with a 1 s delay and a 1
     * s period. Starting from 60, the first tick shows 59 after one second. Sixty ticks later
     * countdown is 0, and the next tick cancels the timer and resets the button.
     */
    public void setTimerTask() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // run() executes on the Timer's background thread, so every view change goes
                // through runOnUiThread.
                if (countdown <= 0) {
                    if (timer != null) {
                        timerTask.cancel();
                        timer.cancel();
                    }
                    // Resetting to 60 is what lets both sendCode guards allow a new send.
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
                            // The number is drawn in red and the rest of the text in gray, using
                            // inline font tags parsed by Html.fromHtml.
                            sendCode.setText(Html.fromHtml("<font color=\"#E6193D\">" + countdown + "</font><font color=\"#A0A7AF\"> s后可重发</font>"));
                        }
                    });
                }
            }
        };
    }

    /**
     * ButterKnife routes clicks from these six view ids here.
     */
    @OnClick({R.id.codeLogin, R.id.login, R.id.userAgreement, R.id.privacyAgreement, R.id.sendCode, R.id.hello})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.codeLogin:
                // Clears the field on every toggle, so a typed password is never carried into the
                // code field or the other way round.
                passWord.setText("");
                if (isCode) {
                    passWord.setInputType(InputType.TYPE_CLASS_NUMBER);

                    sendCode.setVisibility(View.VISIBLE);
                    hint.setVisibility(View.VISIBLE);
                    codeLogin.setText("密码登录");
                    passWordHint.setText("验证码");
                    passWord.setHint("请输入您的验证码");
                } else {
                    passWord.setText("");
                    passWord.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    sendCode.setVisibility(View.GONE);
                    hint.setVisibility(View.GONE);
                    codeLogin.setText("短信验证码登录");
                    passWord.setHint("请输入您的密码");
                    passWordHint.setText("密码");
                }
                // Flipped after the form switch, because the branch above tested the old value.
                isCode = !isCode;
                break;
            case R.id.login:
                //申请读写存储权限
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                if (check()) {
                                    // isCode false means the code form is shown, so the code login
                                    // runs.
                                    if (!isCode) {
                                        loginCode();
                                    } else {
                                        loginPWD(userName.getText().toString().trim(), passWord.getText().toString().trim());
                                    }
                                }
                            } else {
                                ToastUtil.toast(mAc, "请打开读写存储卡权限再使用该APP，否则无法使用");
                                //如果没有授权，直接跳转到设置界面
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }
                        });
                break;
            // Bound to the click handler but does nothing.
            case R.id.hello:

                break;

            case R.id.userAgreement:
            case R.id.privacyAgreement:
                // Both links are disabled until onRestart, so repeated taps cannot open several
                // WebViews. Both links open the same page.
                userAgreement.setClickable(false);
                privacyAgreement.setClickable(false);
                WebViewActivity.startActivity(LoginActivity.this, UrlConfig.getAppUrl() + "template/jshfxzcpt.html#/model1");
                break;
            case R.id.sendCode:
                if (TextUtils.isEmpty(userName.getText().toString().trim())) {
                    ToastUtil.toast(this, "请输入您的手机号");
                    return;
                }
                // Sends only while countdown is 60, meaning no countdown is running. A tap during
                // the countdown is ignored.
                if (countdown == 60) {

                } else {
                    return;
                }
                sendCode();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the WebView re-enables the agreement links.
        userAgreement.setClickable(true);
        privacyAgreement.setClickable(true);
    }

    /**
     * Posts the account id. The countdown starts only after the server confirms the send, so a
     * failed send leaves the button ready to retry.
     */
    private void sendCode() {
        Map<String, String> map = new HashMap<>();
        map.put("accountId", userName.getText().toString().trim());
        LoadingDialogUtil.showLoadingProgressDialog(this);
        compositeDisposable.add(HttpApi.sendCode(new MySubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, "验证码发送成功，请注意查收");
                // Guards against a second success arriving while a timer is already counting down.
                if (countdown == 60) {
                    setTimerTask();
                    timer.schedule(timerTask, 1000, 1000);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, errorMsg);
            }
        }, this), HttpUtils.generateRequestBody(map)));
    }

    /**
     * Checks in this order: phone, then password or code, then the agreement. The first failure
     * shows a toast and returns false. The message for an empty second field depends on isCode.
     */
    private boolean check() {
        if (TextUtils.isEmpty(userName.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入您的手机号");
            return false;
        }
        if (TextUtils.isEmpty(passWord.getText().toString().trim())) {
            if (!isCode) {
                ToastUtil.toast(this, "请输入您的验证码");
            } else {
                ToastUtil.toast(this, "请输入您的密码");
            }
            return false;
        }
        if (!agreement.isChecked()) {
            ToastUtil.toast(this, "请阅读并同意《用户协议》《隐私协议》");
            return false;
        }
        return true;
    }

    /**
     * Sends account id, password and a generated device id. getMySubscriber(1) marks the session
     * as password mode.
     */
    private void loginPWD(String phoneNumber, String password) {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("accountId", phoneNumber);
        map.put("password", password);
        map.put("deviceId", PhoneUtils.generateUniqueDeviceId(this));
        compositeDisposable.add(HttpApi.LoginPWD(getMySubscriber(1), HttpUtils.generateRequestBody(map)));
    }

    /**
     * Reads both fields itself instead of taking parameters. getMySubscriber(2) records code mode.
     */
    private void loginCode() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("accountId", userName.getText().toString().trim());
        map.put("code", passWord.getText().toString().trim());
        map.put("deviceId", PhoneUtils.generateUniqueDeviceId(this));
        compositeDisposable.add(HttpApi.LoginCode(getMySubscriber(2), HttpUtils.generateRequestBody(map)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stops DeskService before the default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyLog.i("返回");
            stopService(new Intent(this, DeskService.class));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen calls HttpApi directly and uses no presenter.
        return null;
    }

    @Override
    protected void onDestroy() {
        // timer is null if no code was ever sent. Otherwise cancelling it stops a running
        // countdown from touching views after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
