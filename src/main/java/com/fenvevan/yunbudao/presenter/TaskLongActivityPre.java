/*
 * Keeps the Context given to its constructor and defines no requests or other behavior of its own.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.yunbudao.contract.TaskLongActivityCon;

public class TaskLongActivityPre extends TaskLongActivityCon.Presenter {

    private Context context;

    public TaskLongActivityPre(Context context) {
        this.context = context;
    }
}
