/*
 * Holds a single view between attachView and detachView; getView returns null before the first
 * attach and after each detach.
 */
package com.fenvevan.lib_common.base;

/**
 * description: Presenter封装
 */
public abstract class BasePresenter<V extends BaseViewImp> {
    private V mView;
    
    public V getView() {
        return mView;
    }
    
    public void attachView(V view) {
        this.mView = view;
    }
    
    public void detachView() {
        this.mView = null;
    }
}
