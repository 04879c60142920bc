/*
 * Shows a popup list through PopWindowUtils under an anchor view in a Robolectric activity. It
 * checks that the three labels become three rows and that the second row shows the second label.
 * It also checks that tapping a row reports its position to the listener, which here also
 * dismisses the popup.
 */
package com.fenvevan.lib_common.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvevan.lib_common.R;
import com.fenvevan.lib_common.utils.PopWindowUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PopwindowAdapterTest {

    @Test
    public void popupListsItemsAndReportsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView anchor = new TextView(activity);
        activity.setContentView(anchor);
        // Runs pending main-thread work so the activity's content is in place before the popup is
        // shown against it.
        shadowOf(Looper.getMainLooper()).idle();
        AtomicInteger chosen = new AtomicInteger(-1);
        PopWindowUtils.show(activity, anchor, (view, position) -> {
            chosen.set(position);
            PopWindowUtils.dismiss();
        }, Arrays.asList("全部", "收益", "支出"));

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_popwindow);
        // The RecyclerView lays out its rows only after the looper runs, so the child count is
        // read after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        assertEquals("收益", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        list.getChildAt(1).performClick();
        assertEquals(1, chosen.get());
        assertFalse(popup.isShowing());
    }
}
