package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, 1.x): wraps one scrolling
 * content view. Pulling the content down at its top (or up at its end) by more than a hint's
 * height and letting go calls the refresh (or load-more) listener and holds the content there
 * with the hint showing until finishRefresh (or finishLoadMore).
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int hintHeight;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private int direction; // 1 while pulling down, -1 while pulling up

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        hintHeight = (int) (50 * getResources().getDisplayMetrics().density);
        header = addHint(Gravity.TOP);
        footer = addHint(Gravity.BOTTOM);
    }

    private TextView addHint(int gravity) {
        TextView hint = new TextView(getContext());
        hint.setGravity(Gravity.CENTER);
        hint.setVisibility(INVISIBLE);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, hintHeight, gravity));
        return hint;
    }

    /** The wrapped view: the last child, as the hints were added before the layout's own children. */
    private View content() {
        return getChildAt(getChildCount() - 1);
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
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            settle(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            settle(0);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            direction = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loadingMore) {
            float dy = e.getY() - downY;
            if (dy > touchSlop && refreshListener != null && !content().canScrollVertically(-1)) {
                direction = 1;
            } else if (dy < -touchSlop && loadMoreListener != null && !content().canScrollVertically(1)) {
                direction = -1;
            }
        }
        return direction != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (direction == 0) {
            return super.onTouchEvent(e);
        }
        int offset = direction * Math.max(0, (int) (direction * (e.getY() - downY) / 2));
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            settle(offset);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            boolean far = Math.abs(offset) >= hintHeight;
            if (far && direction > 0) {
                refreshing = true;
                settle(hintHeight);
                refreshListener.onRefresh(this);
            } else if (far) {
                loadingMore = true;
                settle(-hintHeight);
                loadMoreListener.onLoadMore(this);
            } else {
                settle(0);
            }
            direction = 0;
        }
        return true;
    }

    /** Moves the content by offset (down when positive) and shows the hint in the space it opens. */
    private void settle(int offset) {
        // The content jumps to its offset at once here; the library animates it there.
        content().setTranslationY(offset);
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        boolean far = Math.abs(offset) >= hintHeight;
        header.setText(refreshing ? "正在刷新..." : far ? "释放立即刷新" : "下拉刷新");
        footer.setText(loadingMore ? "正在加载..." : far ? "释放立即加载" : "上拉加载更多");
    }
}
