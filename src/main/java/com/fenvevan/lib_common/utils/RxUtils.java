/*
 * Supplies Rx transformers, applied with compose, for switching threads and for binding a request
 * to a lifecycle.
 */
package com.fenvevan.lib_common.utils;

import com.fenvevan.lib_common.base.BaseViewImp;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * description: Rx工具类
 */
public class RxUtils {

    /**
     * 请求在io线程执行，结果回到主线程
     */
    public static <T> ObservableTransformer<T, T> getSchedulerTransformer() {
        // Apply this before subscribing an Observer that touches views, since its callbacks then
        // arrive on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求随界面（RxAppCompatActivity / RxFragment）销毁而结束；其它view不绑定
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(BaseViewImp view) {
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider<?>) view).bindToLifecycle();
        }
        // Passes items through unchanged for views that are not a LifecycleProvider, so their
        // requests keep running until they finish.
        return upstream -> upstream;
    }
}
