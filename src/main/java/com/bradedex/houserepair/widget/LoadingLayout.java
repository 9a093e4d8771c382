package com.bradedex.houserepair.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表状态布局：wraps the content given in XML and switches between the content, an empty view,
 * an error view (tap to retry) and a loading view. The three status views are made in code.
 */
public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int Loading = 4;

    private View emptyView;
    private View errorView;
    private View loadingView;
    private int status = Success;
    private OnReloadListener onReloadListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyView = createText("暂无数据");
        errorView = createText("加载失败，点击重试");
        loadingView = new ProgressBar(context);
        OnClickListener reload = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        };
        emptyView.setOnClickListener(reload);
        errorView.setOnClickListener(reload);
    }

    private TextView createText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * The status views go on top of the XML content, once it has been inflated.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachStatusViews();
    }

    private void attachStatusViews() {
        if (emptyView.getParent() != null) {
            return;
        }
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setStatus(status);
    }

    /**
     * 0 内容 (Success), 1 空 (Empty), 2 错误 (Error), 4 加载中 (Loading). Content views stay in the
     * layout while hidden, so they can still be found and filled.
     */
    public void setStatus(int status) {
        this.status = status;
        attachStatusViews();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible;
            if (child == emptyView) {
                visible = status == Empty;
            } else if (child == errorView) {
                visible = status == Error;
            } else if (child == loadingView) {
                visible = status == Loading;
            } else {
                visible = status == Success;
            }
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * The status last set.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Called when the error (or empty) view is tapped.
     */
    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
