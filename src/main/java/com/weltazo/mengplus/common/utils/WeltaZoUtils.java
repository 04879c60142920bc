/*
 * Static helpers that share one stored application context and a single last-click timestamp, plus
 * stateless text, drawable and JSON routines. init must run before getContext, which throws until
 * a context is stored. isFastClick keeps one timestamp for all callers, so taps anywhere in the
 * app count against each other.
 */
package com.weltazo.mengplus.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 */
public final class WeltaZoUtils {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private WeltaZoUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化工具类
     *
     * @param context 上下文
     */
    public static void init(@NonNull Context context) {
        // Keeps the application context rather than the given one, so the static field never holds
        // an Activity.
        WeltaZoUtils.context = context.getApplicationContext();
    }

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    public static Context getContext() {
        if (context != null) return context;
        throw new NullPointerException("u should init first");
    }

    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000; // 两次点击间隔不能少于1000ms
    /**
     * Returns true when less than 1000 ms have passed since the previous call. Each call resets
     * the timestamp, even a call that returns true. For example, calls at 5000 ms and 5600 ms give
     * false, then true.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag = true;
        if (currentTime - lastClickTime >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }
    public static String rplaceUserName(String unm) {
        // This test means a length above 5. "abcdefgh" becomes "ab***fgh". For exactly 6
        // characters, "abcdef" becomes "ab***def". Strings of 5 or fewer characters are returned
        // unchanged.
        if (unm.length() >= 5 && unm.length() != 5) {
            // 保留前2位和后3位，中间用***代替
            return unm.substring(0, 2) + "***" + unm.substring(unm.length() - 3);
        } else {
            return unm;
        }
    }
    /**
     * 添加默认皮肤
     */
    public static JSONObject addStyleJson(JSONObject Json) throws JSONException {
        // Overwrites any existing style1 to style4 values with empty strings and returns the same
        // object it was given.
        Json.put("style1","");
        Json.put("style2","");
        Json.put("style3","");
        Json.put("style4","");
        return Json;
    }
    /**
     * Drawable着色
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // wrap may return a different object, so callers must use the returned drawable.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * 设置top显示图标
     */
    public static void setToprawable(TextView textView, Drawable drawable) {
        // setCompoundDrawables draws nothing sensible without bounds, so the drawable is sized to
        // its minimum width and height first.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        textView.setCompoundDrawables(null,drawable,null,null);// top对应索引为1, 顺序是左上右下。
    }

    /**
     * Joins both texts and styles each part with its own dp size and color. For "12" and "元", the
     * first spans cover [0,2) and the second spans cover [2,3).
     */
    public static SpannableString diffSizeString(String firstText, String secondText,int firstSize,int secondSize,int firstColor,int secondColor) {
        String sizeText = firstText + secondText; //新文字内容
        SpannableString spannableString = new SpannableString(sizeText);
        //大小
        //true表示按照dp为单位，false表示以px为单位
        AbsoluteSizeSpan sizeSpan1= new AbsoluteSizeSpan(firstSize, true);
        // The two strings are split at firstText.length(), so an empty firstText leaves the
        // first pair of spans covering no characters.
        spannableString.setSpan(sizeSpan1, 0, firstText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(secondSize, true);
        spannableString.setSpan(sizeSpan2, firstText.length(), sizeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(firstColor);
        spannableString.setSpan(colorSpan1, 0, firstText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(secondColor);
        spannableString.setSpan(colorSpan2, firstText.length(), sizeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
