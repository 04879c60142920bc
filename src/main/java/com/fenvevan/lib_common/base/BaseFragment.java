/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the layout without adding it to the
 * container, takes the host activity as mContext, creates the presenter and view on first use,
 * attaches them, runs init and returns the root. onDestroyView only detaches the view, so a later
 * onCreateView reattaches the same pair.
 */
package com.fenvevan.lib_common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * description: Fragment 基类封装
 */
public abstract class BaseFragment<V extends BaseViewImp, P extends BasePresenter<V>> extends RxFragment {
    public Context mContext;
    private P presenter;
    private V view;
    
    public abstract int getLayoutId();
    
    public P getPresenter() {
        return presenter;
    }
    
    
    public abstract P createPresenter();
    
    public abstract V  createView();
    
    // 初始化
    public abstract void init();
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local view shadows the field, which is why the code below uses this.view.
        View view = inflater.inflate(getLayoutId(), container, false);
        mContext = getActivity();
        if (this.presenter == null) {
            this.presenter = createPresenter();
        }
        if (this.view == null) {
            this.view = createView();
        }
        if (this.presenter != null && this.view != null) {
            this.presenter.attachView(this.view);
        }
        init();
        return view;
    }


    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.presenter != null) {
            this.presenter.detachView();
        }
    }
}
