/*
 * Single callback that reports a permission request's result as one boolean.
 */
package com.fenvevan.lib_common.listener;

/**
 * description: 权限申请结果回调，success为true表示全部权限已授予
 */
public interface PermissionsListener {
    void onPermissionsListener(boolean success);
}
