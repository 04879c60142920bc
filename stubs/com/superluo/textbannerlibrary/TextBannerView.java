package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TextBannerView (com.superluo.textbannerlibrary): shows one line of its list at a
 * time and, while started, turns to the next line every few seconds.
 */
public class TextBannerView extends RelativeLayout {
    /**
     * The interval is always 3000 ms here and XML attributes are not read, unlike the library,
     * whose interval an attribute can set.
     */
    private static final long INTERVAL_MS = 3000;

    private final TextView line;
    private List<String> datas = new ArrayList<>();
    private int index;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                index = (index + 1) % datas.size();
                line.setText(datas.get(index));
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line = new TextView(context);
        line.setSingleLine();
        line.setEllipsize(TextUtils.TruncateAt.END);
        line.setGravity(Gravity.CENTER_VERTICAL);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the first of these lines (nothing for an empty list). */
    public void setDatas(List<String> datas) {
        this.datas = new ArrayList<>(datas);
        index = 0;
        line.setText(datas.isEmpty() ? "" : datas.get(0));
    }

    public void startViewAnimator() {
        removeCallbacks(turn);
        postDelayed(turn, INTERVAL_MS);
    }

    public void stopViewAnimator() {
        removeCallbacks(turn);
    }
}
