/*
 * Stores the Context passed to its constructor and adds nothing else to its presenter.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.yunbudao.contract.TaskFragmentCon;

public class TaskFragmentPre extends TaskFragmentCon.Presenter {

    private Context context;

    public TaskFragmentPre(Context context) {
        this.context = context;
    }
}
