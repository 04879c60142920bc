/*
 * Presenter for the problem screen; it only stores its context and makes no requests of its own.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.yunbudao.contract.ProblemActivityCon;

public class ProblemActivityPre extends ProblemActivityCon.Presenter {
    private Context context;

    public ProblemActivityPre(Context context) {
        this.context = context;
    }
}
