/*
 * Holds the Context passed to its constructor and defines no requests or other behavior of its
 * own.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.yunbudao.contract.TaskWeekActivityCon;

public class TaskWeekActivityPre extends TaskWeekActivityCon.Presenter {

    private Context context;

    public TaskWeekActivityPre(Context context) {
        this.context = context;
    }
}
