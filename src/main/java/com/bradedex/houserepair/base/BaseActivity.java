package com.bradedex.houserepair.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bradedex.houserepair.R;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every screen: puts the subclass layout under a shared title bar, binds the views, and
 * then calls initPresenter() and initView(). The title bar stays hidden until a title or one of
 * its buttons is set.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * This screen, set before initView.
     */
    protected Activity mAc;
    /**
     * Holds the screen's requests; cleared in onDestroy but never set to null.
     */
    protected CompositeDisposable compositeDisposable;

    private RelativeLayout titleBar;
    private ImageView backwardView;
    private TextView titleView;
    private TextView forwardView;
    private ImageView forwardIcoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.base_title_bar);
        backwardView = findViewById(R.id.base_back);
        titleView = findViewById(R.id.base_title);
        forwardView = findViewById(R.id.base_forward);
        forwardIcoView = findViewById(R.id.base_forward_ico);
        titleBar.setVisibility(View.GONE);
        backwardView.setVisibility(View.GONE);
        forwardView.setVisibility(View.GONE);
        forwardIcoView.setVisibility(View.GONE);
        backwardView.setOnClickListener(this::onBackward);
        forwardView.setOnClickListener(this::onForward);
        forwardIcoView.setOnClickListener(this::onForward);
        FrameLayout content = findViewById(R.id.base_content);
        getLayoutInflater().inflate(getContentViewId(), content, true);
        // Bound here, so the fields are ready right after super.onCreate in the subclasses.
        ButterKnife.bind(this);
        mAc = this;
        compositeDisposable = new CompositeDisposable();
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        // clear() and not dispose(): subclasses may still touch it after super.onDestroy().
        compositeDisposable.clear();
        super.onDestroy();
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    public abstract BasePresenter initPresenter();

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        titleBar.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    /**
     * 显示返回按钮
     */
    public void showBackwardViewIco(int drawableRes) {
        titleBar.setVisibility(View.VISIBLE);
        backwardView.setImageResource(drawableRes);
        backwardView.setVisibility(View.VISIBLE);
    }

    /**
     * 右侧文字按钮，show 为 false 时隐藏
     */
    public void showForwardView(String text, boolean show) {
        titleBar.setVisibility(View.VISIBLE);
        forwardView.setText(text);
        forwardView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 右侧图标按钮
     */
    public void showForwardViewIco(int drawableRes) {
        titleBar.setVisibility(View.VISIBLE);
        forwardIcoView.setImageResource(drawableRes);
        forwardIcoView.setVisibility(View.VISIBLE);
    }

    /**
     * Back button clicked; subclasses call super and then finish().
     */
    protected void onBackward(View backwardView) {
    }

    /**
     * Right-hand text or icon clicked.
     */
    protected void onForward(View forwardView) {
    }
}
