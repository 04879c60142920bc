package com.fenvevan.yunbudao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.fc.tjcpl.sdk.TJActivity;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The Games tab: its platform rows from the platforms' stand-ins, and opening a platform's game. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterFragmentTest {
    private Context app;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        TestBackend.url();
        app = RuntimeEnvironment.getApplication();
        TestBackend.login(app);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    private void openTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GameCenterFragment()).commitNow();
    }

    @Test
    public void rowsFillFromThePlatformsAndAGameOpensOnItsPlatform() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        openTab();
        await(() -> count(R.id.rv_duoyou) == 4 && count(R.id.rv_xianwan) == 3 && count(R.id.rv_pceggs) == 3
                && count(R.id.rv_juxiangwan) == 3 && count(R.id.rv_taojin) == 2);

        assertEquals("星球消消看", openGame(R.id.rv_duoyou, 0));
        assertEquals("开心斗地主", openGame(R.id.rv_xianwan, 1));
        assertEquals("麻将小馆", openGame(R.id.rv_pceggs, 2));
        assertEquals("彩虹贪吃蛇", openGame(R.id.rv_juxiangwan, 1));

        row(R.id.rv_taojin).getChildAt(1).performClick();
        Intent wall = shadowOf(host).getNextStartedActivity();
        assertEquals(TJActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("1002", wall.getStringExtra("taskId"));
    }

    @Test
    public void withoutADeviceIdThePhonePermissionIsAskedForAndGrantingItFillsTheRows() throws Exception {
        openTab();
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        shadowOf(host).getNextStartedActivity(); // the system's permission prompt
        await(() -> count(R.id.rv_duoyou) == 4);
        assertEquals(0, count(R.id.rv_xianwan));

        host.findViewById(R.id.tv_more4).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        TextView message = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text);
        assertTrue(message.getText().toString().contains("请允许授权获取手机IMEI、IMSI权限"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        await(() -> count(R.id.rv_xianwan) == 3 && count(R.id.rv_pceggs) == 3 && count(R.id.rv_juxiangwan) == 3);
    }

    private RecyclerView row(int id) {
        return host.findViewById(id);
    }

    private int count(int id) {
        return row(id).getAdapter().getItemCount();
    }

    /** Taps a game in a row; returns the title of the page the platform serves at the address opened. */
    private String openGame(int row, int position) throws Exception {
        row(row).getChildAt(position).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        String page = TestBackend.call("GET", intent.getDataString().substring(TestBackend.url().length()), null);
        return page.replaceFirst("(?s).*<title>(.*)</title>.*", "$1");
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
