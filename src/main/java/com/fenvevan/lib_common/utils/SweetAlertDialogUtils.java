/*
 * Shows a normal-type confirm dialog with a title, padded content text and two styled buttons. The
 * shorter show overloads fill in the default title "提示" and the button texts "确定" and "取消", then
 * delegate to the seven-argument show. Each call builds a new dialog and overwrites the static
 * reference, so dismiss can only close the most recent one. Any earlier dialog that is still
 * showing is no longer reachable from here.
 */
package com.fenvevan.lib_common.utils;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenvevan.lib_common.R;

public class SweetAlertDialogUtils {

    private static SweetAlertDialog sweetAlertDialog;

    /**
     * 显示信息（默认标题、只有确定取消按钮,仅仅只是显示，没有处理事件）
     *
     * @param context
     * @param content
     */
    public static void show(Context context, String content) {
        show(context, "提示", content, "确定", "取消", null, null);
    }

    /**
     * 显示信息（默认标题，带确定按钮回调）
     *
     * @param context
     * @param content
     */
    public static void show(Context context, String content, SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        show(context, "提示", content, "确定", "取消", confirmClickListener, null);
    }

    /**
     * 显示信息（默认标题，带确定取消按钮回调）
     *
     * @param context
     * @param content
     * @param confirmClickListener 确定按钮回调
     * @param cancelClickListener  取消按钮回调
     */
    public static void show(Context context, String content, SweetAlertDialog.OnSweetClickListener confirmClickListener, SweetAlertDialog.OnSweetClickListener cancelClickListener) {
        show(context, "提示", content, "确定", "取消", confirmClickListener, cancelClickListener);
    }

    /**
     * 显示信息（默认标题，自定义确定按钮文字）
     *
     * @param context
     * @param content
     * @param confirmText
     */
    public static void show(Context context, String content, String confirmText, SweetAlertDialog.OnSweetClickListener confirmClickListener, SweetAlertDialog.OnSweetClickListener cancelClickListener) {
        show(context, "提示", content, confirmText, "取消", confirmClickListener, cancelClickListener);
    }

    /**
     * 显示信息
     *
     * @param context
     * @param title               标题
     * @param content             内容
     * @param confirmText         确定按钮文字
     * @param cancelText          取消按钮文字
     * @param confirmClickListener 点击确定时的回调
     * @param cancelClickListener 点击取消时的回调
     */
    public static void show(Context context, String title, String content, String confirmText, String cancelText, SweetAlertDialog.OnSweetClickListener confirmClickListener, SweetAlertDialog.OnSweetClickListener cancelClickListener) {
        // A new dialog is built on every call, even while a previous one is still showing.
        sweetAlertDialog = new SweetAlertDialog(context);
        sweetAlertDialog.changeAlertType(SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setTitle(title);
        // Surrounding the text with newlines adds a blank line above and below the content, e.g.
        // "ok" is shown as "\nok\n".
        sweetAlertDialog.setContentText("\n" + content + "\n");
        sweetAlertDialog.setCancelText(cancelText);
        sweetAlertDialog.setConfirmText(confirmText);
        //设置确定取消按钮点击事件
        if (confirmClickListener != null) {
            sweetAlertDialog.setConfirmButton(confirmText, confirmClickListener);
        }
        if (cancelClickListener != null) {
            sweetAlertDialog.setCancelButton(cancelText, cancelClickListener);
        }
        // The buttons are styled only after show(), since the dialog creates its views when it is
        // first shown.
        sweetAlertDialog.show();
        sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackgroundResource(R.drawable.btn_them_selector);
        sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CANCEL).setBackgroundResource(R.drawable.btn_cancel_selector);
        sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setTextColor(context.getResources().getColor(R.color.black_333333));
        sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CANCEL).setTextColor(context.getResources().getColor(R.color.text_grey_666666));
    }


    /**
     * 隐藏
     */
    public static void dismiss() {
        // Only the dialog from the latest show call is closed, and the field keeps its reference
        // afterwards.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
    }
}
