/*
 * Entry screen that first checks the stored login state and, if it is absent, replaces itself with
 * LoginActivity before building anything else. Otherwise it records device identifiers and adds
 * three tab fragments into fl_content at once, showing only the selected one. It switches tabs by
 * hide and show, so each fragment keeps its state. TABS and fragments are parallel arrays indexed
 * by current, and the tab views' selected flag mirrors current. While alive it listens on EventBus
 * for Integer codes.
 */
package com.fenvevan.yunbudao.activity;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.View;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.listener.PermissionsListener;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.PermissionsUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.CommonActivityCon;
import com.fenvevan.yunbudao.fragment.GameCenterFragment;
import com.fenvevan.yunbudao.fragment.HomeMainFragment;
import com.fenvevan.yunbudao.fragment.MyFragment;
import com.fenvevan.yunbudao.impl.MiitHelper;
import com.fenvevan.yunbudao.presenter.CommonActivityPre;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页与首页：未登录（"login" 与 "userId"）时转到 LoginActivity；否则保存设备标识，显示首页、游戏、我的三个页签。
 * 事件 1001 打开游戏页签，1002（已退出登录）回到登录页
 */
public class MainActivity extends BaseActivity<CommonActivityCon.View, CommonActivityCon.Presenter> implements CommonActivityCon.View {

    /**
     * Tab view ids in the same order as the fragments array, so index i in one matches index i in
     * the other.
     */
    private static final int[] TABS = {R.id.tv_tab_home, R.id.tv_tab_game, R.id.tv_tab_my};
    private Fragment[] fragments;
    /**
     * Index of the shown tab; it starts at 0, so the home tab is shown first.
     */
    private int current;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public CommonActivityCon.Presenter createPresenter() {
        return new CommonActivityPre(this);
    }

    @Override
    public CommonActivityCon.View createView() {
        return this;
    }

    @Override
    public void init() {
        // Either a false login flag or an empty stored user id counts as logged out, and the
        // return skips all tab setup.
        if (!SharedPreferencesUtil.getBoolean(this, SharedPreferencesUtil.LOGIN, false)
                || ComUtil.isEmpty(SharedPreferencesUtil.getString(this, SharedPreferencesUtil.USER_ID, ""))) {
            gotoLoginActivity();
            return;
        }
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this, true);
        saveDeviceIds();
        fragments = new Fragment[]{new HomeMainFragment(), new GameCenterFragment(), new MyFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment is added now and all but current are hidden, so later switches never
        // create fragments.
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.fl_content, fragments[i]);
            if (i != current) {
                transaction.hide(fragments[i]);
            }
            findViewById(TABS[i]).setOnClickListener(this::onClick);
        }
        // commitNow runs the transaction before init continues, so the fragments are attached
        // before any tab click or event can call selectTab.
        transaction.commitNow();
        findViewById(TABS[current]).setSelected(true);
        // Registered last, after the fragments exist, because event 1001 switches tabs through
        // them.
        EventBus.getDefault().register(this);
    }

    /**
     * 首页与游戏页读取的设备标识：oaid（MiitHelper），有电话权限时 deviceId（IMEI，没有时用 ANDROID_ID）
     */
    private void saveDeviceIds() {
        // The oaid arrives through a callback and is stored when it comes; init does not wait for
        // it.
        new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(boolean isSupport, String oaid, String vaid, String aaid) {
                SharedPreferencesUtil.putString(MainActivity.this, SharedPreferencesUtil.OAID, oaid);
            }
        }).getDeviceIds(this);
        PermissionsUtils.requestTelPermissions(this, new PermissionsListener() {
            @Override
            public void onPermissionsListener(boolean success) {
                // Nothing is stored under DEVICE_ID when the permission is refused.
                if (success) {
                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    String deviceId = tm.getDeviceId() != null ? tm.getDeviceId()
                            : Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    SharedPreferencesUtil.putString(MainActivity.this, SharedPreferencesUtil.DEVICE_ID, deviceId);
                }
            }
        });
    }

    private void selectTab(int index) {
        // The old fragment is hidden and the new one shown in one synchronous transaction; the old
        // tab is deselected before current moves, since current still names it here.
        getSupportFragmentManager().beginTransaction().hide(fragments[current]).show(fragments[index]).commitNow();
        findViewById(TABS[current]).setSelected(false);
        findViewById(TABS[index]).setSelected(true);
        current = index;
    }

    private void gotoLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Delivered on the main thread, as the fragment transaction and view updates in selectTab
     * need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer code) {
        if (code == 1001) {
            selectTab(1);
        } else if (code == 1002) {
            gotoLoginActivity();
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < TABS.length; i++) {
            // Tapping the tab that is already shown does nothing.
            if (TABS[i] == view.getId() && i != current) {
                selectTab(i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of init.
        EventBus.getDefault().unregister(this);
    }
}
