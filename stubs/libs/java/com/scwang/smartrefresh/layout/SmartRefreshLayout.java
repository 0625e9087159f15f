// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), written for this app: only the members it calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content child. Dragging down while the content is at its top fires onRefresh; dragging
 * up while it is at its bottom fires onLoadMore. The content follows the finger at half the
 * distance; a drag shorter than TRIGGER_DP fires nothing. A started refresh or load-more lasts
 * until finishRefresh / finishLoadMore, and no new one of the same kind starts by gesture before.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int TRIGGER_DP = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float trigger;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreWhenContentNotFull = true;
    private boolean refreshing;
    private boolean loading;
    private boolean refreshPosted;
    private float downY;
    /** 1: pulling down to refresh, -1: pulling up to load more, 0: not dragging. */
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The attrs are not read in this stub, and no header or footer view is ever added or
        // drawn. SmartRefreshLayout itself reads its srl settings from XML and shows a header and
        // footer while a refresh or load-more runs.
        trigger = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Whether pulling up loads more when the content is too short to scroll at all.
     */
    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /**
     * Enters the refreshing state and posts one onRefresh to the main thread (to the listener set
     * at that time). Calls made before the posted one has run are merged into it.
     */
    @Override
    public boolean autoRefresh() {
        refreshing = true;
        if (refreshPosted) {
            return false;
        }
        refreshPosted = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshPosted = false;
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Only the flag is cleared here, at once. The real finishRefresh closes the header with an
        // animation after a short delay.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                detectDrag(ev.getY() - downY);
                return dragging != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return refreshListener != null || loadMoreListener != null;
            case MotionEvent.ACTION_MOVE:
                detectDrag(dy);
                View content = getChildAt(0);
                if (content != null && dragging != 0) {
                    content.setTranslationY((dragging > 0 ? Math.max(0, dy) : Math.min(0, dy)) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int drag = dragging;
                dragging = 0;
                if (getChildAt(0) != null) {
                    getChildAt(0).animate().translationY(0).start();
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (drag > 0 && dy >= trigger) {
                        refreshing = true;
                        refreshListener.onRefresh(this);
                    } else if (drag < 0 && -dy >= trigger) {
                        loading = true;
                        loadMoreListener.onLoadMore(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void detectDrag(float dy) {
        if (dragging != 0) {
            return;
        }
        View target = scrollTarget();
        if (dy > touchSlop && refreshListener != null && !refreshing
                && (target == null || !target.canScrollVertically(-1))) {
            dragging = 1;
        } else if (dy < -touchSlop && loadMoreListener != null && !loading
                && (target == null || !target.canScrollVertically(1))) {
            boolean notFull = target == null || !target.canScrollVertically(-1);
            if (!notFull || loadMoreWhenContentNotFull) {
                dragging = -1;
            }
        }
    }

    /**
     * The view whose scroll position decides whether a pull starts: the first scrolling view in
     * the content, or the content itself.
     */
    private View scrollTarget() {
        if (getChildCount() == 0) {
            return null;
        }
        View content = getChildAt(0);
        View scrolling = findScrolling(content);
        return scrolling != null ? scrolling : content;
    }

    private static View findScrolling(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
