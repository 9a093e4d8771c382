/*
 * Lets the user set a new password by typing it twice, then sends it to the server and closes the
 * screen on success. A single TextWatcher on both fields switches the submit image between its
 * enabled and disabled look. A submit tap runs local checks in a fixed order, then asks for
 * confirmation in a dialog. Only after the user confirms does requestSubmit post the trimmed first
 * entry together with the stored supplier id. A successful reply sets the passwordLogin
 * preference.
 */
package com.bradedex.houserepair.ui.activity;

import android.os.Bundle;
import android.text.Editable;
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
import com.bradedex.houserepair.utils.RegularUtils;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class EditPassWordActivity  extends BaseActivity{

    @BindView(R.id.userNameHint)
    TextView userNameHint;
    /**
     * Despite its name, this field holds the new password; its trimmed text is the value sent as
     * "password".
     */
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.passWordHint)
    TextView passWordHint;
    /**
     * The repeated entry; it is only compared with userName and is never sent.
     */
    @BindView(R.id.passWord)
    EditText passWord;
    @BindView(R.id.view1)
    View view1;
    /**
     * Shows the same message as the toast for whichever check failed, so the reason stays on
     * screen after the toast fades.
     */
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.submit)
    ImageView submit;


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        setTitle("修改密码");
        showBackwardViewIco(R.drawable.back);
        initListener();
    }

    private void initListener() {
        // One watcher is shared by both fields, so editing either field re-evaluates both.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty, so "   " in either field
                // keeps submit disabled.
                if (!TextUtils.isEmpty(userName.getText().toString().trim())
                        && !TextUtils.isEmpty(passWord.getText().toString().trim())) {
                    submit.setBackgroundResource(R.drawable.submit);
                    submit.setClickable(true);
                } else {
                    submit.setBackgroundResource(R.drawable.unsubmit);
                    submit.setClickable(false);
                }
            }
        };

        // The watcher only runs on text changes, so until the first edit the button keeps whatever
        // clickable state it started with; the empty checks in onViewClicked cover that case.
        userName.addTextChangedListener(textWatcher);
        passWord.addTextChangedListener(textWatcher);

    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }



    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_pd;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }



    /**
     * The checks run in order and the first failure wins; for example, "abc12345" and "abc1234"
     * pass both empty checks, stop at the mismatch check, and never reach the format check.
     */
    @OnClick(R.id.submit)
    public void onViewClicked() {

        if (TextUtils.isEmpty(userName.getText().toString().trim())){
            ToastUtil.toast(EditPassWordActivity.this,"请输入您的新密码");
            hint.setText("请输入您的新密码");
            return;
        }

        if (TextUtils.isEmpty(passWord.getText().toString().trim())){
            ToastUtil.toast(EditPassWordActivity.this,"请再次输入您的密码");
            hint.setText("请再次输入您的密码");
            return;
        }

        // The comparison uses trimmed text, so "abcd1234 " and "abcd1234" count as equal, and the
        // trimmed value is what gets sent.
        if (!passWord.getText().toString().trim().equals(userName.getText().toString().trim())){
            ToastUtil.toast(EditPassWordActivity.this,"密码输入不一致");
            hint.setText("密码输入不一致");
            return;
        }
        if (!RegularUtils.isCheckPWD(userName.getText().toString().trim())||
                !RegularUtils.isCheckPWD(passWord.getText().toString().trim())){
            ToastUtil.toast(EditPassWordActivity.this,"密码长度8-16位，数字，字母，字符至少包含两种；");
            hint.setText("密码长度8-16位，数字，字母，字符至少包含两种；");
            return;
        }

        // No request is made here; it waits for the confirm button in the dialog.
        showSubmitDialog();


    }

    private void showSubmitDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_show, null);
        TextView phone = dialogView.findViewById(R.id.phone);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        // This local submit shadows the ImageView field, so inside this method it refers to the
        // dialog's confirm button.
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
                // The dialog is dismissed before requestSubmit shows the loading dialog, so the
                // two are never on screen together.
                DialogUtil.dismissDialog();
                requestSubmit();
            }
        });

    }

    /**
     * Builds the request body from two entries, "password" and "supplierId", and registers the
     * call in compositeDisposable, which is shared with the rest of the activity.
     */
    private void requestSubmit() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("password", userName.getText().toString().trim());
        map.put("supplierId", SPUtil.getUserInfo().getSupplierId()+"");
        compositeDisposable.add(
                HttpApi.submitEditPWD(new MySubscriber<>(new SubscriberOnNextListener(){
                    @Override
                    public void onNext(Object t) {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(mAc,"修改成功");
                        // Stored only on success, so the preference changes only once the server
                        // has accepted the new password.
                        SPUtil.putBoolean("passwordLogin", true);

                        finish();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(mAc,errorMsg);
                    }
                },this), HttpUtils.generateRequestBody(map))
        );

    }


}
