/*
 * Connects TaskWeekActivity's title, rules entry and three RecyclerView fields to views found by
 * resource ID. Taps on the back button and the rules entry go to the activity's onClick through
 * debouncing listeners. unbind may run only once; it clears those fields and detaches both
 * listeners.
 */
package com.fenvevan.yunbudao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevan.yunbudao.R;

public class TaskWeekActivity_ViewBinding implements Unbinder {
  private TaskWeekActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach them. iv_back has no activity
   * field, so ivBackView is the only reference to it.
   */
  private View llTitleRule2View;

  private View ivBackView;

  /**
   * Uses the decor view as the root, so IDs are searched across the whole window content.
   */
  @UiThread
  public TaskWeekActivity_ViewBinding(TaskWeekActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskWeekActivity_ViewBinding(final TaskWeekActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_rule2, "field 'llTitleRule2' and method 'onClick'");
    target.llTitleRule2 = Utils.castView(view, R.id.ll_title_rule2, "field 'llTitleRule2'", LinearLayout.class);
    llTitleRule2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RecyclerView.class);
    // Bound for its click only, so no activity field is assigned. A missing iv_back still throws
    // IllegalStateException, as every required lookup does.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskWeekActivity target = this.target;
    // target also serves as the bound flag. It is nulled next, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitleRule2 = null;
    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;

    // Removing the listeners releases the activity reference that their anonymous classes
    // captured.
    llTitleRule2View.setOnClickListener(null);
    llTitleRule2View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
