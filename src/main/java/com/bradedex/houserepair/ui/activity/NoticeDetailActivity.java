/*
 * Shows a single notice. startActivity puts the notice id into the intent, initView reads it back
 * and requests the detail, and the reply fills the title, the time and a WebView with the notice's
 * HTML. A loading dialog opens before the request and is cancelled in both the success and the
 * error callback. The request is kept in the inherited compositeDisposable.
 */
package com.bradedex.houserepair.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.NoticeBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    WebView content;
    /**
     * Read from the "id" intent extra in initView and sent as the "id" field of the request body.
     */
    private String id;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.imgBottom)
    ImageView imgBottom;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Entry point for other screens. The id travels as the "id" extra that initView reads.
     */
    public static void startActivity(Context context, String noticeId) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("id", noticeId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("消息详情");
        showBackwardViewIco(R.drawable.back);
        id = getIntent().getStringExtra("id");
        // The bottom image is hidden for the whole life of this screen.
        imgBottom.setVisibility(View.GONE);
        requestDetail();
    }


    private void requestDetail() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        // The map holds the single pair "id" to the notice id, and HttpUtils.generateRequestBody
        // turns it into the request body.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        MySubscriber<NoticeBean> subscriber = new MySubscriber<>(new SubscriberOnNextListener<NoticeBean>() {
            @Override
            public void onNext(NoticeBean noticeBean) {
                LoadingDialogUtil.cancelProgressDialog();
                time.setText(noticeBean.getUpdateTime());
                title.setText(noticeBean.getNoticeTitle());

                // The WebView settings are applied on every successful reply, before the HTML is
                // loaded.
                content.getSettings().setJavaScriptEnabled(true);
                content.getSettings().setSupportZoom(true);
                content.getSettings().setUseWideViewPort(true);
                content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                content.getSettings().setLoadWithOverviewMode(true);
                content.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
                    content.getSettings().setDomStorageEnabled(true);
                }
                content.getSettings().setDefaultTextEncodingName("gb2312");
                content.getSettings().setJavaScriptEnabled(true);
                content.getSettings().setUseWideViewPort(true);
                //自适应屏幕
                content.getSettings().setLoadWithOverviewMode(true);

                // With a null base URL, the HTML is loaded as about:blank content from a string,
                // declared as text/html in UTF-8.
                content.loadDataWithBaseURL(null, noticeBean.getContent(), "text/html", "UTF-8", null);
                // Returning true stops the WebView from following links, so tapping a link inside
                // the notice leaves the page as it is.
                content.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return true;
                    }
                });

            }

            @Override
            public void onError(String code, String errMsg) {
                // The dialog is closed on failure too, so it never stays open after either
                // callback.
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, errMsg);
            }
        }, this);

        // Keeping the Disposable in compositeDisposable lets the request be disposed together with
        // the activity's other subscriptions.
        compositeDisposable.add(HttpApi.noticeDetail(subscriber, HttpUtils.generateRequestBody(map)));

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }
}
