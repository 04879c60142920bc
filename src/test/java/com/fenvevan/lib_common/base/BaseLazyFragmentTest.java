/*
 * Drives a minimal BaseLazyFragment subclass through add, hide, show and visibility-hint changes
 * to check its callbacks. onFragmentFirst must fire once, on the first display, while
 * onFragmentVisble counts the later re-displays. The presenter must already be bound to the view
 * when init runs.
 */
package com.fenvevan.lib_common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fenvevan.lib_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseLazyFragmentTest {

    /**
     * Counts the two callbacks and keeps the presenter seen in init; createView returns the
     * fragment itself, so the test can check that the presenter's view is this fragment.
     */
    public static class TabFragment extends BaseLazyFragment<BaseViewImp, BasePresenter<BaseViewImp>> implements BaseViewImp {
        int first, visible;
        BasePresenter<BaseViewImp> presenterAtInit;

        @Override
        public int getLayoutId() {
            // Any existing layout serves; the test reads no views from it.
            return R.layout.layout_progress_dialog;
        }

        @Override
        public BasePresenter<BaseViewImp> createPresenter() {
            return new BasePresenter<BaseViewImp>() {
            };
        }

        @Override
        public BaseViewImp createView() {
            return this;
        }

        @Override
        public void init(View view) {
            presenterAtInit = getPresenter();
        }

        @Override
        public void onClick(View view) {
        }

        @Override
        public void onFragmentFirst() {
            first++;
        }

        @Override
        public void onFragmentVisble() {
            visible++;
        }
    }

    @Test
    public void firstShowThenEachReshowIsReported() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabFragment tab = new TabFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertSame(tab, tab.presenterAtInit.getView());
        assertEquals(1, tab.first);

        activity.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        // A hint of false then true is a second way back to visible; with the hide and show above,
        // it must bring visible to 2 while first stays 1.
        tab.setUserVisibleHint(false);
        tab.setUserVisibleHint(true);
        assertEquals(1, tab.first);
        assertEquals(2, tab.visible);
    }
}
