/*
 * Setting pages replaces the adapter and rebuilds one indicator ImageView per item, keeping the
 * current page when it still exists. A page-change listener repaints the dots: selectRes for the
 * current page, unSelectRes for the rest. start reposts the turn runnable and pause removes it.
 * The runnable advances modulo the item count and reposts itself every 3000 ms, so turning goes on
 * until pause.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MZBannerView (com.zhouwei.mzbanner): a ViewPager of pages made by the given
 * holder creator, one per item, with a row of indicator dots; once started it turns to the next
 * page every few seconds. A page's view is the holder's, so clicks reach what the holder set.
 */
public class MZBannerView<T> extends RelativeLayout {
    private static final long INTERVAL_MS = 3000;

    private final ViewPager pager;
    private final LinearLayout indicators;
    private List<T> datas = new ArrayList<>();
    private int unSelectRes;
    private int selectRes;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % datas.size());
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(indicators, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        this.unSelectRes = unSelectRes;
        this.selectRes = selectRes;
        showIndicator(pager.getCurrentItem());
    }

    /** Makes the pages again from these items, staying on the page shown where it still exists. */
    public void setPages(List<T> datas, final MZHolderCreator mzHolderCreator) {
        this.datas = new ArrayList<>(datas);
        int shown = pager.getCurrentItem();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MZBannerView.this.datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder<T> holder = mzHolderCreator.createViewHolder();
                View page = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, MZBannerView.this.datas.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicators.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            indicators.addView(new ImageView(getContext()));
        }
        pager.setCurrentItem(shown < datas.size() ? shown : 0, false);
        showIndicator(pager.getCurrentItem());
    }

    /** Starts (or restarts) turning the pages. */
    public void start() {
        removeCallbacks(turn);
        postDelayed(turn, INTERVAL_MS);
    }

    public void pause() {
        removeCallbacks(turn);
    }

    private void showIndicator(int position) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            ((ImageView) indicators.getChildAt(i)).setImageResource(i == position ? selectRes : unSelectRes);
        }
    }
}
