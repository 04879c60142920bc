/*
 * Presenter for the invite share screen. It only keeps the Context it is given and sends no
 * requests.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.yunbudao.contract.InviteFriendsShareActivityCon;

public class InviteFriendsShareActivityPre extends InviteFriendsShareActivityCon.Presenter {

    private Context context;

    public InviteFriendsShareActivityPre(Context context) {
        this.context = context;
    }


}
