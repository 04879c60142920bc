/*
 * Adds lazy loading to BaseFragment by combining three signals: the view exists, ViewPager's
 * user-visible hint, and not being hidden by show/hide. Each lifecycle or visibility change runs
 * checkVisible. On a change from invisible to visible it calls onFragmentFirst the first time
 * after a view is created and onFragmentVisble after that. Destroying the view resets all three
 * flags, so a new view starts over.
 */
package com.fenvevan.lib_common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * description: 懒加载Fragment基类。创建View后调用 init(View)；每次创建View后第一次可见时调用 onFragmentFirst()，
 * 之后每次重新可见时调用 onFragmentVisble()（ViewPager 的 setUserVisibleHint 与 show/hide 均可）
 */
public abstract class BaseLazyFragment<V extends BaseViewImp, P extends BasePresenter<V>> extends BaseFragment<V, P> {
    private boolean isViewCreated;
    private boolean isFirst = true;
    private boolean isVisible;

    // 初始化
    public abstract void init(View view);

    // 点击监听
    public abstract void onClick(View view);

    /**
     * 懒加载Fragment在 init(View) 中初始化
     */
    @Override
    public void init() {
    }

    /**
     * 第一次可见
     */
    public void onFragmentFirst() {
    }

    /**
     * 再次可见
     */
    public void onFragmentVisble() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the root; init(View) runs before onViewCreated, so the first
        // visibility check already sees initialised views.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        init(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    private void checkVisible() {
        // Example: hint true and not hidden, but no view yet gives false; the later onViewCreated
        // then turns it true and fires onFragmentFirst.
        boolean visible = isViewCreated && getUserVisibleHint() && !isHidden();
        if (visible && !isVisible) {
            if (isFirst) {
                isFirst = false;
                onFragmentFirst();
            } else {
                onFragmentVisble();
            }
        }
        // Stored on every check, so only a change from false to true fires a callback, and
        // repeated true checks do not.
        isVisible = visible;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 重新创建View后再次走 onFragmentFirst
        isViewCreated = false;
        isVisible = false;
        isFirst = true;
    }
}
