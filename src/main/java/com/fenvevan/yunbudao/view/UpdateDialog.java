/*
 * Shows the new version and notes from VersionUpdateInfo and opens the APK URL with ACTION_VIEW
 * when the update button is tapped. Each button is reported to a DialogListener.
 */
package com.fenvevan.yunbudao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.fenvevan.lib_common.bean.VersionUpdateInfo;
import com.fenvevan.lib_common.listener.DialogListener;
import com.fenvevan.yunbudao.R;

/**
 * 版本更新弹窗：显示新版本号与更新说明。“立即更新”交给系统下载 apkUrl；强制更新（forceUpdate 为 "1"）时不能取消
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private DialogListener listener;
    private VersionUpdateInfo versionUpdateInfo;

    public UpdateDialog(Context context, DialogListener listener) {
        super(context, R.style.Transparent_Dialog);
        this.listener = listener;
        setContentView(R.layout.dialog_update);
        findViewById(R.id.btn_update).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * Must run before the update button can be tapped, since onClick reads the saved info.
     */
    public void setVersion(VersionUpdateInfo versionUpdateInfo) {
        this.versionUpdateInfo = versionUpdateInfo;
        ((TextView) findViewById(R.id.tv_version)).setText("发现新版本 V" + versionUpdateInfo.getNewVersion());
        ((TextView) findViewById(R.id.tv_remark)).setText(versionUpdateInfo.getRemark());
        // Only the exact string "1" forces the update; null or any other value leaves cancel
        // available.
        boolean forceUpdate = "1".equals(versionUpdateInfo.getForceUpdate());
        findViewById(R.id.tv_cancel).setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        // Making the dialog non-cancelable also blocks back, so with tv_cancel hidden the update
        // button is the only button left.
        setCancelable(!forceUpdate);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_update) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionUpdateInfo.getApkUrl())));
            listener.onSure();
        } else {
            // Only tv_cancel reaches this branch; neither branch dismisses the dialog.
            listener.onCancel();
        }
    }
}
