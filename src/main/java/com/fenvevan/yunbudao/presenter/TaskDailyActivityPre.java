/*
 * Keeps the Context given to its constructor and adds no requests or other behavior to its
 * presenter.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.yunbudao.contract.TaskDailyActivityCon;

public class TaskDailyActivityPre extends TaskDailyActivityCon.Presenter {

    private Context context;

    public TaskDailyActivityPre(Context context) {
        this.context = context;
    }
}
