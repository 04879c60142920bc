/*
 * Base for activities that pair a view with a presenter. onCreate removes the title, sets the
 * subclass layout, locks portrait, creates the presenter and view through the factories, attaches
 * them and then calls init. onDestroy detaches the view so the presenter stops referring to it.
 */
package com.fenvevan.lib_common.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * describe:Activity基类封装
 */
public abstract class BaseActivity<V extends BaseViewImp,P extends BasePresenter<V>> extends RxAppCompatActivity {
    private P presenter;
    private V view;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (view == null) {
            view = createView();
        }
        // Either factory may return null, in which case no attach happens and getPresenter can
        // return null.
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
        // init runs last, so subclass setup already sees the view attached.
        init();
    }
    
    public P getPresenter() {
        return presenter;
    }
    
    
    public abstract int getLayoutId();
    
    public abstract P createPresenter();
    
    public abstract V createView();
    
    // 初始化
    public abstract void init();
    // 点击监听
    public abstract void onClick(View view);
    
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
    
}
