/*
 * Holds the Context passed to it and defines no requests or other behavior of its own.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.yunbudao.contract.RuleActivityCon;

public class RuleActivityPre extends RuleActivityCon.Presenter {

    private Context context;

    public RuleActivityPre(Context context) {
        this.context = context;
    }
}
