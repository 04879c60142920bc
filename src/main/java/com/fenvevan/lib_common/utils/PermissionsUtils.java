/*
 * Requests the phone-state permission by adding a headless Fragment that asks for it, receives the
 * result and reports one boolean through PermissionsListener. If the permission is already
 * granted, the listener fires at once and no Fragment is added.
 */
package com.fenvevan.lib_common.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.fenvevan.lib_common.listener.PermissionsListener;

/**
 * description: 运行时权限申请，结果通过 PermissionsListener 返回
 */
public class PermissionsUtils {

    private static final String[] TEL_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    /**
     * 申请电话权限，已授予时直接回调 true
     */
    public static void requestTelPermissions(FragmentActivity activity, PermissionsListener listener) {
        for (String permission : TEL_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionsFragment fragment = new PermissionsFragment();
                fragment.listener = listener;
                // commitNow attaches the fragment synchronously, which has to happen before
                // requestPermissions, because a fragment that is not attached cannot request
                // permissions.
                activity.getSupportFragmentManager().beginTransaction().add(fragment, "PermissionsUtils").commitNow();
                // The whole TEL_PERMISSIONS set is requested even if only one entry was missing;
                // the result side does not check request code 100.
                fragment.requestPermissions(TEL_PERMISSIONS, 100);
                // Returns at the first missing permission, so the request is made once.
                return;
            }
        }
        listener.onPermissionsListener(true);
    }

    /**
     * 无界面的Fragment，接收申请结果后移除自己
     */
    public static class PermissionsFragment extends Fragment {
        /**
         * Set directly by requestTelPermissions and not saved, so a fragment the system recreates
         * has null here, and the null check then skips the callback.
         */
        private PermissionsListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array, which the system sends when the request is interrupted,
            // counts as failure.
            boolean success = grantResults.length > 0;
            for (int result : grantResults) {
                success &= result == PackageManager.PERMISSION_GRANTED;
            }
            // Removed before the callback; commitAllowingStateLoss lets the removal go ahead even
            // after the activity has saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) {
                listener.onPermissionsListener(success);
            }
        }
    }
}
