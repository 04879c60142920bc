package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Stand-in for the LRecyclerView library's list (com.github.jdsjlzx): a RecyclerView whose
 * LRecyclerViewAdapter puts a refresh header row above the rows and a load-more footer row below
 * them. Pulling the header down past its height at the top calls the refresh listener; a scroll
 * that comes to rest with the footer in view calls the load-more listener. refreshComplete ends
 * either; a load-more that brought no new row means there is no more, and the footer says so
 * (and loads no more) until the list is filled again.
 */
public class LRecyclerView extends RecyclerView {
    private final StateRow header;
    private final StateRow footer;
    private final int refreshHeight;
    private LRecyclerViewAdapter adapter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private int rowsBeforeLoad;
    private float lastY = -1;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        header = new StateRow(context, true);
        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        header.show("下拉刷新", false);
        footer = new StateRow(context, false);
        footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.show("上拉加载更多", false);
    }

    /** Takes the LRecyclerViewAdapter that wraps the screen's adapter. */
    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = (LRecyclerViewAdapter) adapter;
        this.adapter.header = header;
        this.adapter.footer = footer;
        super.setAdapter(adapter);
    }

    /** The library offers several spinner animations; the stand-in's one spinner serves every style. */
    public void setRefreshProgressStyle(int style) {
    }

    /** See {@link #setRefreshProgressStyle}. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int drawableRes) {
        header.arrow.setImageResource(drawableRes);
    }

    /** Colours as colour resource ids: the spinner, the hint text and the row's background. */
    public void setHeaderViewColor(int indicatorColorRes, int hintColorRes, int backgroundColorRes) {
        header.setColors(indicatorColorRes, hintColorRes, backgroundColorRes);
    }

    public void setFooterViewColor(int indicatorColorRes, int hintColorRes, int backgroundColorRes) {
        footer.setColors(indicatorColorRes, hintColorRes, backgroundColorRes);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Without load-more the footer row is hidden and the load-more listener is never called. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        footer.setVisibility(enabled ? VISIBLE : GONE);
        footer.getLayoutParams().height = enabled ? LayoutParams.WRAP_CONTENT : 0;
        footer.requestLayout();
    }

    /**
     * Ends the refresh or load-more that is running. The callers hand their page size; the
     * stand-in needs no count from them, as it sees itself whether the load brought new rows.
     */
    public void refreshComplete(int pageSize) {
        noMore = loadingMore && adapter != null && adapter.getInnerItemCount() <= rowsBeforeLoad;
        refreshing = false;
        loadingMore = false;
        setHeaderHeight(0);
        header.arrow.setRotation(0);
        header.show("下拉刷新", false);
        footer.show(noMore ? "没有更多了" : "上拉加载更多", false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY < 0) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (!refreshing && refreshListener != null && header.getParent() == this && header.getTop() >= 0) {
                    int height = Math.max(0, header.getLayoutParams().height + (int) (dy / 2));
                    setHeaderHeight(height);
                    header.show(height >= refreshHeight ? "释放立即刷新" : "下拉刷新", false);
                    header.arrow.setRotation(height >= refreshHeight ? 180 : 0);
                    if (height > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                int pulled = header.getLayoutParams().height;
                if (!refreshing && pulled >= refreshHeight) {
                    refreshing = true;
                    setHeaderHeight(refreshHeight);
                    header.show("正在刷新...", true);
                    refreshListener.onRefresh();
                } else if (!refreshing && pulled > 0) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && footer.getParent() == this && loadMoreEnabled && !noMore
                && !refreshing && !loadingMore && loadMoreListener != null
                && adapter.getInnerItemCount() > 0) {
            loadingMore = true;
            rowsBeforeLoad = adapter.getInnerItemCount();
            footer.show("正在加载...", true);
            loadMoreListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.requestLayout();
    }

    /** The header or footer row: an arrow (header only), a spinner and a hint. */
    private static class StateRow extends LinearLayout {
        final boolean hasArrow;
        final ImageView arrow;
        final ProgressBar spinner;
        final TextView hint;

        StateRow(Context context, boolean withArrow) {
            super(context);
            setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            hasArrow = withArrow;
            arrow = new ImageView(context);
            addView(arrow);
            spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            addView(spinner);
            hint = new TextView(context);
            hint.setPadding(padding, 0, 0, 0);
            addView(hint);
        }

        void show(String text, boolean spinning) {
            hint.setText(text);
            spinner.setVisibility(spinning ? VISIBLE : GONE);
            arrow.setVisibility(hasArrow && !spinning ? VISIBLE : GONE);
        }

        void setColors(int indicatorColorRes, int hintColorRes, int backgroundColorRes) {
            Context context = getContext();
            spinner.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, indicatorColorRes)));
            hint.setTextColor(ContextCompat.getColor(context, hintColorRes));
            setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
        }
    }
}
