/*
 * Connects `OrderDetailActivity`'s annotated fields to views found by id in its layout. It also
 * routes clicks on `ll_choose` and `iv_back` to the activity's `onClick`. The constructor does the
 * lookups and attaches the listeners, and `unbind` later nulls the fields and detaches the
 * listeners. After `unbind`, the activity's view fields are null, which is what `refreshData`
 * checks for.
 */
package com.fenvevan.yunbudao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenvevan.yunbudao.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Clickable views are kept so that `unbind` can remove their listeners.
   */
  private View view2131296489;

  private View view2131296439;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field if the id is missing or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // `ll_choose` is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onClick'");
    target.llChoose = Utils.castView(view, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    view2131296489 = view;
    // The debouncing listener filters rapid repeated clicks before calling `onClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.lrv = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'lrv'", LRecyclerView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvDisbursement = Utils.findRequiredViewAsType(source, R.id.tv_disbursement, "field 'tvDisbursement'", TextView.class);
    // `iv_back` has no field, only the click route.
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
    OrderDetailActivity target = this.target;
    // A second `unbind` call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llChoose = null;
    target.tvSort = null;
    target.lrv = null;
    target.tvIncome = null;
    target.tvDisbursement = null;

    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
  }
}
