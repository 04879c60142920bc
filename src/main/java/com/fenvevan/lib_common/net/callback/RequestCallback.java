/*
 * Observer for requests that can show a progress dialog while a request runs and that sends
 * failures to RxErrorHandler. The dialog is shown in onSubscribe and hidden in onError or
 * onComplete, so subclasses that override these must call super to keep the dialog in step.
 */
package com.fenvevan.lib_common.net.callback;

import android.app.ProgressDialog;
import android.content.Context;

import com.fenvevan.lib_common.utils.ProgressDialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * description: 请求回调。isShowLoading 显示加载框，isCancelEnabledLoad 可点击取消加载框（取消即结束请求）；
 * 出错时由 RxErrorHandler 提示用户
 */
public class RequestCallback<T> implements Observer<T> {

    private final Context context;
    private final RxErrorHandler rxErrorHandler;
    private final boolean isShowLoading;
    private final boolean isCancelEnabledLoad;

    public RequestCallback(Context context, RxErrorHandler rxErrorHandler, boolean isShowLoading, boolean isCancelEnabledLoad) {
        this.context = context;
        this.rxErrorHandler = rxErrorHandler;
        this.isShowLoading = isShowLoading;
        this.isCancelEnabledLoad = isCancelEnabledLoad;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (isShowLoading) {
            ProgressDialog dialog = ProgressDialogUtils.show(context);
            dialog.setCancelable(isCancelEnabledLoad);
            dialog.setCanceledOnTouchOutside(isCancelEnabledLoad);
            // Cancelling the dialog disposes the subscription; after that neither onError nor
            // onComplete arrives, so the cancel itself closes the dialog, not dismissLoading.
            dialog.setOnCancelListener(dialogInterface -> d.dispose());
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // Hides the dialog first, then lets the handler turn the exception into a toast.
        dismissLoading();
        rxErrorHandler.handleError(context, e);
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (isShowLoading) {
            ProgressDialogUtils.dismiss();
        }
    }
}
