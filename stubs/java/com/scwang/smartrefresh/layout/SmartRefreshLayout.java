// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
// reachable registry serves. Written from the app's call sites: a FrameLayout around one content
// view with a minimal pull-down-to-refresh / pull-up-to-load-more gesture, the two listener
// setters, finishRefresh() and finishLoadMore(); autoRefresh() and autoLoadMore() trigger the
// listeners without a gesture.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int TRIGGER_DP = 60;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    /** +1 while pulling down at the top, -1 while pulling up at the bottom, 0 otherwise. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    /** Ends the running refresh, so another one may start. */
    public RefreshLayout finishRefresh() {
        refreshing = false;
        resetContent();
        return this;
    }

    /** Ends the running load-more, so another one may start. */
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        resetContent();
        return this;
    }

    /**
     * Starts a refresh as a completed pull-down would: calls the refresh listener now. Returns
     * false (and does nothing) while a refresh is already running.
     */
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /**
     * Starts a load-more as a completed pull-up would: calls the load-more listener now. Returns
     * false (and does nothing) while a load-more is already running.
     */
    public boolean autoLoadMore() {
        if (loadingMore) {
            return false;
        }
        loadingMore = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void resetContent() {
        View c = content();
        if (c != null) {
            c.setTranslationY(0f);
        }
    }

    /** Sets dragDirection once the finger has moved past the slop at the content's top or end. */
    private void decideDirection(View c, float dy) {
        if (dy > touchSlop && !c.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && !c.canScrollVertically(1)) {
            dragDirection = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View c = content();
        if (c == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    decideDirection(c, ev.getY() - downY);
                }
                break;
            default:
                dragDirection = 0;
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        if (c == null || refreshing || loadingMore) {
            return super.onTouchEvent(ev);
        }
        float pulled = (ev.getY() - downY) * DRAG_RATE;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when the content did not take the touch: keep the gesture here.
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    decideDirection(c, ev.getY() - downY);
                }
                // Follow the finger in the drag's own direction only.
                if (dragDirection > 0) {
                    c.setTranslationY(Math.max(0f, pulled));
                } else if (dragDirection < 0) {
                    c.setTranslationY(Math.min(0f, pulled));
                }
                return true;
            case MotionEvent.ACTION_UP:
                int direction = dragDirection;
                dragDirection = 0;
                resetContent();
                if (direction > 0 && pulled >= triggerDistance) {
                    autoRefresh();
                } else if (direction < 0 && -pulled >= triggerDistance) {
                    autoLoadMore();
                }
                return true;
            default:
                dragDirection = 0;
                resetContent();
                return true;
        }
    }
}
