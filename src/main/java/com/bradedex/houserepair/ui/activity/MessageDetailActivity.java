/*
 * Shows one message, fetched by the id that startActivity puts into the intent. initView reads
 * that id and calls requestDetail, which shows a loading dialog, posts the id as a request body,
 * and on the reply either fills the time and content views or toasts the error text. The dialog is
 * dismissed on both paths. The request's disposable is added to compositeDisposable from the base
 * class.
 */
package com.bradedex.houserepair.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.MessageBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.view)
    View view;
    /**
     * Read from the "id" extra in initView; it is null when the extra is absent and is then sent
     * in the request map unchanged.
     */
    private String id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("消息详情");
        showBackwardViewIco(R.drawable.back);
        id = getIntent().getStringExtra("id");
        // Runs after the id is read, since the request body is built from that field.
        requestDetail();
    }

    private void requestDetail() {
        // Shown before the request starts; both callbacks below cancel it, so neither a success
        // nor an error leaves it on screen.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // MySubscriber takes this activity as its second argument; keeping the disposable in
        // compositeDisposable leaves its cancellation to that shared container.
        compositeDisposable.add(HttpApi.getMessageDetail(new MySubscriber<MessageBean>(new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean bean) {
                LoadingDialogUtil.cancelProgressDialog();
                // The message's update time fills the time view, and its content fills the content
                // view.
                time.setText(bean.getUpdateTime());
                content.setText(bean.getMessageContent());
            }

            @Override
            public void onError(String errorCode, String message) {
                LoadingDialogUtil.cancelProgressDialog();
                // The error code is ignored; only the message text is shown.
                ToastUtil.toast(mAc, message);
            }
        }, this), HttpUtils.generateRequestBody(map)));
    }

    @Override
    protected void onBackward(View v) {
        super.onBackward(v);
        // The back control closes this activity after the base handling runs.
        finish();
    }
}
