/*
 * Shows a web page in a WebView, loading the URL passed in the "url" extra by startActivity.
 * setWebView turns on JavaScript and DOM storage, fits the page to the screen, installs the two
 * client classes and starts the load. Myclient loads followed links in the same view, and
 * WebClient copies each page title into the screen title. The back icon closes the screen.
 */
package com.bradedex.houserepair.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.map)
    WebView map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // No title is set here, because the title comes from the loaded page through
        // onReceivedTitle.
        showBackwardViewIco(R.drawable.back);
        setWebView();
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    private void setWebView() {
        // JavaScript and DOM storage are turned on for pages that use scripts and local storage.
        WebSettings settings = map.getSettings();
        settings.setJavaScriptEnabled(true);
        map.getSettings().setSupportZoom(true);
        // The wide viewport and overview mode together scale the page to the screen width.
        map.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        map.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        map.getSettings().setLoadWithOverviewMode(true);
        map.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        map.setWebViewClient(new Myclient());
        map.setWebChromeClient(new WebClient());
        // The default encoding applies only to pages that declare no charset of their own.
        map.getSettings().setDefaultTextEncodingName("gb2312");
        map.getSettings().setJavaScriptEnabled(true);
        // The URL comes from the extra set by startActivity.
        map.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Both branches load the link in this same WebView; the return value is false for http and
     * https links and true for other schemes.
     */
    class Myclient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return false;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Copies each page title into the activity title, so the header follows the page as the user
     * navigates.
     */
    private class WebClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            setTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Entry point that puts the URL into the "url" extra read by setWebView.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
