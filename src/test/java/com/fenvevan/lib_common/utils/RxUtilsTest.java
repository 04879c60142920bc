/*
 * Checks RxUtils.bindToLifecycle on one subject. Bound to a lifecycle-aware activity, the stream
 * completes when the activity is torn down and drops later items. With a null view the stream is
 * left unbound and still delivers.
 */
package com.fenvevan.lib_common.utils;

import com.fenvevan.lib_common.base.BaseViewImp;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {

    /**
     * Joins RxAppCompatActivity's lifecycle events with BaseViewImp, the type passed to
     * bindToLifecycle.
     */
    public static class ViewActivity extends RxAppCompatActivity implements BaseViewImp {
    }

    @Test
    public void requestEndsWithItsViewAndRunsOnWithoutOne() {
        ActivityController<ViewActivity> controller = Robolectric.buildActivity(ViewActivity.class).setup();
        PublishSubject<String> request = PublishSubject.create();
        TestObserver<String> bound = request.compose(RxUtils.<String>bindToLifecycle(controller.get())).test();
        TestObserver<String> unbound = request.compose(RxUtils.<String>bindToLifecycle(null)).test();

        controller.pause().stop().destroy();
        request.onNext("late");

        bound.assertComplete().assertNoValues();
        unbound.assertNotComplete().assertValue("late");
    }
}
