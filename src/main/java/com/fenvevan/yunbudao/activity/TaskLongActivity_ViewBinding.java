/*
 * Wires TaskLongActivity's bound fields and click handler to its views. The constructor finds each
 * view under the given root, assigns it to the activity, and attaches debouncing listeners that
 * forward to onClick. unbind reverses this and clears the fields and listeners.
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

public class TaskLongActivity_ViewBinding implements Unbinder {
  private TaskLongActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296439;

  private View view2131296529;

  @UiThread
  public TaskLongActivity_ViewBinding(TaskLongActivity target) {
    // This constructor uses the window's decor view as the root, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskLongActivity_ViewBinding(final TaskLongActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ll_title_rule2 is both a field and a click target, so it is looked up once and reused for
    // both.
    view = Utils.findRequiredView(source, R.id.ll_title_rule2, "field 'llTitleRule2' and method 'onClick'");
    target.llTitleRule2 = Utils.castView(view, R.id.ll_title_rule2, "field 'llTitleRule2'", LinearLayout.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296439 = view;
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
    TaskLongActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitleRule2 = null;
    target.rv = null;

    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
  }
}
