package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for CalendarView (com.haibin.calendarview): shows the current month as a grid of
 * days under its title and the weekday names; a day given in setSchemeDate shows its mark's
 * text in its mark's colour, and a tap on a day is handed to the select listener.
 */
public class CalendarView extends FrameLayout {
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT_COLOR = 0xFF333333;

    public interface OnCalendarSelectListener {
        /**
         * Never called in this stub, which has no date range; CalendarView calls it when a day
         * outside its set range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final int curYear;
    private final int curMonth;
    private final TextView[] days;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener listener;

    /**
     * Builds only the current month's grid, with no way to page to other months, unlike
     * CalendarView, which lets the user swipe between months.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        days = new TextView[today.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)];
        LinearLayout month = new LinearLayout(context);
        month.setOrientation(LinearLayout.VERTICAL);
        addView(month);
        TextView title = cell(month, curYear + "年" + curMonth + "月");
        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout week = row(month);
        for (String name : WEEKDAYS) {
            cell(week, name);
        }
        today.set(java.util.Calendar.DAY_OF_MONTH, 1);
        int blanks = today.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int todayDay = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        for (int slot = 0; slot < blanks + days.length; slot += 7) {
            LinearLayout line = row(month);
            for (int i = slot; i < slot + 7; i++) {
                int day = i - blanks + 1;
                TextView cell = cell(line, day >= 1 && day <= days.length ? String.valueOf(day) : "");
                if (day >= 1 && day <= days.length) {
                    days[day - 1] = cell;
                    cell.setTypeface(null, day == todayDay ? Typeface.BOLD : Typeface.NORMAL);
                    final Calendar calendar = day(day);
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                Calendar marked = schemes.get(calendar.toString());
                                listener.onCalendarSelect(marked != null ? marked : calendar, true);
                            }
                        }
                    });
                }
            }
        }
    }

    private static LinearLayout row(LinearLayout parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        parent.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static TextView cell(LinearLayout parent, String text) {
        TextView cell = new TextView(parent.getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(TEXT_COLOR);
        int padding = (int) (6 * parent.getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        parent.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    private Calendar day(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(curYear);
        calendar.setMonth(curMonth);
        calendar.setDay(day);
        return calendar;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    /** Marks the days of this map (keyed by Calendar.toString()) that fall in the month shown. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = new HashMap<>(schemeDates);
        for (int i = 0; i < days.length; i++) {
            Calendar marked = schemes.get(day(i + 1).toString());
            days[i].setText(marked != null ? (i + 1) + "\n" + marked.scheme : String.valueOf(i + 1));
            days[i].setBackgroundColor(marked != null ? marked.schemeColor : Color.TRANSPARENT);
            days[i].setTextColor(marked != null ? Color.WHITE : TEXT_COLOR);
        }
    }
}
