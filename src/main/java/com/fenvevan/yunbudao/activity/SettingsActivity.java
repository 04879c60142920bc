/*
 * Settings screen with an update check and log out. The update row asks the presenter for the
 * newest version. getNewAppVersion stores any apk URL, then either toasts that the app is current
 * or opens one UpdateDialog. Log out is confirmed in a dialog, then sent to the presenter and
 * cleared locally at once by calling logout directly.
 */
package com.fenvevan.yunbudao.activity;

import android.view.View;
import android.widget.TextView;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.VersionUpdateInfo;
import com.fenvevan.lib_common.listener.DialogListener;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.ConstantUtils;
import com.fenvevan.lib_common.utils.EventBusUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.SweetAlertDialogUtils;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.SettingsActivityCon;
import com.fenvevan.yunbudao.presenter.SettingsActivityPre;
import com.fenvevan.yunbudao.view.UpdateDialog;

/**
 * 设置：the update check (a newer version from the server is offered in UpdateDialog) and log out.
 */
public class SettingsActivity extends BaseActivity<SettingsActivityCon.View, SettingsActivityCon.Presenter>
        implements SettingsActivityCon.View, View.OnClickListener {

    private UpdateDialog updateDialog;

    @Override
    public SettingsActivityCon.Presenter createPresenter() {
        return new SettingsActivityPre(this);
    }

    @Override
    public SettingsActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void init() {
        TitleBar.init(this, "设置");
        ((TextView) findViewById(R.id.tv_version)).setText("V" + ConstantUtils.getAppVersionName(this));
        findViewById(R.id.rl_update).setOnClickListener(this);
        findViewById(R.id.tv_loginout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only rl_update and tv_loginout have this listener, so every other click here is the log
        // out button.
        if (view.getId() == R.id.rl_update) {
            getPresenter().getNewAppVersion(true, false);
            return;
        }
        SweetAlertDialogUtils.show(this, "确定退出登录？", sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            // As on the profile screen, the login is cleared at once; the presenter does not pass the
            // server's reply on.
            getPresenter().logout(false, false);
            // baseResponse is never read in logout, so passing null is enough.
            logout(null);
        });
    }

    @Override
    public void logout(BaseResponse baseResponse) {
        // Marks the user logged out and empties the stored user id before notifying others with
        // event 1002.
        SharedPreferencesUtil.putBoolean(this, "login", false);
        SharedPreferencesUtil.putString(this, "userId", "");
        EventBusUtils.sendMessage(1002);
        finish();
    }

    @Override
    public void getNewAppVersion(VersionUpdateInfo versionUpdateInfo) {
        // The URL is saved before the version test, so it is stored even when no update is
        // offered.
        if (!ComUtil.isEmpty(versionUpdateInfo.getApkUrl())) {
            SharedPreferencesUtil.putString(this, "apkUrl", versionUpdateInfo.getApkUrl());
        }
        // A missing version, or a compare result of 0 or below against the installed one (equal or
        // older), counts as no update.
        if (ComUtil.isEmpty(versionUpdateInfo.getNewVersion())
                || ComUtil.compareVersion(versionUpdateInfo.getNewVersion(), ConstantUtils.getAppVersionName(this)) <= 0) {
            ToastUtil.showToast(this, "已是最新版本");
            return;
        }
        // A repeated tap while the dialog is open does not stack a second one.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        updateDialog = new UpdateDialog(this, new DialogListener() {
            @Override
            public void onSure() {
                // Both buttons only close the dialog here.
                updateDialog.dismiss();
            }

            @Override
            public void onCancel() {
                updateDialog.dismiss();
            }
        });
        updateDialog.show();
        updateDialog.setVersion(versionUpdateInfo);
    }
}
