/*
 * Connects ApprenticeActivity to its layout. The constructor looks up seven views by id under a
 * root view, stores them in the activity's fields and gives four views click listeners that
 * forward to onClick. A lookup throws an exception naming the field or method when its id is
 * missing from the layout. unbind undoes all of this and can succeed only once.
 */
package com.fenvevan.yunbudao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenvevan.yunbudao.R;

public class ApprenticeActivity_ViewBinding implements Unbinder {
  private ApprenticeActivity target;

  /**
   * The click targets are kept so unbind can remove their listeners.
   */
  private View view2131296464;

  private View view2131296439;

  private View view2131296498;

  private View view2131296499;

  @UiThread
  public ApprenticeActivity_ViewBinding(ApprenticeActivity target) {
    // With no explicit root, the search starts at the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprenticeActivity_ViewBinding(final ApprenticeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_search is both a field and a click target, so one lookup serves both, and castView checks
    // its type.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131296464 = view;
    // The debouncing listener skips a tap that arrives while an earlier one is still being
    // dispatched, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lrv1 = Utils.findRequiredViewAsType(source, R.id.lrv1, "field 'lrv1'", LRecyclerView.class);
    target.lrv2 = Utils.findRequiredViewAsType(source, R.id.lrv2, "field 'lrv2'", LRecyclerView.class);
    target.llRv2 = Utils.findRequiredViewAsType(source, R.id.ll_rv2, "field 'llRv2'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    // The activity keeps no field for iv_back; it is looked up only to attach a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list1, "method 'onClick'");
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list2, "method 'onClick'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprenticeActivity target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSearch = null;
    target.lrv1 = null;
    target.lrv2 = null;
    target.llRv2 = null;
    target.view1 = null;
    target.view2 = null;

    // Removing each listener drops its reference to the activity through the captured target.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
  }
}
