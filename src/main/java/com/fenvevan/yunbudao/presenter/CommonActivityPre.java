/*
 * Presenter for CommonActivityCon that defines no requests of its own and only stores the Context
 * it is given.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.yunbudao.contract.CommonActivityCon;

public class CommonActivityPre extends CommonActivityCon.Presenter {

    private Context context;

    public CommonActivityPre(Context context) {
        this.context = context;
    }
}
