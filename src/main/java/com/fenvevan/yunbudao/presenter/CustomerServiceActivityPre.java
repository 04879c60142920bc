/*
 * Presenter for CustomerServiceActivityCon with no request methods of its own; it only keeps the
 * Context passed to its constructor.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.yunbudao.contract.CustomerServiceActivityCon;

public class CustomerServiceActivityPre extends CustomerServiceActivityCon.Presenter {

    private Context context;

    public CustomerServiceActivityPre(Context context) {
        this.context = context;
    }
}
