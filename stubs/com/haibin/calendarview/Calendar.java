package com.haibin.calendarview;

import java.util.Locale;

/**
 * Stand-in for CalendarView's day (com.haibin.calendarview): a date (month 1-based) with the mark
 * to show on it, a colour and a short text.
 */
public class Calendar {
    int year;
    int month;
    int day;
    int schemeColor;
    String scheme;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** The day as yyyyMMdd: the key of CalendarView.setSchemeDate's map. */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
