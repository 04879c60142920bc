/*
 * Shows dialog_invite_friends and passes its two buttons to a DialogListener. It has no null check
 * and never dismisses itself, so closing is up to the listener.
 */
package com.fenvevan.yunbudao.view;

import android.app.Dialog;
import android.content.Context;

import com.fenvevan.lib_common.listener.DialogListener;
import com.fenvevan.yunbudao.R;

/**
 * 邀请好友弹窗：去分享（onSure）或取消（onCancel）
 */
public class InviteFriendsDialog extends Dialog {

    public InviteFriendsDialog(Context context, final DialogListener listener) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_invite_friends);
        findViewById(R.id.btn_sure).setOnClickListener(v -> listener.onSure());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> listener.onCancel());
    }
}
