/*
 * Built once per activity, the binding finds every view in its constructor, writes four of them
 * into the activity's fields and keeps the four click targets itself. Each click target is wrapped
 * in a DebouncingOnClickListener that forwards the tapped view to the activity. All lookups are
 * required, so the activity's layout must already be set when the constructor runs, or it throws.
 * unbind reverses both halves and may run only once.
 */
package com.fenvevan.yunbudao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevan.yunbudao.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Binds IncomeActivity's fields to the views of activity_income and sends clicks on iv_back and the
 * three views named by number in its @OnClick (kept at those values by res/values/public.xml) to
 * onClick.
 */
public class IncomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind tests it to refuse a second call.
   */
  private IncomeActivity target;

  /**
   * These four views are held here only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View view2131296634;

  private View view2131296611;

  private View view2131296317;

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // Searches from the window's decor view, so ids are found anywhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.lrv = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'lrv'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Looked up by a raw numeric id instead of an R.id constant; it is still required, so a layout
    // without it makes the constructor throw.
    view = Utils.findRequiredView(source, 2131296634, "method 'onClick'");
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296611, "method 'onClick'");
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296317, "method 'onClick'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBalance = null;
    target.tvIncome = null;
    target.lrv = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
  }
}
