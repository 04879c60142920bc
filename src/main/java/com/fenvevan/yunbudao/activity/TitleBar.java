package com.fenvevan.yunbudao.activity;

import android.app.Activity;
import android.widget.TextView;

import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.yunbudao.R;

/**
 * The status bar and the shared title bar (layout_title) as the profile and settings screens set them up: dark
 * status bar text, the screen's title, and iv_back closing the screen.
 */
final class TitleBar {

    private TitleBar() {
    }

    /**
     * The activity's layout must contain tv_title and iv_back. If either is missing, findViewById
     * returns null and this throws.
     */
    static void init(final Activity activity, String title) {
        StatusBarUtils.with(activity).init();
        ComUtil.changeStatusBarTextColor(activity, true);
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        activity.findViewById(R.id.iv_back).setOnClickListener(view -> activity.finish());
    }
}
