/*
 * Turns RxJava events for HttpResult responses into the two callbacks of SubscriberOnNextListener,
 * so callers see only unwrapped data or a code and message. onNext chooses by the code in the
 * result body. A 200 passes the data on. A 500 carrying the exact expired-login text opens a
 * dialog instead. Any other code is passed on as its string, together with the server's message.
 * onError maps transport and HTTP failures to code "400" with a fixed message. The static
 * showExitDialog clears the stored login data and opens LoginActivity when its button is tapped.
 */
package com.bradedex.houserepair.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.application.MyApplication;
import com.bradedex.houserepair.ui.activity.LoginActivity;
import com.bradedex.houserepair.ui.activity.MainActivity;
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.SPUtil;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * The listener field is a raw type, so onNext hands getData() to it unchecked; the constructors
 * tie it to the same T as the results.
 */
public class MySubscriber<T>  extends DisposableObserver<HttpResult<T>> {
    private SubscriberOnNextListener mSubscriberOnNextListener;


    /**
     * Only read in onNext for the expired-login case; it stays null with the one-argument
     * constructor.
     */
    private Context context;


    public MySubscriber(SubscriberOnNextListener<T> subscriberOnNextListener) {
        this.mSubscriberOnNextListener = subscriberOnNextListener;
    }


    public MySubscriber(SubscriberOnNextListener<T> onNextListener, Context context) {
        this.mSubscriberOnNextListener = onNextListener;

        this.context = context;
    }


    public MySubscriber(SubscriberOnNextListener<T> onNextListener, Context context, boolean showDialog) {
        this.mSubscriberOnNextListener = onNextListener;

        this.context = context;
    }

    @Override
    public void onStart() {
        // DisposableObserver calls onStart once on subscription, before any result or error
        // arrives.
        showProgressDialog();
    }

    @Override
    public void onComplete() {
        // onComplete follows onNext, so the dialog is dismissed only after the listener has
        // handled the data.
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        // Every failure reaches the listener: the listed types with their own messages, any other
        // Throwable as a failed request.
        try {
            if (e instanceof SocketTimeoutException) {
                mSubscriberOnNextListener.onError("400", "网络连接超时");
            } else if (e instanceof ConnectException) {
                mSubscriberOnNextListener.onError("400", "网络连接超时");
            } else if (e instanceof SSLHandshakeException) {
                mSubscriberOnNextListener.onError("400", "安全证书异常");
            } else if (e instanceof HttpException) {
                // Retrofit's HttpException carries the status of a non-2xx response. 504 and 404
                // get their own messages; any other status, such as 401, falls to the generic
                // failure message.
                int code = ((HttpException) e).code();
                if (code == 504) {
                    mSubscriberOnNextListener.onError("400", "网络异常，请检查您的网络状态");
                } else if (code == 404) {
                    mSubscriberOnNextListener.onError("400", "请求的地址不存在");
                } else {
                    mSubscriberOnNextListener.onError("400", "请求失败");
                }
            } else if (e instanceof UnknownHostException) {
                mSubscriberOnNextListener.onError("400", "数据异常");
            } else {
                mSubscriberOnNextListener.onError("400", "请求失败");
            }

        } catch (Exception e1) {
            // A listener that throws while handling the error is only printed here, so the
            // exception does not escape onError.
            e1.printStackTrace();
        } finally {
            // Runs whether or not the listener call succeeded, logging the original Throwable's
            // message.
            Log.e("MySubscriber", "error:" + e.getLocalizedMessage());
            dismissProgressDialog();
        }
    }

    @Override
    public void onNext(HttpResult<T> baseBean) {
        // message is only read below, to match the expired-login text.
        String message = baseBean != null ? baseBean.getMsg() : "";
        // With no listener the result is dropped. Otherwise each code reaches one callback, except
        // the expired-login case, which shows the dialog instead.
        if (mSubscriberOnNextListener != null) {
            // Codes come from the response body, not the HTTP status; for example, a body code of
            // 403 reaches the listener as "403" with the server's message.
            if (baseBean.getCode() == 200) {//正常请求返回
                try {

                    mSubscriberOnNextListener.onNext(baseBean.getData());
                } catch (NullPointerException npe) {
                    // a listener that fails on the data is told so, as for unreadable data
                    mSubscriberOnNextListener.onError("400", "数据异常");
                }
            } else if(baseBean.getCode() == 500){ //登录失效
                // A 500 counts as an expired login only when the message matches this exact text;
                // any other 500 goes to the listener as an error.
                // Without a context (the one-argument constructor) there is no dialog to show, so
                // the listener gets the expired login as an error.
                if("登录失效，请重新登录".equals(message) && context != null){
                    showExitDialog(context);
                }else {
                    mSubscriberOnNextListener.onError("500", baseBean.getMsg());
                }
            }else {
                //其他返回错误信息
                mSubscriberOnNextListener.onError("" + baseBean.getCode(), baseBean.getMsg());
            }
        }
    }

    private void showProgressDialog() {


    }

    private void dismissProgressDialog() {

    }


    /**
     * Returns at once with a null context; the dialog's only action is the sure button wired
     * below.
     */
    public static void showExitDialog(Context context) {
        if (context == null) return;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exit, null);
        TextView sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The user, base-info and token entries are removed before navigating, so
                // LoginActivity starts with no stored session.
                SPUtil.remove("userinfo");
                SPUtil.remove("userBaseInfo");
                SPUtil.remove("token");
                context.startActivity(new Intent(context, LoginActivity.class));
                MyApplication.getInstance().exitActivity();
                MainActivity.exit();
                DialogUtil.dismissDialog();
            }
        });

        DialogUtil.customViews(context, view, 0.8, false);
    }
}
